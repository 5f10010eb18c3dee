/*
 * Opens MainActivity's mall tab on a PromotionStart stub seeded with GAMES, then drives the game
 * page's filter and sort controls by their visible text. openGamePage registers the content
 * provider before building the activity and returns only once the backend's games are listed. The
 * filter test selects "史低" and waits until the list is replaced. The sort test taps the sort
 * control three times in a row and expects the options to end up shown.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Mall: choosing "史低" (history low) in the game page's filters lists the games at their history low alone. */
@RunWith(StartRunner::class)
class MallFilterTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PromotionStart.start(GAMES)
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    /** The mall tab of the main page, its game page showing the backend's games. */
    private fun openGamePage(): MainActivity {
        // Registered before the activity is built, since its setup reads the store backed by this
        // provider.
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MallPages.open(main)
        PromotionStart.waitUntil("the game page's games") { ScreenDump.text(main).contains("Amber Fields") }
        return main
    }

    @Test
    fun historyLowListsTheGamesAtTheirHistoryLow() {
        val main = openGamePage()
        val game = MallPages.shown(main, SkuTypeOption.GAME).requireView()
        // The filter options come from the /tag/config request, so the first tap waits until it
        // has at least been sent.
        PromotionStart.waitUntil("the filters from the backend") { server.requests().any { it.path == "/tag/config" } }

        // Gives the decor view only while the latest dialog is showing; otherwise null.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        // a tap while the filters are still loading does nothing, so tap again until the dialog shows
        PromotionStart.waitUntil("the filter dialog") {
            // The page is tapped only while no dialog shows, so a retry never hits a dialog that
            // is already open.
            if (dialog() == null) LinkedScreens.withText(game, "筛选")!!.performClick()
            dialog()?.let { LinkedScreens.withText(it, "史低") } != null
        }
        LinkedScreens.withText(dialog()!!, "史低")!!.performClick()
        // The choice takes effect only on the confirm button, looked up by the app's own string.
        LinkedScreens.withText(dialog()!!, main.getString(R.string.confirm))!!.performClick()
        // Both conditions are required: a game at its history low appears and the other game is
        // gone, so the list was replaced, not extended.
        PromotionStart.waitUntil("the games at their history low") {
            ScreenDump.text(main).let { it.contains("Birch Harbor") && !it.contains("Amber Fields") }
        }
        ScreenDump.write(main)
    }

    @Test
    fun sortOptionsOpenedAgainWhileClosingStayShown() {
        val main = openGamePage()
        val sort = LinkedScreens.withText(MallPages.shown(main, SkuTypeOption.GAME).requireView(), "推荐排序")!!

        // open, close, and open again while the close still runs
        repeat(3) { sort.performClick() }
        PromotionStart.waitUntil("the sort options") { ScreenDump.text(main).contains("价格升序") }
        ScreenDump.write(main)
    }
}
