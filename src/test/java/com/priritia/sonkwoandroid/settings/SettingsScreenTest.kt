package com.priritia.sonkwoandroid.account

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.obnotro.base.work.UserManager
import com.priritia.MainActivity
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn.clickRow
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.account.AccountStandIn.shown
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.settings.ChangeNickNameHandler
import com.priritia.sonkwoandroid.settings.activity.BaseInfoActivity
import com.priritia.sonkwoandroid.settings.activity.ChangeRandomNickNameActivity
import com.priritia.sonkwoandroid.settings.activity.NewSettingsActivityV2
import com.priritia.sonkwoandroid.settings.activity.PushSettingActivity
import com.priritia.sonkwoandroid.settings.dialog.ChangeNickNameDialog
import com.priritia.sonkwoandroid.settings.model.AddReceiveAddressModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URLDecoder

/** Settings: the settings page (route /appui/settings/NewSettingsActivityV2), logging out from it, and its pages. */
@RunWith(StartRunner::class)
class SettingsScreenTest {

    private var server: StubServer? = null

    @After
    fun tearDown() {
        AccountStandIn.signOutLocally()
        server?.let { AccountStandIn.stop(it) }
    }

    @Test
    fun signedOutSettingsPageShowsFeedbackAndAboutOnly() {
        server = AccountStandIn.start(signedIn = false)
        AccountStandIn.signOutLocally()
        val page = AccountStandIn.route("/appui/settings/NewSettingsActivityV2")
        assertTrue(page is NewSettingsActivityV2)
        val shown = ScreenDump.text(page)
        assertTrue(shown, shown.contains("建议与反馈"))
        assertTrue(shown, shown.contains("关于我们"))
        assertFalse(shown, shown.contains("账号安全"))
        assertTrue(shown, shown.contains("登录/注册"))
    }

    /** The settings page as the mine tab's 设置 opens it, for the user signed in. */
    private fun settingsFromTheMineTab(): Activity {
        server = AccountStandIn.start(signedIn = true)
        MainActivity.launch(RuntimeEnvironment.getApplication(), goToUser = true)
        val main = AccountStandIn.open(AccountStandIn.nextStarted()!!)
        AccountStandIn.idle(40)
        main.clickRow("设置")
        return AccountStandIn.open(AccountStandIn.nextStarted()!!)
    }

    /** The mine tab's 设置 opens the settings page with the rows of the user signed in. */
    @Test
    fun theMineTabsSettingsListTheSignedInUsersRows() {
        val page = settingsFromTheMineTab()
        assertTrue(page is NewSettingsActivityV2)
        assertTrue(ScreenDump.text(page), ScreenDump.text(page).contains("账号安全"))
    }

    /**
     * 设置 → 基本信息 shows the profile of a user whose account has no avatar; its nickname row opens the nickname page,
     * and the nickname typed and saved is the account's and the row's.
     */
    @Test
    fun aNicknameTypedAndSavedIsTheAccounts() {
        settingsFromTheMineTab().clickRow("基本信息")
        val info = AccountStandIn.open(AccountStandIn.nextStarted()!!)
        assertTrue(info is BaseInfoActivity)
        generateSequence<View>(info.shown("seven")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val asked = AccountStandIn.nextStarted()!!
        val page = AccountStandIn.open(asked)
        assertTrue(page is ChangeRandomNickNameActivity)
        // 换一个 offers a nickname no one goes by, and the user types another
        page.shown("换一个").performClick()
        LinkedScreens.await(page, "\"青铜狐\"")
        val field = (page.window.decorView as ViewGroup).find(EditText::class.java).single { it.isShown }
        assertEquals("青铜狐", field.text.toString())
        field.setText("eight_8")
        val shown = ScreenDump.text(page)
        assertTrue(shown, listOf("修改昵称", "eight_8", "换一个", "7/20", "保存    ").all { shown.contains("\"$it\"") })

        generateSequence<View>(page.shown("保存    ")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AccountStandIn.idle(40)
        assertTrue(page.isFinishing)
        assertEquals("eight_8", server!!.items("users").single()["nickName"].asString)
        shadowOf(info).receiveResult(asked, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertTrue(ScreenDump.text(info), ScreenDump.text(info).contains("\"eight_8\""))
    }

    /** 设置 → 通知设置 lists the notification switches. */
    @Test
    fun pushSettingsListTheirSwitches() {
        settingsFromTheMineTab().clickRow("通知设置")
        val page = AccountStandIn.open(AccountStandIn.nextStarted()!!)
        assertTrue(page is PushSettingActivity)
        val shown = ScreenDump.text(page)
        assertTrue(shown, shown.contains("\"推送通知\"") && shown.contains("开启通知，为你推送指定类型的消息"))
    }

    @Test
    fun logoutSendsTheTokenAndSignsOut() {
        server = AccountStandIn.start(signedIn = true)
        AccountStandIn.signIn()
        val page = AccountStandIn.route("/appui/settings/NewSettingsActivityV2")
        assertTrue(ScreenDump.text(page), ScreenDump.text(page).contains("账号安全"))

        page.shown("退出").performClick()
        AccountStandIn.idle()
        assertTrue(page.isFinishing)
        assertFalse(UserManager.isLogin())
        assertFalse(MainActivity.isLogin())
        val sent = server!!.takeRequest("/auth/session/logout")
        assertNotNull(sent)
        // the token being given up travels with the request
        assertTrue(sent.headers.toString(), sent.headers.values.any { it.contains("tok-7") })
    }

    /** A garbage collection while the cache is cleared and sized again leaves the cache row answering taps. */
    @Test
    fun theCacheRowAnswersAgainAfterACollectionDuringItsClear() {
        server = AccountStandIn.start(signedIn = true)
        AccountStandIn.signIn()
        val page = AccountStandIn.route("/appui/settings/NewSettingsActivityV2")
        page.clickRow("清除缓存")
        page.shown("确定").performClick()
        System.gc()
        Thread.sleep(300)
        // runs after the clear's result, so between the size query it starts and that query's result
        Handler(Looper.getMainLooper()).post { System.gc() }
        AccountStandIn.idle()
        page.clickRow("清除缓存")
        assertTrue(page.shown("确定清除缓存吗？").isShown)
    }

    /** The add-address form's 保存, as it hands the form to its model: the default box left off is sent as off. */
    @Test
    fun aNewAddressWithTheDefaultBoxLeftOffIsSentAsNotDefault() {
        server = AccountStandIn.start(signedIn = true)
        val form = AddReceiveAddressModel().apply {
            provinceId = 2; cityId = 3; zoneId = 4
            name = "seven"; phone = "13800000007"; detail = "1 Harbour Road"
        }
        form.sendMsg { false }
        AccountStandIn.idle()
        val sent = server!!.takeRequest("/api/me/detailed_addresses.json")
        assertNotNull(sent)
        val fields = URLDecoder.decode(sent.body, "UTF-8")
        assertTrue(fields, fields.contains("detailed_address[is_default]=0"))
    }

    /** The nickname dialog's close icon closes it and reports the close once. */
    @Test
    fun theNicknameDialogsCloseIconReportsOneClose() {
        AccountStandIn.signIn()
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var closes = 0
        ChangeNickNameDialog(page).show(page.supportFragmentManager, onCloseClick = { closes++ })
        AccountStandIn.idle()
        val dialog = page.supportFragmentManager.fragments.single() as DialogFragment
        val content = (dialog.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<ImageView>().single().performClick()
        AccountStandIn.idle()

        assertFalse(dialog.isAdded)
        assertEquals(1, closes)
    }

    /** Saving a new nickname from the handler's dialog closes it and reports the close once. */
    @Test
    fun savingANicknameReportsOneClose() {
        server = AccountStandIn.start(signedIn = true)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var closes = 0
        ChangeNickNameHandler.NewInstance(page).showDialog(object : ChangeNickNameHandler.NewInstance.Callback {
            override fun getFragmentManagerIns() = page.supportFragmentManager
        }) { closes++ }
        AccountStandIn.idle()
        val dialog = page.supportFragmentManager.fragments.single() as DialogFragment
        (dialog.requireView() as ViewGroup).find(EditText::class.java).single().setText("青铜狐")
        (dialog.requireView() as ViewGroup).find(android.widget.Button::class.java).single().performClick()
        AccountStandIn.idle(80)

        assertFalse(dialog.isAdded)
        assertEquals("青铜狐", UserManager.getLoginUser()?.nickname)
        assertEquals(1, closes)
    }
}
