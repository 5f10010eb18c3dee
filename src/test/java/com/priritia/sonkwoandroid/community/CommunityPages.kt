package com.priritia.sonkwoandroid.community

import android.app.Activity
import com.priritia.ScreenDump
import com.priritia.sonkwoandroid.EngagePages

/** Test support of the community and message pages, on top of [EngagePages] (stand-in server, user 7 signed in). */
object CommunityPages {

    /** The stand-in's token of user 7, for the seeds of pages that ask with it. */
    const val USER_7_TOKEN = """"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"}]"""

    /** Runs the app until [page] shows [text]; what the page shows then (also written to target/start/). */
    fun waitToShow(page: Activity, text: String): String {
        EngagePages.waitOn(page, "\"$text\" on the page") { ScreenDump.text(page).contains(text) }
        return ScreenDump.write(page)
    }
}
