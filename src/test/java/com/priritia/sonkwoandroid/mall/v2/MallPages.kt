package com.priritia.sonkwoandroid.mall.v2

import android.view.View
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.PromotionStart

/**
 * Test helper for the main page's mall tab: its pages (game, virtual, peripheral) as the user sees
 * them, each waited for until it is the page on screen.
 */
object MallPages {

    /** Opens the mall tab of [main] and waits until its game page is on screen. */
    fun open(main: MainActivity): MallFragmentV2 {
        // The tab is switched through the activity's own handler instead of a tap on the bar.
        main.onBottomItemClicked(MainPageType.MALL, main.findViewById<MainBottomBar>(R.id.main_bottom_bar))
        return shown(main, SkuTypeOption.GAME).requireParentFragment() as MallFragmentV2
    }

    /** Taps the mall tab's title [title] and waits until the page of [type] is on screen. */
    fun switchTo(main: MainActivity, title: String, type: SkuTypeOption): View {
        PromotionStart.waitUntil("the title $title") { LinkedScreens.withText(main.window.decorView, title) != null }
        LinkedScreens.withText(main.window.decorView, title)!!.performClick()
        return shown(main, type).requireView()
    }

    /** The page of [type] once it is the resumed one. */
    fun shown(main: MainActivity, type: SkuTypeOption): MallSkuTypeFragment {
        // Set inside the wait block, so the page seen by the last successful check is the one
        // returned.
        var page: MallSkuTypeFragment? = null
        PromotionStart.waitUntil("the mall's page $type") {
            // The mall fragment can hold several page fragments at once; only the resumed one of
            // [type] counts as on screen.
            page = main.supportFragmentManager.fragments.filterIsInstance<MallFragmentV2>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<MallSkuTypeFragment>()
                ?.firstOrNull { it.isResumed && it.mallSkuType == type }
            page != null
        }
        return page!!
    }
}
