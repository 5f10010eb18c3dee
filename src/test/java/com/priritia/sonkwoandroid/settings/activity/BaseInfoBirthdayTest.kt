package com.priritia.sonkwoandroid.settings.activity

import android.view.ViewGroup
import android.widget.NumberPicker
import com.obnotro.base.constans.UserBean
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.account.AccountStandIn.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** Profile: a birthday picked in the profile page's date picker is confirmed, then saved for the user. */
@RunWith(StartRunner::class)
class BaseInfoBirthdayTest {

    // user 7 with the profile fields the page shows
    private val server: StubServer = AccountStandIn.start(signedIn = true).apply {
        // The seeded user gets an avatar and a stored birthday of 1990-01-01, so the 1995-06-15
        // picked below differs from the stored value.
        reset(AccountStandIn.SEED.replace("\"nickName\": \"seven\"", "\"nickName\": \"seven\", \"avatar\": \"\", \"birthday\": \"1990-01-01\""))
    }

    @After
    fun tearDown() {
        // Signing out locally before the server stops keeps user 7 signed in for no later test.
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    @Test
    fun pickedBirthdayIsConfirmedThenSaved() {
        AccountStandIn.signIn(UserBean().apply { id = 7; nickname = "seven"; avatar = ""; birthday = "1990-01-01"; access_token = "tok-7" })
        val page = AccountStandIn.route("/appui/settings/BaseInfoActivity")
        page.findViewById<ViewGroup>(R.id.cl_birth).performClick()
        // the picker's year, month and day columns
        val (year, month, day) = (page.window.decorView as ViewGroup).find(NumberPicker::class.java).filter { it.isShown }
        // The month column is 1-based: 6 is shown as 06 in the confirm text below.
        year.value = 1995
        month.value = 6
        day.value = 15
        // This first tap only closes the picker; nothing is sent until the confirm dialog is
        // accepted.
        page.shown("确定").performClick()
        AccountStandIn.idle()

        // single() fails when the confirm button is missing or shown twice.
        val confirm = EngagePages.viewsWithText(page, page.getString(R.string.confirm)).single()
        assertEquals(1, EngagePages.viewsWithText(page, "您的生日将修改为 1995-06-15，修改后365天内不可修改。是否继续保存").size)
        confirm.performClick()
        // The save runs off the main thread, so the request is awaited before it is taken.
        EngagePages.waitUntil("the birthday to be saved") { server.requests().any { it.path == "/auth/account/baseInfo" } }
        assertEquals("1995-06-15", server.takeRequest("/auth/account/baseInfo").bodyJson()!!.asJsonObject["birthday"].asString)
    }
}
