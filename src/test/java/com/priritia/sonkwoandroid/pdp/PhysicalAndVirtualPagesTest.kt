package com.priritia.sonkwoandroid.pdp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.obnotro.base.router.bean.SubmitOrderRoutingParamBean
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData
import com.priritia.sonkwoandroid.dialog.BaseDlcSkuDialog
import com.priritia.sonkwoandroid.order.PopupSubmitOrderActivity
import com.priritia.sonkwoandroid.pdp.PdpPages.openLink
import com.priritia.sonkwoandroid.pdp.PdpPages.tap
import com.priritia.sonkwoandroid.pdp.PdpPages.waitUntil
import com.priritia.sonkwoandroid.pdp.ui.bottom.PDPVirtualBottomBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * For the other kinds of sku a /sku/{id} link opens: a physical item (its detail comes from the
 * Ruby product and sku, its price from the price lookup) is added to the cart by the Ruby cart
 * call; a virtual sku (a voucher) is bought through the one-click order form. The older detail page
 * shows one detail after the system recreates it, and its version chooser counts every checked DLC.
 */
@RunWith(StartRunner::class)
class PhysicalAndVirtualPagesTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PdpPages.serve(
            """{
                 "sku_details":[
                   {"id":"51","productId":"510","cate":"physical","name":"Harbor Mug","status":"0"},
                   {"id":"90001","productId":"9000","cate":"virtuality","name":"Gift Card 50","status":"0",
                    "salePrice":"45.00","listPrice":"50.00","supportCashPay":"true","supportPointsPay":"false"}],
                 "sku_products":[{"id":"51","cate":"physical",
                    "skus":[{"id":"51","status":"sale","list_price":"99.00","sku_names":{"chs":"Harbor Mug"}}]}],
                 "ruby_skus":[{"id":"51","product_id":"510","cate":"physical","status":"sale","support_cash_pay":"true",
                    "special_price":{"price":"89.00"},"sku_names":{"chs":"Harbor Mug"},"inventory":{"sellable_count":"8"}}],
                 "sku_prices":[{"id":"51","salePrice":"79.00"}],
                 "virtual_inventories":[{"id":"90001","inventoryCount":"20","allowOversell":"false"}]}"""
        )
    }

    @After
    fun tearDown() = PdpPages.stop(server)

    @Test
    fun physicalItemLinkShowsItsNameAndLookedUpPriceAndAddsItToTheCart() {
        val page = openLink("https://www.obnotro.cn/sku/51")
        waitUntil(page, "the item's name and price") {
            ScreenDump.text(page).let { it.contains("Harbor Mug") && it.contains("79.00") }
        }

        page.tap("加入购物车")
        waitUntil(page, "the cart line") { server.items("cart_skus").isNotEmpty() }
        val line = server.items("cart_skus").single()
        assertEquals("51", line.getAsJsonObject("sku").get("id").asString)
        assertEquals("physical line", "1", line.get("cate").asString)
        assertEquals("1", line.get("quantity").asString)
    }

    /** The older detail page, recreated by the system, shows one detail: no new one stacked on the restored one. */
    @Test
    fun olderDetailPageShowsOneDetailAfterItIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        DetailContainerActivity.launchLegacyRoundSkuDetail(app, "51", "cn")
        val page = Robolectric.buildActivity(DetailContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        fun details() = page.get().supportFragmentManager.fragments.filter { it.id == R.id.detail_container }
        waitUntil(page.get(), "the detail") { details().isNotEmpty() }
        page.recreate()
        // the recreated page fetches the detail again and shows it
        waitUntil(page.get(), "the detail fetched again") {
            server.requests().count { it.path.contains("/skus/51.json") } >= 2 && server.inFlight() == 0
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, details().size)
    }

    /** The older game page's version chooser, opened with two DLCs already checked, counts both in its total. */
    @Test
    fun olderVersionChooserCountsEveryCheckedDlc() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun sku(id: Int, price: String, check: Boolean) = Gson().fromJson(
            """{"id":$id,"area":"cn","status":"sale","salePrice":"$price","check":$check,"skuNames":{"chs":"S$id"}}""", RecommendSkuInfoData::class.java)
        val dialog = BaseDlcSkuDialog.newInstance(0.5f, listOf(sku(1, "60.00", false)), listOf(sku(2, "10.00", true), sku(3, "5.00", true)), false, 1)
        dialog.show(page.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // the base and both DLCs, 60 + 10 + 5
        assertEquals("￥75.00\n立即购买(共3件)", dialog.requireView().findViewById<TextView>(R.id.add_purchase_tv).text.toString())
    }

    @Test
    fun virtualSkuLinkShowsItsNameAndPriceAndBuyNowOpensTheOrderForm() {
        val page = openLink("https://www.obnotro.cn/sku/90001")
        waitUntil(page, "the voucher's name and price") {
            ScreenDump.text(page).let { it.contains("Gift Card 50") && it.contains("45.00") }
        }
        assertEquals("/virtuality/sku/90001/inventory", server.takeRequest("/virtuality/sku/90001/inventory")?.path)

        tap(page.window.decorView.shown(PDPVirtualBottomBar::class.java)!!.getChildAt(0))
        val order = PdpPages.nextStarted(page)
        assertEquals(PopupSubmitOrderActivity::class.java.name, order.component?.className)
        val bean = order.getSerializableExtra("key_submit_order_info") as SubmitOrderRoutingParamBean
        assertEquals("virtuality", bean.submitSkuCate)
        assertEquals(listOf("90001"), bean.submitSkuIdList)
        assertEquals(listOf(1), bean.submitSkuCountList)
    }

    private fun <T : View> View.shown(cls: Class<T>): T? = when {
        cls.isInstance(this) && isShown -> cls.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shown(cls) }
        else -> null
    }
}
