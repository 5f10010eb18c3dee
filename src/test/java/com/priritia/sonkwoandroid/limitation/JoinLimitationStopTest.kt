/*
 * Drives the flash-sale hall, SecKilHallActivityV2, against a PromotionStart stub whose session
 * carries restriction type "2" for a signed-in user. openLimitation opens the hall by link, waits
 * for the session and its button word, taps buy, and waits for the limitation dialog. One test
 * checks that no checkout request followed. The other posts account updates on EventBus and
 * expects each one to bring exactly one more bind status request and rebuilt dialog rows. tearDown
 * stops the server that openLimitation starts, so each test calls it first.
 */
package com.priritia.sonkwoandroid.limitation

import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.mall.PromotionStart
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilHallActivityV2
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Join limitations: a flash-sale session open only to users with a bound phone; the signed-in
 * user has none (the backend's bind status), so the hall's button asks to complete it and a tap
 * shows the limitation to complete instead of buying.
 */
@RunWith(StartRunner::class)
class JoinLimitationStopTest {

    private lateinit var server: StubServer

    @After
    fun tearDown() = PromotionStart.stop(server)

    /** The signed-in user's tap on a session whose restriction asks for a bound phone, up to the limitation dialog. */
    private fun openLimitation(): SecKilHallActivityV2 {
        // The second flashSale argument is a fragment of the session's JSON fields, without its
        // braces.
        server = PromotionStart.start(
            PromotionStart.flashSale(
                "abroad",
                """"id":"e1","restrictions":[{"type":"2"}],"sku":{"skuId":"11","secKillPrice":"9.90","soldOut":"false"}"""
            ),
            signedIn = true
        )
        val hall = PromotionStart.openLink("https://www.obnotro.hk/rush_buy", SecKilHallActivityV2::class.java)
        // the button's word follows the bind status, a request of its own
        PromotionStart.waitUntil("the session") { ScreenDump.text(hall).let { it.contains("Hades") && it.contains("去完成") } }

        PromotionStart.tapBuy(hall)
        // Only the dump after the "dialog" marker is searched, and the "" default makes a missing
        // dialog fail rather than match the page itself.
        PromotionStart.waitUntil("the limitation dialog") { ScreenDump.text(hall).substringAfter("\ndialog\n", "").contains("绑定手机号") }
        return hall
    }

    @Test
    fun aUserWithoutTheBoundPhoneIsShownTheLimitationAndBuysNothing() {
        val hall = openLimitation()
        ScreenDump.write(hall)
        // startsWith matches any seckill checkout path, so no checkout request of any kind may
        // have been sent.
        assertNull(server.requests().firstOrNull { it.path.startsWith("/checkout/game/seckill") })
    }

    @Test
    fun eachAccountUpdateWhileTheLimitationIsShownAsksForTheBindStatusAgain() {
        val hall = openLimitation()
        // The lambdas read the stub and the dialogs again on every call, so each poll sees the
        // current state.
        val asked = { server.requests().count { it.path == "/auth/api/platform/front/bindStatus" } }
        // Returns null while no showing dialog has the "绑定手机号" row.
        val row = { ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { LinkedScreens.withText(it.window!!.decorView, "绑定手机号") } }
        // Running twice shows that a later update asks again, not only the first.
        repeat(2) { n ->
            val before = asked()
            val shown = row()
            EventBus.getDefault().post(UserDataUpdatedEvent(accountInfoUpdated = UserDataUpdatedEvent.AccountInfoUpdated()))
            // the dialog's rows are built again from the new answer
            PromotionStart.waitUntil("the bind status after update ${n + 1}") { asked() == before + 1 && row().let { it != null && it !== shown } }
        }
        // After both updates the dialog is still up with the limitation.
        assertTrue(ScreenDump.text(hall).substringAfter("\ndialog\n", "").contains("绑定手机号"))
    }
}
