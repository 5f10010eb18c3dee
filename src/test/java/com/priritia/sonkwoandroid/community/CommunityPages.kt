package com.priritia.sonkwoandroid.community

import android.app.Activity
import android.view.View
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityPostListItemViewV2
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.kit.MainPageType
import org.robolectric.Robolectric

/** Test support of the community and message pages, on top of [EngagePages] (stand-in server, user 7 signed in). */
object CommunityPages {

    /** The stand-in's token of user 7, for the seeds of pages that ask with it. */
    const val USER_7_TOKEN = """"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"}]"""

    /** Runs the app until [page] shows each of [texts]; what the page shows then (also written to target/start/). */
    fun waitToShow(page: Activity, vararg texts: String): String {
        // The description quotes every awaited text, so a timeout names exactly what never showed.
        EngagePages.waitOn(page, texts.joinToString(", ") { "\"$it\"" } + " on the page") {
            // All texts must be in one dump at the same time; their order on the page is not
            // checked.
            ScreenDump.text(page).let { shown -> texts.all { shown.contains(it) } }
        }
        return ScreenDump.write(page)
    }

    /** The main page as the launcher starts it, turned to its community tab (the hall on its recommended feed). */
    fun openCommunityTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.onBottomItemClicked(MainPageType.COMMUNITY, it.findViewById<MainBottomBar>(R.id.main_bottom_bar))
    }

    /** Taps the "more" button of the shown post titled [title], then [entry] in the menu it opens. */
    fun pickFromPostMenu(page: Activity, title: String, entry: String) {
        // With several matches the first view found is used, so two posts sharing a title cannot
        // be told apart.
        var post: View = EngagePages.viewsWithText(page, title).first()
        // The title must sit inside a CommunityPostListItemViewV2; otherwise the climb passes the
        // window's root and the cast to View fails.
        while (post !is CommunityPostListItemViewV2) post = post.parent as View
        (CommunityPostListItemViewV2::class.java.getDeclaredField("optionMenuBtn").apply { isAccessible = true }.get(post) as View)
            .performClick()
        pickInDialog(page, entry)
    }

    /** Taps [entry] in the dialog showing over [page]. */
    fun pickInDialog(page: Activity, entry: String) {
        // Views under the activity's own decor view are dropped, so the same text on the page
        // beneath the dialog does not count.
        fun inDialog() = EngagePages.viewsWithText(page, entry).filter { it.rootView != page.window.decorView }
        EngagePages.waitOn(page, "\"$entry\" in a dialog") { inDialog().isNotEmpty() }
        // single() fails if the dialog shows the entry more than once.
        inDialog().single().performClick()
    }
}
