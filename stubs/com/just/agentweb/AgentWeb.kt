// Stand-in for AgentWeb.
package com.just.agentweb

import android.app.Activity
import android.view.*
import android.webkit.WebView

typealias WebViewClient = android.webkit.WebViewClient

class AgentWeb(activity: Activity) {
    enum class SecurityType { STRICT_CHECK }

    private val webView = WebView(activity)
    val agentWebSettings = this
    val webSettings get() = webView.settings
    val jsInterfaceHolder = this
    val webLifeCycle = this

    fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = apply { parent.addView(webView, params) }
    /**
     * Does nothing in this stub, whereas AgentWeb's closeIndicator turns off its progress
     * indicator.
     */
    fun closeIndicator() = this
    fun interceptUnkownUrl() = this
    /**
     * The type is ignored in this stub, unlike AgentWeb, which applies it.
     */
    fun setSecurityType(type: SecurityType) = this
    fun setWebViewClient(client: WebViewClient) = apply { webView.webViewClient = client }
    fun createAgentWeb() = this
    fun ready() = this
    fun go(url: String?) = apply { url?.let(webView::loadUrl) }
    fun addJavaObject(name: String, obj: Any) = webView.run { settings.javaScriptEnabled = true; addJavascriptInterface(obj, name) }
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?) = keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && run { webView.goBack(); true }
    fun onPause() = webView.onPause()
    fun onResume() = webView.onResume()
    fun onDestroy() = webView.destroy()

    companion object { fun with(activity: Activity) = AgentWeb(activity) }
}
