package com.priritia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnotro.base.constans.UserBean
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.main.dialog.AdDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The main page's start-up popups other than the version update: what the stand-in holds for the
 * signed-in user (or the home page's popup slot) shows as its dialog after the launcher.
 */
@RunWith(StartRunner::class)
class StartupPopupsTest {

    private var server: StubServer? = null
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Destroying the main page lets the app stop its launch work.
        main?.destroy()
        // Cleared so the next test starts signed out.
        AccountStandIn.signOutLocally()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server?.stop()
    }

    /**
     * Signed in as [user] (each test its own: what a user has seen stays in the KV store), the
     * stand-in holding [documents] and [collections] (the user's popups), from the launcher to the main page.
     */
    private fun startSignedIn(user: Int, documents: String, collections: String = "{}"): MainActivity {
        AccountStandIn.giveAppAVersion()
        // The token record ties tok-7 to this user, so requests signed with it are the user's.
        server = StubServer.start("""{"collections":$collections,"documents":$documents,
            "tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"$user"}]}""")
        System.setProperty(BackendInterceptor.PROPERTY, server!!.baseUrl())
        // The same token as the server's record.
        AccountStandIn.signIn(UserBean().apply { id = user; access_token = "tok-7" })
        // The controller is kept so tearDown can destroy it.
        return launchThroughConsent().also { main = it }.get()
    }

    /** Runs the main looper until [found] gives something (the requests run on the stacks' threads). */
    private fun <T> waitFor(what: String, found: () -> T?): T {
        // 400 rounds of 25 ms bound the wait at about 10 s.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(25)
        }
        // The failure lists the dialogs shown, by class name.
        error("no $what; shown: " + ShadowDialog.getShownDialogs().map { it.javaClass.simpleName })
    }

    /** The dialog of [tag] once it shows. */
    private fun MainActivity.shown(tag: String): CenterUIDialog = waitFor(tag) {
        (supportFragmentManager.findFragmentByTag(tag) as? CenterUIDialog)?.takeIf { it.isShowing() }
    }

    @Test
    fun aNewRegisterRewardShowsOnceForTheUser() {
        // User 21 has one register reward; the request below is what fetches it.
        val page = startSignedIn(21, "{}", """{"register_rewards":[{"userId":"21","rewardPopIconApp":"https://img.example/reward.png",
            "rewardPopUrlApp":"https://www.obnotro.cn/store","rewards":[{"type":"2","rewardResourceApp":"https://img.example/points.png"}]}]}""")
        page.shown("RegisterRewardReceivedDialog")
        assertNotNull(server!!.takeRequest("/activity/regist/reward/accountReward"))
        // The shown flag is kept, so the reward doesn't show again for this user.
        assertTrue(ObnotroHelper.getRegisterRewardReceivedDialogHasShow())
    }

    @Test
    fun theBirthdayBenefitShowsOnceThisYear() {
        val page = startSignedIn(22, "{}", """{"birthday_popups":[{"userId":"22","benefitId":"b9","birthDayPopup":"true",
            "vipBirthDayHomePopUrl":"https://img.example/cake.png","jumpUrl":"https://www.obnotro.cn/store"}]}""")
        page.shown("BirthdayPopupDialog")
        // Kept per benefit id, here b9.
        assertTrue(ObnotroHelper.hasBirthdayPopupShown("b9"))
    }

    @Test
    fun aMarketingPopupShowsOnceForTheUser() {
        val page = startSignedIn(23, "{}", """{"marketing_popups":[{"id":"m2","userId":"23","popupType":"1","materialUrl":"https://img.example/member.png"}]}""")
        page.shown("MarketingPopupDialog")
        // The shown ids are kept, here only m2.
        assertEquals(listOf("m2"), ObnotroHelper.getHomeMarketingPopupShownIds())
    }

    @Test
    fun aSecondPopupWaitsUntilTheFirstCloses() {
        val page = startSignedIn(24, "{}", """{"register_rewards":[{"userId":"24","rewardPopIconApp":"https://img.example/reward.png","rewards":[{"type":"2"}]}],
            "birthday_popups":[{"userId":"24","benefitId":"b9","birthDayPopup":"true","vipBirthDayHomePopUrl":"https://img.example/cake.png"}]}""")
        val tags = listOf("RegisterRewardReceivedDialog", "BirthdayPopupDialog")
        fun showing() = tags.filter { (page.supportFragmentManager.findFragmentByTag(it) as? CenterUIDialog)?.isShowing() == true }
        // Either popup may come first; the test takes whichever shows.
        val first = waitFor("a popup") { showing().firstOrNull() }
        assertNotNull(server!!.takeRequest("/activity/regist/reward/accountReward"))
        assertNotNull(server!!.takeRequest("/activity/vip/benefit/birthDayPopup"))
        // About 1 s more of looper time, in which the second popup must not show.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        // Still only the first popup is showing.
        assertEquals(listOf(first), showing())

        (page.supportFragmentManager.findFragmentByTag(first) as CenterUIDialog).dismiss()
        // tags - first leaves the other popup, which shows once the first is dismissed.
        assertEquals(tags - first, waitFor("the second popup") { showing().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun theCouponTipListsTheNewCouponsAndOpensTheCouponList() {
        val page = startSignedIn(25, "{}", """{"user_coupons":[{"id":"c1","userId":"25","name":"满100减10"}]}""")
        // The dialog's content view, whose children hold the coupon names and the button.
        val content = page.shown("CouponPushTipDialog").content!!
        val shown = ScreenDump.text(page)
        assertTrue(shown, shown.contains("\"满100减10\""))
        val root = content as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.first { it is TextView && it.text.toString() == "立即查看" }.performClick()
        // The coupon list opens from the application as an RN page, named in its routing param.
        val opened = startedFromApp()!!.getSerializableExtra("key_rn_page_param_info") as RNRoutingParamBean
        assertEquals("CouponPage", opened.rnPageName)
    }

    @Test
    fun theHomePagePopupSlotShowsUntilClosed() {
        val page = startSignedIn(27, "{}", """{
            "cube_layouts":[{"id":"2","theme":{"Home_Popup_App":[{"kind":"Home_Popup_App","pack_id":"503"}]}}],
            "cube_slots":[{"id":"503","kind":"Home_Popup_App","theme":{"custom_pictures_and_links":[
              {"text":"https://img.example/pop.png","link":"https://www.obnotro.cn/store"}]}}]}""")
        // AdDialog is a plain dialog, found among the shown dialogs; the last one showing is
        // taken.
        val ad = waitFor("popup slot dialog") { ShadowDialog.getShownDialogs().filterIsInstance<AdDialog>().lastOrNull { it.isShowing } }
        // The cancel button closes the slot.
        ad.findViewById<View>(R.id.cancel).performClick()
        // Idle runs the close; the slot is kept as one string, the picture URL followed by the
        // link.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ad.isShowing)
        // kept (the store writes on its own thread) so the same slot doesn't show again
        assertEquals("https://img.example/pop.png" + "https://www.obnotro.cn/store",
            waitFor("the closed slot kept") { KVDatabase.getNow(ObnotroHelper.Home_Popup_App_DATA)?.takeIf { it.isNotEmpty() } })
    }
}
