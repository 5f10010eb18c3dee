package com.priritia.sonkwoandroid.community.v2.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityHallBannerSlotItemView
import com.priritia.sonkwoandroid.EngagePages
import com.zhpan.bannerview.BannerViewPager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The community hall's banner: it shows the slot's pages, turns to the next after its interval, and a tap opens the page's link. */
@RunWith(StartRunner::class)
class CommunityHallBannerTest {

    /**
     * Two pages in one banner slot, each with its own link, so the link that is opened shows which
     * page was tapped.
     */
    private val tab = CommunityTab(
        """{"collections":{"cube_slots":[{"id":"701","kind":"Community_Banner_V1","theme":{"custom_mix":[
             {"text":[{"text":{"chs":"春季活动"}}],"picture":[{"text":"https://img.example/1.png"}],"link":[{"text":"https://www.obnotro.cn/events/spring2026"}]},
             {"text":[{"text":{"chs":"夏日祭"}}],"picture":[{"text":"https://img.example/2.png"}],"link":[{"text":"https://www.obnotro.cn/events/summer2026"}]}]}}]}}"""
    )

    @After
    fun tearDown() = tab.close()

    @Test
    fun bannerTurnsToTheNextPageAndATapOpensItsLink() {
        val main = tab.open()
        fun banner() = find(main.window.decorView)
        // The shown page is the inner RecyclerView's holder at currentItem; this is null until
        // that holder is bound.
        fun shownPage() = banner()?.let { b ->
            val pager = b.getChildAt(0) as ViewPager2
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
        }
        fun shownTitle() = shownPage()?.let { words(it) }
        // Every wait goes through wait() so that a timeout reports the screen and the requests.
        wait(main, "the banner's first page") { shownTitle() == "春季活动" }
        // after the banner's 3 s interval the second page shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        wait(main, "the banner's second page") { shownTitle() == "夏日祭" }

        // The click goes to the slot view inside the page, because that is the view the test
        // expects to open the link.
        shownPage()!!.findViewById<CommunityHallBannerSlotItemView>(com.priritia.R.id.item_community_hall_banner_slot).performClick()
        var started: Intent? = null
        // The started intent is read from the application, and the wait keeps the first one seen.
        wait(main, "the page of the tapped banner") { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        // The link may come as the intent's data or as any extra, so all of them are turned into
        // strings and searched.
        val carried = listOfNotNull(started!!.dataString) + (started!!.extras?.let { e -> e.keySet().map { e.get(it).toString() } } ?: emptyList())
        assertTrue(carried.toString(), carried.any { it.contains("summer2026") })
    }

    /**
     * A timeout becomes an AssertionError carrying the screen text and every request the server
     * received.
     */
    private fun wait(main: Activity, what: String, cond: () -> Boolean) = try {
        EngagePages.waitUntil(what, cond)
    } catch (e: IllegalStateException) {
        throw AssertionError(e.message + "\n" + ScreenDump.text(main) + "requests: " + tab.server.requests())
    }

    /**
     * Joins the visible text depth-first with no separator, so a page whose only visible text is
     * its title yields exactly that title.
     */
    private fun words(view: View): String = when {
        view.visibility != View.VISIBLE -> ""
        view is android.widget.TextView -> view.text?.toString().orEmpty()
        view is ViewGroup -> (0 until view.childCount).joinToString("") { words(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * Hidden subtrees are skipped, so a banner that is laid out but invisible is never picked.
     */
    private fun find(view: View): BannerViewPager<*>? = when {
        view.visibility != View.VISIBLE -> null
        view is BannerViewPager<*> -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
