/*
 * Runs the points pages in Robolectric: setUp starts a stub server from a JSON collection set
 * before every test, and tearDown stops it. The two page tests open a link through EngagePages,
 * wait for text to appear, act on views, then check the screen or the request the server recorded.
 * Each dialog test builds its own plain activity instead: it shows a dialog, saves the activity
 * state, makes a second dialog from a different bean without showing it, and restores a new
 * activity from the saved Bundle. It then checks that the restored dialog kept its own bean.
 */
package com.priritia.sonkwoandroid.scoring.redeem

import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean
import com.priritia.sonkwoandroid.scoring.dialog.ScoringInputDialog
import com.priritia.sonkwoandroid.scoring.dialog.ScoringListDialog
import com.priritia.sonkwoandroid.scoring.dialog.ScoringTextDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * Redeem codes from the link /setting/redeem: the page lists the gifts redeemed before; a
 * typed code is sent and the gift it gave (200 points) is shown.
 */
@RunWith(StartRunner::class)
class RedeemPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The record's itemName Celeste is the text the first test waits for, and the code
        // GIFT-2026 with itemValue 200 and itemName 果豆 matches the message 您已获得200果豆 it expects.
        server = EngagePages.start(
            """{"collections":{
                 "redeem_records":[{"id":"1","itemType":"1","itemName":"Celeste","redeemName":"Spring code","createTime":"1767225600000"}],
                 "redeem_codes":[{"id":"c1","code":"GIFT-2026","itemType":"3","itemName":"果豆","itemValue":"200","redeemName":"New year"}]}}"""
        )
    }

    @After
    fun tearDown() {
        EngagePages.stop(server)
    }

    /**
     * Walks the view tree depth first in child order, so first() returns the earliest EditText in
     * layout order; views that are neither EditText nor ViewGroup add nothing.
     */
    private fun ViewGroup.editTexts(): List<EditText> = (0 until childCount).flatMap { i ->
        when (val v = getChildAt(i)) {
            is EditText -> listOf(v)
            is ViewGroup -> v.editTexts()
            else -> emptyList()
        }
    }

    @Test
    fun redeemPageListsPastGiftsAndRedeemsATypedCode() {
        val page = EngagePages.open("https://www.obnotro.cn/setting/redeem")
        assertTrue(page is RedeemGiftActivity)
        EngagePages.waitUntil("the past gift") { ScreenDump.text(page).contains("Celeste") }

        (page.window.decorView as ViewGroup).editTexts().first().setText("GIFT-2026")
        // single() fails the test if the confirm label is on zero or several views, so exactly one
        // view is tapped.
        EngagePages.viewsWithText(page, "确认兑换").single().performClick()
        EngagePages.waitUntil("the gift shown") {
            EngagePages.viewsWithText(page, "您已获得200果豆，请前往果豆详情页查看").isNotEmpty()
        }
        ScreenDump.write(page)
        // single() also fails if the code was posted more than once; only the code field of the
        // JSON body is compared.
        val sent = server.requests().single { it.method == "POST" && it.path.startsWith("/redeem") }
        assertEquals("GIFT-2026", sent.bodyJson().asJsonObject["code"].asString)
    }

    @Test
    fun thePointsStoresPriceTabTurnsItsSortArrowWhenTapped() {
        val page = EngagePages.open("https://www.obnotro.cn/points")
        assertTrue(page is MyScoringActivity)
        EngagePages.waitOn(page, "the price tab") { EngagePages.viewsWithText(page, "价格").isNotEmpty() }
        val price = EngagePages.viewsWithText(page, "价格").single()
        // Index 2 of compoundDrawables is the right-hand drawable, kept so it can be compared by
        // identity after the tap.
        val unsorted = price.compoundDrawables[2]

        // After the click the arrow must still exist and be a different Drawable object; only the
        // instance change is checked, not the image.
        price.performClick()
        assertFalse(page.isFinishing)
        assertNotNull(price.compoundDrawables[2])
        assertNotSame(unsorted, price.compoundDrawables[2])
    }

    /** The exchange input dialog, restored with its page after another one was made, shows its own title. */
    @Test
    fun aRestoredExchangeInputDialogShowsItsOwnTitle() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ScoringInputDialog.newInstance(ExchangeBean(title = "兑换礼物")).show(page.get().supportFragmentManager)
        EngagePages.waitUntil("the dialog shown") { page.get().supportFragmentManager.fragments.isNotEmpty() }
        // saveInstanceState fills this Bundle with the fragment manager's state, including the
        // shown dialog, and setup(state) later restores from it.
        val state = Bundle()
        page.saveInstanceState(state)
        // This dialog is built but never shown; if the title came from anything this call
        // overwrites, the restored dialog would show 另一个兑换 instead of 兑换礼物.
        ScoringInputDialog.newInstance(ExchangeBean(title = "另一个兑换"))

        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(state).get()
        // single() also checks that the restore brought back exactly one fragment.
        val dialog = restored.supportFragmentManager.fragments.single() as ScoringInputDialog
        assertEquals("兑换礼物", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
    }

    /** The exchange result dialog, restored with its page after another one was made, shows its own title. */
    @Test
    fun aRestoredExchangeResultDialogShowsItsOwnTitle() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ScoringTextDialog.newInstance(ExchangeBean(title = "兑换成功")).show(page.get().supportFragmentManager)
        EngagePages.waitUntil("the dialog shown") { page.get().supportFragmentManager.fragments.isNotEmpty() }
        val state = Bundle()
        page.saveInstanceState(state)
        // Built and never shown, like the second input dialog, so a restored title of 兑换失败 would
        // mean the later bean leaked in.
        ScoringTextDialog.newInstance(ExchangeBean(title = "兑换失败"))

        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(state).get()
        val dialog = restored.supportFragmentManager.fragments.single() as ScoringTextDialog
        assertEquals("兑换成功", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
    }

    /** The multi-good exchange result, restored after a successful one was made, keeps its failure and tip. */
    @Test
    fun aRestoredExchangeListDialogShowsItsOwnFailure() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ScoringListDialog.newInstance(false, ExchangeBean(title = "兑换失败", errorTips = "积分不足")).show(page.get().supportFragmentManager)
        EngagePages.waitUntil("the dialog shown") { page.get().supportFragmentManager.fragments.isNotEmpty() }
        val state = Bundle()
        page.saveInstanceState(state)
        // This later instance differs in both the flag and the title, so any of the three checks
        // below can catch a leak from it.
        ScoringListDialog.newInstance(true, ExchangeBean(title = "兑换成功"))

        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(state).get()
        val view = (restored.supportFragmentManager.fragments.single() as ScoringListDialog).requireView()
        // The title, the agree button's 我知道了 and the shown error tips must all come from the saved
        // false-flag instance carrying 积分不足.
        assertEquals("兑换失败", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("我知道了", view.findViewById<TextView>(R.id.agree).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.error_tips).isShown)
    }
}
