package com.priritia.sonkwoandroid.cart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.signIn
import com.priritia.signOut
import com.priritia.MainActivity
import com.priritia.MainApplication
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.v3.ShoppingCartActivityV3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Cart: a cart link opens the cart screen through the app's router, and its game tab lists the signed-in user's cart
 * lines; with a coupon of the user that applies, the amount details stay closed until 明细 opens them over the lines,
 * and its sorting orders the lines.
 */
@RunWith(StartRunner::class)
class CartScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // u1 has a checked line at 58.00 and an unchecked one at 12.00; u2's line must never show.
        // The coupon takes 5 off from 50 in cate 0, and the checked 58.00 line alone reaches that
        // minimum.
        server = StubServer.start(
            """{"tokens":[{"accessToken":"at-cart","refreshToken":"rt-cart","userId":"u1"}],
                "collections":{"user_coupons":[{"id":"88","userId":"u1","name":"满50减5","discountType":"price","value":"5",
                  "minimumOrder":"50","cateList":["0"],"validFrom":"1000000000000","validUntil":"4102444800000"}],
                "cart_skus":[
                  {"id":"1","userId":"u1","cate":"0","price":"58.00","quantity":"1","checked":"true",
                   "sku":{"id":"601","area":"abroad","cate":"0","status":"0","salePrice":"58.00","listPrice":"98.00",
                          "supportCashPay":true,"skuNames":{"default":"Cart Test Game","chs":"Cart Test Game"}}},
                  {"id":"3","userId":"u1","cate":"0","price":"12.00","quantity":"1","checked":"false",
                   "sku":{"id":"603","area":"abroad","cate":"0","status":"0","salePrice":"12.00","supportCashPay":true,
                          "skuNames":{"default":"Cheap Test Game","chs":"Cheap Test Game"}}},
                  {"id":"2","userId":"u2","cate":"0","price":"10.00","quantity":"1","checked":"true",
                   "sku":{"id":"602","area":"abroad","cate":"0","status":"0","salePrice":"10.00",
                          "skuNames":{"default":"Someone Else Game","chs":"Someone Else Game"}}}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // Gives the app a version name in place, for the request stacks that send it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.9.0"
        HttpClient.initialize(app, emptyList())
        signIn("at-cart")
    }

    @After
    fun tearDown() {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    private fun openCart(): Activity {
        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent().putExtra(MainApplication.LINK_KEY, "https://www.obnotro.cn/cart")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The link may start the cart from the main page or from the application, so both are
        // checked.
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("the cart link started nothing", started)
        assertEquals(ShoppingCartActivityV3::class.java.name, started.component?.className)

        // Built from the started intent, so the cart gets the link's extras.
        val cart: Activity = Robolectric.buildActivity(ShoppingCartActivityV3::class.java, started).setup().get()
        waitUntil(cart) { it.contains("Cart Test Game") }
        return cart
    }

    /**
     * Polls up to 50 times 100 ms apart (about 5 s) and returns quietly on time-out; the
     * assertions after it report what was shown.
     */
    private fun waitUntil(cart: Activity, shown: (String) -> Boolean) {
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown(ScreenDump.text(cart))) break
            Thread.sleep(100)
        }
    }

    @Test
    fun cartLinkOpensTheCartWithTheUsersGameLines() {
        val cart = openCart()
        // the coupon's row and the details button come with the coupon, after the lines
        waitUntil(cart) { it.contains("优惠券") && it.contains("\"明细\"") }
        val text = ScreenDump.text(cart)
        assertNotNull("the game tab asked no cart list", server.takeRequest("/cart/list"))
        assertTrue(text, text.contains("Cart Test Game"))
        assertTrue(text, !text.contains("Someone Else Game"))
        // 明细 is only the button; the details' title 金额明细 must not show until it is clicked.
        assertTrue(text, text.contains("优惠券") && !text.contains("金额明细"))

        // findText returns only shown views, so a hidden 明细 fails here on null.
        cart.findViewById<android.view.ViewGroup>(android.R.id.content).findText("明细")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = ScreenDump.write(cart)
        assertTrue(opened, opened.contains("金额明细") && opened.contains("Cart Test Game"))
    }

    /** The sorting's 价格升序 lists the user's lines by rising price. */
    @Test
    fun priceAscendingListsTheLinesByRisingPrice() {
        val cart = openCart()
        val content = cart.findViewById<android.view.ViewGroup>(android.R.id.content)
        val before = ScreenDump.text(cart)
        // By default the 58.00 line is above the 12.00 line. The check also fails when either name
        // is missing: an index of -1 is outside the range or leaves it empty.
        assertTrue(before, before.indexOf("Cart Test Game") in 0 until before.indexOf("Cheap Test Game"))
        // The sorting menu opens from 默认排序 before 价格升序 can be picked.
        content.findText("默认排序")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        content.findText("价格升序")!!.performClick()
        waitUntil(cart) { it.indexOf("Cheap Test Game") in 0 until it.indexOf("Cart Test Game") }
        val sorted = ScreenDump.write(cart)
        assertTrue(sorted, sorted.indexOf("Cheap Test Game") in 0 until sorted.indexOf("Cart Test Game"))
    }
}

/**
 * Depth-first, and the first match wins. isShown checks the ancestors too, so text under a hidden
 * group never matches.
 */
private fun android.view.View.findText(text: String): android.view.View? = when {
    this is android.widget.TextView && isShown && this.text.toString() == text -> this
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}
