package com.priritia.sonkwoandroid.coin

import android.content.Intent
import android.os.Looper
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.work.UserManager
import com.priritia.ScreenDump
import com.priritia.StartRunner
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J12 wallet and coins: the coin page, opened as the wallet route opens it, shows the packages the backend sells. */
@RunWith(StartRunner::class)
class CoinActivityTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(
            """{"tokens":[{"accessToken":"at-coin","refreshToken":"rt-coin","userId":"u1"}],
                "documents":{"wallet":{"status":"1","totalBalance":"128.00","principalBalance":"100.00","giftBalance":"28.00"}},
                "collections":{"coin_skus":[
                  {"id":"901","title":"60果币","salePrice":"60.00","listPrice":"60.00","principalAmount":"60","bonusAmount":"6"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.9.0"
        val auth = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer at-coin").build()) }
        HttpClient.initialize(app, listOf(auth))
        UserManager.setUserToken("at-coin")
        UserManager.setLoginUser(UserBean(), false)
    }

    @After
    fun tearDown() {
        UserManager.setLoginUser(null, false)
        UserManager.setUserToken(null)
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun coinPageListsThePackagesOnSale() {
        val page = Robolectric.buildActivity(CoinActivity::class.java, Intent()).setup().get()
        var shown = ""
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = ScreenDump.text(page)
            if (shown.contains("60果币")) return@repeat
            Thread.sleep(25)
        }
        assertTrue(shown, shown.contains("60果币"))
        assertTrue(server.requests().any { it.toString().contains("/sku/wallet") })
    }
}
