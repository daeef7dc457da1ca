/*
 * Hosts a download page in an AgentWeb WebView, turning the "url" intent extra into a page address
 * and exposing an AndroidInterface to page JavaScript as "sankuaiApp". Pause, resume and destroy
 * are forwarded to AgentWeb, and destroy first cancels the interface's download. Back presses the
 * web view does not consume need a second press to leave.
 */
package com.sankuai.jieyidai

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.sankuai.jieyidai.databinding.ActivityMainBinding
import com.sankuai.jieyidai.tengxunyun.util.ActivityUtil
import com.sankuai.jieyidai.tengxunyun.util.ToastUtil

class DownloadActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var androidInterface: AndroidInterface
    private var backCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityUtil.setDownloadActivity(this)
        val webViewClient = object : WebViewClient() {}

        var url: String? = intent.getStringExtra("url")
        val regex = "http".toRegex()

        val containsHttp = regex.containsMatchIn(url ?:"https://") // url为空则包含
        if (!containsHttp) { //不包含http的
            url = Uri.encode(intent.getStringExtra("url"))
            url = ActivityUtil.getUrl("https://app.example?channel=huawei","pages/download-progress/download-progress", "url=${url}")
        }

        mAgentWeb = AgentWeb.with(this)//传入 Activity or Fragment
            .setAgentWebParent(
                findViewById<View>(R.id.framelayout) as ViewGroup,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ) //传入AgentWeb 的父控件

            .closeIndicator()
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
            .setWebViewClient(webViewClient)
            .createAgentWeb()
            .ready()
            .go(url)
        // Pages loaded over https may not pull http resources.
        mAgentWeb.agentWebSettings.webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        WebView.setWebContentsDebuggingEnabled(false)//webview 关闭调试模式

        // The interface is kept in a field so onDestroy can reach the same instance.
        androidInterface = AndroidInterface(mAgentWeb, this, binding)
        mAgentWeb.jsInterfaceHolder.addJavaObject("sankuaiApp", androidInterface)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        // First press: backCount becomes 1, the toast shows, and the default handling is skipped.
        // Second press: the count resets to 0 and falls through to the default. Nothing else
        // resets it, so presses far apart still count as a pair.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            this.backCount++
            if (backCount < 2) {
                ToastUtil.show("再按一次退出下载")
                return false
            }
            backCount = 0
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // Cancelled before AgentWeb is destroyed, while the interface still holds it.
        androidInterface.cancelDownload()
        super.onDestroy()
        mAgentWeb.webLifeCycle.onDestroy()
    }
}
