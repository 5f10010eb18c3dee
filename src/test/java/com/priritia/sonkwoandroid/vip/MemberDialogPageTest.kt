package com.priritia.sonkwoandroid.vip

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.obnotro.base.router.ObnotroRouter
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.hybrid.activity.WebViewActivity
import com.priritia.hybrid.web.HybridWebJsBridge
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.mall.PromotionStart
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.rnmodule.rnview.RnContainerActivityV2
import com.obnotro.base.router.bean.RNRoutingParamBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * VIP: a site page in the web container asks the app for the member dialog; for a member who
 * has confirmed, the dialog congratulates on the level the backend holds, and its button opens the
 * member benefits (an RN page).
 */
@RunWith(StartRunner::class)
class MemberDialogPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // agreeVip true and level 2 make the dialog congratulate on the level named in vipConfig.
        server = PromotionStart.start(
            """{"tokens":[{"accessToken":"${PromotionStart.TOKEN}","refreshToken":"ref-7","userId":"7"}],
                "collections":{"vip_accounts":[{"id":"v7","userId":"7","currentLevel":"2","agreeVip":"true","score":"1200",
                  "vipConfig":{"name":"黄金","upgradeImg":"https://img.example/up.png","upgradeImgWidth":"300","upgradeImgHeight":"400"}}]}}""",
            signedIn = true
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun sitePageOpensTheMemberDialogWithTheMembersLevel() {
        // The routed link's params become the container's extras, as when the link is opened in
        // the app.
        val routed = ObnotroRouter.handleUrl("https://www.obnotro.cn/events/vip-day")!!
        val web = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        // The looper is idled so the web container finishes setting up before its bridge is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = web.findViewById<HybridWebView>(R.id.web_view).webView as WebView
        // what the page's script calls on the app's bridge
        (shadowOf(webView).getJavascriptInterface("ReactNativeWebView") as HybridWebJsBridge).startAppMemberDialogPage("true")

        // Robolectric records the start without running it, so the dialog is built from the
        // captured intent.
        val started = PromotionStart.nextStarted(web)
        assertEquals(MemberDialogActivity::class.java.name, started.component?.className)
        val dialog = Robolectric.buildActivity(MemberDialogActivity::class.java, started).setup().get()
        PromotionStart.waitUntil("the member's level") { ScreenDump.text(dialog).contains("恭喜您已升级为黄金会员") }
        ScreenDump.write(dialog)
        // The level shown came from the accountVip request.
        assertNotNull(server.takeRequest("/activity/vip/accountVip"))

        LinkedScreens.withText(dialog.window.decorView, "去看看")!!.performClick()
        val benefits = PromotionStart.nextStarted(dialog)
        assertEquals(RnContainerActivityV2::class.java.name, benefits.component?.className)
        // The RN page name travels inside an RNRoutingParamBean under key_rn_page_param_info.
        assertEquals("MemberObnotroVipPage", (benefits.getSerializableExtra("key_rn_page_param_info") as RNRoutingParamBean).rnPageName)
    }
}
