package com.priritia.hybrid.kt

import android.webkit.CookieManager
import com.obnotro.base.constans.UserBean
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J33: the web container's pages read the signed-in user's tokens from cookies of the shop hosts;
 * the cookie rules of the RN bridge (rnSetDomainCookie, rnBatchGetDomainCookie, rnBatchClear...)
 * go through the same helper.
 */
@RunWith(RobolectricTestRunner::class)
class CookieUtilsKtTest {

    private val shopCn = "https://www.shop-cn.example/"

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        CookieManager.getInstance().removeAllCookies(null)
    }

    @After
    fun tearDown() {
        MainActivity.setToken("")
        MainActivity.setUserInfo(null)
        CookieManager.getInstance().removeAllCookies(null)
        KVDatabase.closeDatabase()
    }

    private fun signIn() {
        MainActivity.setToken("access-1")
        MainActivity.setUserInfo(UserBean().apply {
            access_token = "access-1"
            refresh_token = "refresh-1"
            token_type = "Bearer"
            id = 42
            nickname = "Ann"
        })
        KVDatabase.setNow("token_invalid_time", "1700000000")
    }

    @Test
    fun signedInUserTokensBecomeCookiesOfTheShopHosts() {
        signIn()

        CookieUtilsKt.refreshCookieByState()

        for (host in listOf(shopCn, "https://www.shop-hk.example/", "https://support.shop-cn.example/mobile/")) {
            val cookies = CookieUtilsKt.getAllCookiesByDomain(host)!!
            assertEquals("access-1", cookies["access_token"])
            assertEquals("refresh-1", cookies["refresh_token"])
            assertEquals("Bearer", cookies["token_type"])
            assertEquals("42", cookies["id"])
            assertEquals("Ann", cookies["nickname"])
            assertEquals("1700000000", cookies["access_token_expires_in"])
            assertEquals("android", cookies["client"])
        }
    }

    @Test
    fun signedOutStateWipesTheCookies() {
        signIn()
        CookieUtilsKt.refreshCookieByState()
        MainActivity.setToken("")

        CookieUtilsKt.refreshCookieByState()

        assertNull(CookieUtilsKt.getAllCookiesByDomain(shopCn))
    }

    @Test
    fun signedInWithoutUserInfoWritesNoCookie() {
        MainActivity.setToken("access-1")
        MainActivity.setUserInfo(null)

        CookieUtilsKt.syncCookie()

        assertNull(CookieUtilsKt.getAllCookiesByDomain(shopCn))
    }

    @Test
    fun blankDomainIsRefusedWithoutTouchingCookies() {
        assertFalse(CookieUtilsKt.setCookieWithDomain(" ", mapOf("a" to "1")))
        assertFalse(CookieUtilsKt.clearCookieForDomain(null))
        assertNull(CookieUtilsKt.getAllCookiesByDomain(""))
    }

    @Test
    fun domainCookiesAreSetThenClearedToEmptyValues() {
        assertTrue(CookieUtilsKt.setCookieWithDomain(shopCn, mapOf("theme" to "dark", "size" to 3)))
        assertEquals(mapOf("theme" to "dark", "size" to "3"), CookieUtilsKt.getAllCookiesByDomain(shopCn))

        assertTrue(CookieUtilsKt.clearCookieForDomain(shopCn))

        // the names stay with empty values, which the "name=value" parsing drops
        val left = CookieManager.getInstance().getCookie(shopCn).orEmpty()
        assertFalse(left.contains("dark"))
        assertNull(CookieUtilsKt.getAllCookiesByDomain(shopCn)?.get("theme"))
    }

    @Test
    fun clearingADomainWithoutCookiesReportsFalse() {
        assertFalse(CookieUtilsKt.clearCookieForDomain("https://nothing.example/"))
    }
}
