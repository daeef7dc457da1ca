/*
 * Runs DownloadActivity under Robolectric and checks, in one sequence, the loaded URL, the
 * mixed-content setting, a download started through the JavaScript bridge, back-key handling and
 * cleanup on destroy.
 */
package com.sankuai.jieyidai

import android.app.*
import android.content.Intent
import android.view.*
import android.webkit.*
import org.junit.*
import org.junit.Assert.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@org.junit.runner.RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {
    @Test
    fun jobs() {
        val controller = Robolectric.buildActivity(DownloadActivity::class.java, Intent().putExtra("url", "a b")).setup()
        val view = controller.get().findViewById<ViewGroup>(R.id.framelayout)!!.getChildAt(0) as WebView
        // The space in the url extra must appear percent-encoded as %20 in the loaded address.
        assertEquals("https://app.example?channel=huawei#/pages/download-progress/download-progress?url=a%20b", view.url)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.settings.mixedContentMode)
        (shadowOf(view).getJavascriptInterface("sankuaiApp") as AndroidInterface).startDownload("http://a/f")
        val downloads = shadowOf(controller.get().getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The fresh WebView has no history, so back returns false while a toast is shown.
        assertFalse(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("再按一次退出下载"))
        controller.destroy()
        // Destroying the activity must remove the enqueued download, bringing the count back to
        // zero.
        assertEquals(0, downloads.requestCount)
    }
}
