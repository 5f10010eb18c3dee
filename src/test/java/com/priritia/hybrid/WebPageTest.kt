package com.priritia.hybrid

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.priritia.MainActivity
import com.priritia.MainApplication
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.hybrid.activity.WebViewActivity
import com.priritia.hybrid.web.HybridWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J33 web container: a site link no native page takes is opened by the main page in the web
 * container, which loads it.
 */
@RunWith(StartRunner::class)
class WebPageTest {

    @Test
    fun siteLinkWithoutNativePageOpensInTheWebContainer() {
        val link = "https://www.obnotro.cn/events/summer-sale"
        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent().putExtra(MainApplication.LINK_KEY, link)
        ).setup().get()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDump.write(page)
        val web = page.findViewById<HybridWebView>(R.id.web_view).webView
        val loaded = shadowOf(web as WebView).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(link))
    }
}
