/*
 * Holds one process-wide activity and builds hash-routed page URLs.
 */
package com.sankuai.jieyidai.tengxunyun.util

import android.app.Activity

object ActivityUtil {
    var activity: Activity? = null

    fun setDownloadActivity(activity: Activity) { this.activity = activity }

    /**
     * Example: ("h", "p", "u=1") gives "h#/p?u=1".
     */
    fun getUrl(base: String, page: String, query: String) = "$base#/$page?$query"
}
