/*
 * Lets page JavaScript start a system download by URL and lets native code cancel it, keeping only
 * the latest download id.
 */
package com.sankuai.jieyidai

import android.app.*
import android.net.Uri
import android.webkit.JavascriptInterface
import com.just.agentweb.AgentWeb
import com.sankuai.jieyidai.databinding.ActivityMainBinding

class AndroidInterface(agentWeb: AgentWeb, activity: Activity, binding: ActivityMainBinding) {
    private val manager = activity.getSystemService(DownloadManager::class.java)!!
    /**
     * Stays -1 until startDownload runs; each new download overwrites it, so cancelDownload
     * removes only the most recent one.
     */
    private var id = -1L

    @JavascriptInterface
    fun startDownload(url: String) { id = manager.enqueue(DownloadManager.Request(Uri.parse(url))) }

    fun cancelDownload() = manager.remove(id)
}
