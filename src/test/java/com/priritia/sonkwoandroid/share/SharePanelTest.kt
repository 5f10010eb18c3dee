package com.priritia.sonkwoandroid.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.webkit.WebView
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.hybrid.activity.WebViewActivity
import com.priritia.hybrid.web.HybridWebJsBridge
import com.priritia.hybrid.web.HybridWebView
import com.priritia.launchThroughConsent
import com.priritia.sonkwoandroid.EngagePages
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.share.ShareTransActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Share panel, asked for by a web page through the ReactNativeWebView bridge: the panel
 * offers the platforms and copying the link; sharing first asks the backend for a short link of the
 * page, then hands the platform's SDK the title, the short link and the thumbnail (the app icon when
 * the page gives no image). QQ isn't installed on the test device; WeChat and Weibo are made present
 * the way their SDKs look for them, and the tests read the request each SDK sends to its app. A share
 * code the page gives (bridge V3) is copied and the app it names is opened.
 */
@RunWith(StartRunner::class)
class SharePanelTest {

    private lateinit var server: StubServer
    private val link = "https://www.obnotro.cn/events/summer-sale"

    @Before
    fun setUp() {
        // An empty short_links collection means every short link seen in a test was made during
        // it.
        server = EngagePages.start("""{"collections":{"short_links":[]}}""")
    }

    @After
    fun tearDown() {
        EngagePages.stop(server)
    }

    @Test
    fun webPageAsksForTheSharePanelAndQqShareMakesAShortLink() {
        val page = EngagePages.open(link)
        assertTrue(page is WebViewActivity)
        askForPanel(page)
        for (offered in listOf("微信", "朋友圈", "QQ空间", "微博", "复制链接")) {
            // The label is the assertion message, so a failure names the missing or doubled item.
            assertEquals(offered, 1, EngagePages.viewsWithText(page, offered).size)
        }
        ScreenDump.write(page)

        tap(page, "QQ")
        // QQ is absent, so the toast is the only visible answer.
        EngagePages.waitOn(page, "the QQ answer") { ShadowToast.getTextOfLatestToast() == "本机未安装QQ" }
        // The short link is still requested although QQ is missing.
        assertEquals(link, server.takeRequest("/shortLink").bodyJson().asJsonObject["targetUrl"].asString)
    }

    @Test
    fun weChatShareHandsWeChatTheTitleShortLinkAndThumbnailForChatAndMoments() {
        // WeChat's package, signed as the SDK checks before it sends WeChat a request
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        // The signature comes from the SDK's private field, so the installed package passes the
        // SDK's own check whatever that value is.
        installApp("com.tencent.mm") { signatures = arrayOf(Signature(signature)) }
        val page = EngagePages.open(link)

        // Each pair is a panel label and the WeChat scene it must send.
        val targets = listOf("微信" to SendMessageToWX.Req.WXSceneSession, "朋友圈" to SendMessageToWX.Req.WXSceneTimeline)
        for ((i, target) in targets.withIndex()) {
            // The panel closes after each share, so it is asked for again on every round.
            askForPanel(page)
            tap(page, target.first)
            // fromBundle rebuilds the request from the extras of the start aimed at WeChat's
            // package.
            val req = SendMessageToWX.Req().apply { fromBundle(started(page, "a request to WeChat") { it.component?.packageName == "com.tencent.mm" }.extras) }
            assertEquals(target.first, target.second, req.scene)
            assertEquals("Summer sale", req.message.title)
            assertEquals("Up to 80% off", req.message.description)
            // Each round asks the backend for a fresh short link, numbered from 1: chat gets /1,
            // moments /2.
            assertEquals("https://s.example/${i + 1}", (req.message.mediaObject as WXWebpageObject).webpageUrl)
            // The page gives no image, so this is the app icon; only its presence is checked.
            assertTrue(req.message.thumbData.isNotEmpty())
        }
    }

    @Test
    fun weiboShareHandsWeiboTheTitleWithTheShortLinkAndAnImage() {
        val main = launchThroughConsent() // consent registers the Weibo SDK
        // Weibo's app, found by the SDK through its identity service
        installApp("com.sina.weibo") {}
        // The SDK finds Weibo through this service, so it needs both the action and the default
        // category to resolve.
        val identity = ComponentName("com.sina.weibo", "com.sina.weibo.SdkIdentityService")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addServiceIfNotPresent(identity)
            addIntentFilterForService(identity, IntentFilter("com.sina.weibo.action.sdkidentity").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val page = EngagePages.open(link)
        askForPanel(page)
        tap(page, "微博")

        val sent = WeiboMultiMessage().apply { readFromBundle(started(page, "a request to Weibo") { it.component?.className == ShareTransActivity::class.java.name }.extras) }
        assertEquals("Summer sale https://s.example/1", sent.textObject.text)
        assertTrue(sent.imageObject.imageData.isNotEmpty())
        // The main screen was launched outside EngagePages, so it is destroyed here.
        main.destroy()
    }

    @Test
    fun shareCodeOfThePageIsCopiedAndOpensTheAppItNames() {
        val page = EngagePages.open(link)
        // A V3 share code skips the panel: it is copied, then the target app is opened.
        bridge(page).requestNativeShareActionV3(
            """{"action": "shareCode", "shareCode": "K7X2-summer", "toastStr": "口令已复制", "targetApp": "wechatFriend"}"""
        )
        // WeChat has no launcher here, so its link scheme is opened
        assertEquals("weixin://", started(page, "WeChat opened") { it.action == Intent.ACTION_VIEW }.dataString)
        // Read after the app opens, since the copy and the toast come with the share.
        val clipboard = page.getSystemService(ClipboardManager::class.java)
        assertEquals("K7X2-summer", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("口令已复制", ShadowToast.getTextOfLatestToast())
    }

    /** The ReactNativeWebView bridge the page's script calls. */
    private fun bridge(page: Activity): HybridWebJsBridge {
        // The bridge is the interface registered on the WebView under BRIDGE_NAME.
        val web = page.findViewById<HybridWebView>(R.id.web_view).webView as WebView
        return shadowOf(web).getJavascriptInterface(HybridWebJsBridge.BRIDGE_NAME) as HybridWebJsBridge
    }

    /** The page's script asks for the panel through the bridge, as the web page does. */
    private fun askForPanel(page: Activity) {
        // The same call the page's script makes: title, description, link.
        bridge(page).requestNativeShareAction("Summer sale", "Up to 80% off", link)
        // The quoted "QQ" in the dump means the panel's labels are drawn.
        EngagePages.waitOn(page, "the share panel") { ScreenDump.text(page).contains("\"QQ\"") }
    }

    /**
     * The click listener sits on the label's parent; single() fails if the label is shown twice.
     */
    private fun tap(page: Activity, item: String) {
        (EngagePages.viewsWithText(page, item).single().parent as View).performClick()
    }

    private fun installApp(pkg: String, sign: PackageInfo.() -> Unit) {
        // sign runs on the PackageInfo after the package name is set, so a caller can add
        // signatures.
        val info = PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info.apply(sign))
    }

    /** The next page started that [match] takes (the request an SDK hands its app, an app opened). */
    private fun started(page: Activity, what: String, match: (Intent) -> Boolean): Intent {
        var sent: Intent? = null
        EngagePages.waitOn(page, what) {
            // nextStartedActivity removes each start it returns; a start that match rejects is
            // dropped and polling goes on.
            sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf(match)
            sent != null
        }
        // waitOn returned only after sent was set, so it is non-null here.
        return sent!!
    }
}
