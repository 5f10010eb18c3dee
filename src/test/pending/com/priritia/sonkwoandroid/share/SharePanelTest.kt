package com.priritia.sonkwoandroid.share

import android.view.View
import android.webkit.WebView
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.hybrid.activity.WebViewActivity
import com.priritia.hybrid.web.HybridWebJsBridge
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.EngagePages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * J32 share panel, asked for by a web page through the ReactNativeWebView bridge (J33): the panel
 * offers the platforms and copying the link; sharing to QQ first asks the backend for a short link
 * of the page (QQ itself isn't installed on the test device).
 */
@RunWith(StartRunner::class)
class SharePanelTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = EngagePages.start("""{"collections":{"short_links":[]}}""")
    }

    @After
    fun tearDown() {
        EngagePages.stop(server)
    }

    @Test
    fun webPageAsksForTheSharePanelAndQqShareMakesAShortLink() {
        val link = "https://www.obnotro.cn/events/summer-sale"
        val page = EngagePages.open(link)
        assertTrue(page is WebViewActivity)
        val web = page.findViewById<HybridWebView>(R.id.web_view).webView as WebView
        val bridge = shadowOf(web).getJavascriptInterface(HybridWebJsBridge.BRIDGE_NAME) as HybridWebJsBridge

        bridge.requestNativeShareAction("Summer sale", "Up to 80% off", link)
        EngagePages.waitUntil("the share panel") { EngagePages.viewsWithText(page, "QQ").isNotEmpty() }
        for (offered in listOf("微信", "朋友圈", "QQ空间", "微博", "复制链接")) {
            assertEquals(offered, 1, EngagePages.viewsWithText(page, offered).size)
        }
        ScreenDump.write(page)

        (EngagePages.viewsWithText(page, "QQ").single().parent as View).performClick()
        EngagePages.waitUntil("the QQ answer") { ShadowToast.getTextOfLatestToast() == "本机未安装QQ" }
        assertEquals(link, server.takeRequest("/shortLink").bodyJson().asJsonObject["targetUrl"].asString)
    }
}
