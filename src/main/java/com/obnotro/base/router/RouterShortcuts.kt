/*
 * Builds web page URLs for SKU and order pages from a site area, and offers Context and Activity
 * extension functions that open app pages. Each navigation function turns its arguments into a
 * routing bean or plain values, puts them into a Bundle under a fixed string key, and passes the
 * Bundle with a page path to routing, routingForResult or routingByPageName. The three coupon
 * routes share the CouponUsageSkuActivity path and the "key_coupon_info" key. The submit-order
 * routes share the PopupSubmitOrderActivity path, the "key_submit_order_info" key and the same
 * animation type. The functions keep no state, so they can be called in any order.
 */
package com.obnotro.base.router

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator.OptimalCoupon
import com.obnotro.base.router.bean.CSRoutingBean
import com.obnotro.base.router.bean.CouponRoutingBean
import com.obnotro.base.router.bean.SearchRoutingParamBean
import com.obnotro.base.router.bean.SecKilRoutingBean
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.bean.SubmitOrderRoutingParamBean
import com.obnotro.base.router.bean.result.CartRoutingParamBean

/**
 * 以下为各路由封装
 */

/**
 * 构造生成指定游戏（sku）的 购买页地址的扩展方法，具体根据不同地区，展示不同内容的 购买页
 * @param siteArea 地区（大陆配置/香港配置....等）
 * @return String 商品详情页的url字符串
 */
fun String.skuIdToProductDetailPageUrl(siteArea: SiteAreaEnum): String {
    // The when has no else branch, so these two cases must cover every SiteAreaEnum value; adding
    // a new area will stop this from compiling until a host is chosen for it.
    val hostName = when (siteArea) {
        SiteAreaEnum.NATIVE -> ObnotroHostType.h5HostNative
        SiteAreaEnum.ABROAD -> ObnotroHostType.h5HostHK
    }
    return "https://${hostName}/sku/${this}"
}

/**
 * 构造生成指定订单id的 游戏版订单详情的地址的扩展方法
 * @param siteArea 地区（大陆配置/香港配置....等）
 * @return String 订单详情页的url字符串
 */
fun String.orderIdToOrderDetailPageUrl(siteArea: SiteAreaEnum): String {
    val hostName = when (siteArea) {
        SiteAreaEnum.NATIVE -> ObnotroHostType.h5HostNative
        SiteAreaEnum.ABROAD -> ObnotroHostType.h5HostHK
    }
    return "https://${hostName}/orders/${this}"
}


/**
 * 构造生成指定订单id的 大陆海外会员权益订单详情的地址的扩展方法
 * @param siteArea 地区（大陆配置/海外配置）
 * @return String 订单详情页的url字符串
 */
fun String.orderIdToObnotroOpOrderDetailPageUrl(siteArea: SiteAreaEnum): String {

    // No scheme is added here, so the host constant is used as the URL prefix. The region value is
    // always the area's key followed by "_cn", whichever area is passed; for example, orderId "A1"
    // gives ".../financial/orders/A1?region=" + key + "_cn".
    return "${ObnotroHostType.h5ObnotroOpPage}/financial/orders/${this}?region=${siteArea.key}_cn"
}

/**
 * 构造生成指定订单id的 大陆海外CPS货品权益订单详情的地址的扩展方法
 * @param siteArea 地区（大陆配置/香港配置）
 * @return String 订单详情页的url字符串
 */

fun String.orderIdToObnotroCpsOpOrderDetailPageUrl(siteArea: SiteAreaEnum): String {
    // Like the URL above, it appends "_cn" to the area key, but the query parameter is named
    // "server" and the path is "third_customer/order-detail".
    return "${ObnotroHostType.h5ObnotroCpsOpPage}/third_customer/order-detail/${this}?server=${siteArea.key}_cn"
}

/** ************************************************ 以下为各类路由 ************************************************ */
fun Context.toPieceCouponFromPDPGame(
    siteArea: String, coupon: OptimalCoupon, preCheckSkuIdCountList: List<Pair<String, Int>>?
) {
    // Splits the pairs into two parallel lists in the same order, so index i of the ids matches
    // index i of the counts; a null input leaves both lists null.
    val preSelectedSkuIdList = preCheckSkuIdCountList?.map { it.first }
    val preSelectedSkuCountList = preCheckSkuIdCountList?.map { it.second }
    // The DLC-buy flag is true only when the pair list is non-null and non-empty; for example,
    // listOf("s1" to 2) gives ids [s1], counts [2] and true, while null or an empty list gives
    // false.
    routing(
        "/appui/coupon/CouponUsageSkuActivity", bundleOf(
            "key_coupon_info" to CouponRoutingBean(
                couponArea = siteArea,
                couponId = coupon.couponId,
                preCheckedSkuIds = preSelectedSkuIdList,
                preCheckedSkuCounts = preSelectedSkuCountList,
                preCheckedSkuHandleDlcBuy = preCheckSkuIdCountList.isNullOrEmpty().not(),
            )
        )
    )

}

/**
 * Needs an Activity because it uses routingForResult with requestCode. Either coupon may be null,
 * which passes a null id to the bean.
 */
fun Activity.toPieceCouponFromCartGame(
    siteArea: String,
    currentCoupon: OptimalCoupon?,
    pieceTargetCoupon: OptimalCoupon?,
    preCheckSkuIdCountList: List<Pair<String, Int>>?,
    showCartBtn: Boolean = false,
    cartActionToSetResult: Boolean = false,
    backActionWithSetResult: Boolean = false,
    requestCode: Int
) {
    val preSelectedSkuIdList = preCheckSkuIdCountList?.map { it.first }
    val preSelectedSkuCountList = preCheckSkuIdCountList?.map { it.second }
    // The cart button and both set-result flags are passed through unchanged and default to false,
    // so callers opt in to getting a result back.
    routingForResult(
        "/appui/coupon/CouponUsageSkuActivity", bundleOf(
            "key_coupon_info" to CouponRoutingBean(
                couponArea = siteArea,
                couponId = currentCoupon?.couponId,
                pieceTargetCouponId = pieceTargetCoupon?.couponId,
                preCheckedSkuIds = preSelectedSkuIdList,
                preCheckedSkuCounts = preSelectedSkuCountList,
                withCartBtn = showCartBtn,
                cartActionToSetResult = cartActionToSetResult,
                backActionWithSetResult = backActionWithSetResult
            )
        ), requestCode
    )

}

/**
 * Unlike the cart variant, this one always turns the cart button off and sets
 * confirmActionToSetResult to true by default.
 */
fun Activity.toPieceCouponFromSubmitOrderGame(
    siteArea: String,
    currentCoupon: OptimalCoupon?,
    pieceTargetCoupon: OptimalCoupon?,
    preCheckSkuIdCountList: List<Pair<String, Int>>?,
    confirmActionToSetResult: Boolean = true,
    requestCode: Int
) {
    val preSelectedSkuIdList = preCheckSkuIdCountList?.map { it.first }
    val preSelectedSkuCountList = preCheckSkuIdCountList?.map { it.second }
    routingForResult(
        "/appui/coupon/CouponUsageSkuActivity", bundleOf(
            "key_coupon_info" to CouponRoutingBean(
                couponArea = siteArea,
                couponId = currentCoupon?.couponId,
                pieceTargetCouponId = pieceTargetCoupon?.couponId,
                preCheckedSkuIds = preSelectedSkuIdList,
                preCheckedSkuCounts = preSelectedSkuCountList,
                confirmActionToSetResult = confirmActionToSetResult,
                withCartBtn = false
            )
        ), requestCode
    )

}


/**
 * 相对于 PDP 的 单个购买 和 PDP 中 -> 购物车的 购买（即 多个商品一起购买）的 购买页 提交单子
 * 后者有 预选sku 列表的数据
 * @param skuIdCountList 多个购买商品的 skuId 和其 数量 的绑定组
 */
fun Context.submitOrderFromCartGame(
    siteArea: String, skuIdCountList: List<Pair<String, Int>>, disablePieceCoupon: Boolean = false
) {
    // Same parallel-list split as the coupon routes; here the pair list is non-null, so both lists
    // are always non-null, though they may be empty.
    val skuIdList = skuIdCountList.map { it.first }
    val skuCountList = skuIdCountList.map { it.second }
    // A cart order with the game category; disablePieceCoupon defaults to false, so coupon piecing
    // stays on unless the caller turns it off.
    routing(
        "/appui/order/PopupSubmitOrderActivity", bundleOf(
            "key_submit_order_info" to SubmitOrderRoutingParamBean(
                submitSiteArea = siteArea,
                submitSkuCate = "game",
                submitOrderType = SubmitOrderTypeEnum.CART_ORDER.type,
                submitSkuIdList = skuIdList,
                submitSkuCountList = skuCountList,
                disablePieceCoupon = disablePieceCoupon
            ),
            "key_page_routing_animated_type" to RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type//PopupSubmitOrderActivity 特有动画
        )
    )

}

/**
 * 相对于 PDP 的 单个购买 和 PDP 中 -> 购物车的 购买（即 多个商品一起购买）的 购买页 提交单子
 * 后者有 预选sku 列表的数据
 * @param skuIds 多个购买商品的 skuId
 */
fun Context.submitOrderFromCartPhysical(
    siteArea: String, skuIds: List<String>
) {

    // Physical cart orders send no count list, only the ids, which are copied into a new ArrayList
    // before going into the bean.
    routing(
        "/appui/order/PopupSubmitOrderActivity", bundleOf(
            "key_submit_order_info" to SubmitOrderRoutingParamBean(
                submitSiteArea = siteArea,
                submitSkuCate = "physical",
                submitOrderType = SubmitOrderTypeEnum.CART_ORDER.type,
                submitSkuIdList = ArrayList<String>().apply { addAll(skuIds) }
            ),
            "key_page_routing_animated_type" to RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type//PopupSubmitOrderActivity 特有动画
        )
    )

}

/**
 * PDP 的 单个 游戏 购买 提交单子
 */
fun Context.submitOrderFromPdpGame(siteArea: String, skuIdCountList: List<Pair<String, Int>>) {
    // Same data as the game cart order, but with ONE_CLICK_ORDER as the type and no
    // disablePieceCoupon option.
    val skuIdList = skuIdCountList.map { it.first }
    val skuCountList = skuIdCountList.map { it.second }
    routing(
        "/appui/order/PopupSubmitOrderActivity", bundleOf(
            "key_submit_order_info" to SubmitOrderRoutingParamBean(
                submitSiteArea = siteArea,
                submitSkuCate = "game",
                submitOrderType = SubmitOrderTypeEnum.ONE_CLICK_ORDER.type,
                submitSkuIdList = skuIdList,
                submitSkuCountList = skuCountList
            ),
            "key_page_routing_animated_type" to RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type//PopupSubmitOrderActivity 特有动画
        )
    )
}

/**
 * PDP 的 货品 购买 提交单子
 * @param skuIds 购买商品的 skuId
 */
fun Context.submitOrderFromPdpPhysical(
    siteArea: String, skuIds: List<String>
) {
    // A one-click physical order; it sends ids only, like the physical cart route.
    routing(
        "/appui/order/PopupSubmitOrderActivity", bundleOf(
            "key_submit_order_info" to SubmitOrderRoutingParamBean(
                submitSiteArea = siteArea,
                submitSkuCate = "physical",
                submitOrderType = SubmitOrderTypeEnum.ONE_CLICK_ORDER.type,
                submitSkuIdList = ArrayList<String>().apply { addAll(skuIds) }
            ),
            "key_page_routing_animated_type" to RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type//PopupSubmitOrderActivity 特有动画
        )
    )
}

/**
 * 相对PDP -> 虚拟货品 购买 的 购买页 提交单子
 * @param requestCode 自定义跳转code（仅在 Activity 中发起时使用）
 */
fun Context.submitOrderFromPdpVirtual(
    siteArea: String, skuId: String, skuCount: Int = 1, requestCode: Int
) {
    // The bean is built once and used by both branches below. The single SKU is wrapped in
    // one-element lists, and the count defaults to 1.
    val routingBean = SubmitOrderRoutingParamBean(
        submitSiteArea = siteArea,
        submitSkuCate = "virtuality",
        submitOrderType = SubmitOrderTypeEnum.ONE_CLICK_ORDER.type,
        submitSkuIdList = listOf(skuId),
        submitSkuCountList = listOf(skuCount)
    )
    // When the receiver is an Activity, the page opens for a result with requestCode and the
    // function returns; any other Context falls through and requestCode is ignored.
    if (this is Activity) return routingForResult(
        "/appui/order/PopupSubmitOrderActivity", bundleOf(
            "key_submit_order_info" to routingBean,
            "key_page_routing_animated_type" to RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type//PopupSubmitOrderActivity 特有动画
        ), requestCode
    )

    routing(
        "/appui/order/PopupSubmitOrderActivity", bundleOf(
            "key_submit_order_info" to routingBean,
            "key_page_routing_animated_type" to RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type//PopupSubmitOrderActivity 特有动画
        )
    )
}

/**
 * PDP 的 单个 游戏积分兑换 提交单子
 */
fun Context.submitOrderFromPointsGame(siteArea: String, pointsRedeemId: String) {
    // Points orders carry only the redeem id, with no SKU id or count lists.
    routing(
        "/appui/order/PopupSubmitOrderActivity", bundleOf(
            "key_submit_order_info" to SubmitOrderRoutingParamBean(
                submitSiteArea = siteArea,
                submitSkuCate = "game",
                submitOrderType = SubmitOrderTypeEnum.POINT_ORDER.type,
                pointRedeemId = pointsRedeemId
            ), "key_page_routing_animated_type" to RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type//PopupSubmitOrderActivity 特有动画

        )
    )

}

/**
 * PDP 的 货品积分兑换 提交单子
 */
fun Context.submitOrderFromPointsPhysical(siteArea: String, pointsRedeemId: String) {
    // Same as the game points route, but with the "physical" category.
    routing(
        "/appui/order/PopupSubmitOrderActivity", bundleOf(
            "key_submit_order_info" to SubmitOrderRoutingParamBean(
                submitSiteArea = siteArea,
                submitSkuCate = "physical",
                submitOrderType = SubmitOrderTypeEnum.POINT_ORDER.type,
                pointRedeemId = pointsRedeemId
            ), "key_page_routing_animated_type" to RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE.type//PopupSubmitOrderActivity 特有动画
        )
    )

}

/**
 * 跳转到通用的sku详情页，DetailContainerActivity，各类sku的类型实时加载
 * @param siteArea 地区类型（中国大陆/港台...）
 * @param skuId sku的id
 */
fun Context.toSkuDetail(
    siteArea: String,
    skuId: String
) {

    // Only the id and the area are given; the bean is built by createBySkuBasicInfo, so the detail
    // page gets no other SKU data.
    routing(
        "/appui/sku/DetailContainerActivity",
        bundleOf(
            "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                skuId = skuId,
                skuArea = siteArea
            )
        )
    )
}

/**
 * 跳转到购物车页面
 * @param preCheckedGameSkuIds 进入购物车后的默认选中skuId
 */
fun Context.toShoppingCart(
    preCheckedGameSkuIds: List<String>? = null
) {
    // Null and empty lists both give an empty Bundle, so the cart page then gets no
    // "key_page_params_info" entry at all.
    routing(
        "/appui/cart/ShoppingCartActivityV3", if (preCheckedGameSkuIds.isNullOrEmpty().not()) {
            // The !! cannot throw here, because this branch is reached only when the list is
            // non-null and non-empty.
            bundleOf(
                "key_page_params_info" to CartRoutingParamBean(
                    preCheckedGameSkuIds!!
                ),
            )
        } else {
            bundleOf()
        }
    )
}


/**
 * 跳转秒杀殿堂页面
 */
fun Context.toSecKilHall(siteArea: String) {

    routing(
        "/appui/sku/SecKilHallActivity", bundleOf(
            "key_sec_kil_info" to SecKilRoutingBean(secKilSiteArea = siteArea)
        )
    )
}


/**
 * 跳转往期秒杀界面
 */
fun Context.toHistorySecKilEventPage(siteArea: String) {

    routing(
        "/appui/sku/HistorySecKilEventActivity", bundleOf(
            "key_sec_kil_info" to SecKilRoutingBean(secKilSiteArea = siteArea)
        )
    )
}


/**
 * 跳转实名认证页面
 */
fun Context.toUserIdentity() {

    // Always opens the page with isIdentified set to false.
    routing(
        "/appui/login/IdentityActivity", bundleOf(
            "isIdentified" to false
        )
    )
}

/**
 * 跳转首页-推荐
 */
fun Context.toHomeRecomPage() {

    // This and the two functions below open the same MainActivity path and differ only in the
    // integer passed as "key_page_landing_tab".
    routing(
        "/appui/home/MainActivity", bundleOf(
            "key_page_landing_tab" to 11
        )
    )
}

/**
 * 跳转商城-游戏
 */
fun Context.toMallGamePage() {

    routing(
        "/appui/home/MainActivity", bundleOf(
            "key_page_landing_tab" to 21
        )
    )
}

/**
 * 跳转商城-虚拟
 */
fun Context.toMallVirtualPage() {

    routing(
        "/appui/home/MainActivity", bundleOf(
            "key_page_landing_tab" to 23
        )
    )
}

/**
 * 处理coupon使用页面的跳转
 */
fun Context.toCouponUsageSkuPage(
    siteArea: String? = null,
    couponId: String? = null,
    customInfo: CouponRoutingBean? = null
) {

    // A customInfo bean takes priority over the other two arguments. Without it, a null siteArea
    // makes the function return without opening any page.
    val routingData = customInfo ?: CouponRoutingBean(
        couponArea = siteArea ?: return,
        couponId = couponId
    )
    routing(
        "/appui/coupon/CouponUsageSkuActivity",
        bundleOf(
            "key_coupon_info" to
                    routingData
        )
    )
}

/**
 * 跳转到Chat聊天界面
 */
fun Context.toCSChatMessagePage(
    srcSkuId: String? = null, srcOrderId: String? = null, srcSiteArea: SiteAreaEnum? = null
) {

    // Every argument is optional; a null srcSiteArea passes a null siteAreaStr instead of a key.
    routing(
        "/appui/cs/CSChatMessageActivity", bundleOf(
            "key_page_params_info" to CSRoutingBean(
                siteAreaStr = srcSiteArea?.key,
                skuId = srcSkuId,
                orderId = srcOrderId
            )
        )
    )
}

/**
 * 跳转到消息中心
 */
fun Context.toMessageCenterPage() {

    // No Bundle is passed here, unlike most routes in this file.
    routing(
        "/appui/msg/NewMessageCenterActivity"
    )
}

/**
 * 跳转到手机绑定更新页面
 */
fun Context.toPhoneBindUpdatePage() {
    routing(
        "/appui/login/PhoneBindUpdateActivity"
    )
}

/**
 * 跳转到搜索页面（含通用搜索结果页）
 */
fun Context.toSearchPage(
    searchHintWord: String? = null, srcScene: Int? = null, resultTab: Int? = 1
) {

    // A null hint becomes an empty string; resultTab defaults to 1, and srcScene may stay null.
    val routingParams = SearchRoutingParamBean(
        resultDstTab = resultTab,
        searchHintWord = searchHintWord.orEmpty(),
        searchSrcScene = srcScene
    )
    routing(
        "/appui/search/SearchActivity", bundleOf(
            "key_search_params_info" to routingParams
        )
    )
}

/**
 * 跳转到通用搜索结果页
 */
fun Context.toSearchResultPage(
    searchWord: String?, pageInputWord: String? = searchWord, developerId: String? = null, publisherId: String? = null, dstTab: Int? = null
) {

    // A null searchWord becomes "", while pageInputWord defaults to the raw searchWord and may
    // stay null. A blank developer or publisher id becomes null instead of a list; for example, "
    // " gives null, and "d1" gives [d1].
    val routingParams = SearchRoutingParamBean(
        keyword = searchWord ?: "",
        searchHintWord = pageInputWord,
        resultDstTab = dstTab,
        developerIds = developerId?.takeIf { it.isNotBlank() }?.let { listOf(it) },
        publisherIds = publisherId?.takeIf { it.isNotBlank() }?.let { listOf(it) }
    )
    routing(
        "/appui/search/SearchResultActivityV2", bundleOf(
            "key_search_params_info" to routingParams
        )
    )
}


/**
 * 我的优惠券列表页面
 */
fun Context.toMyCouponListPage() {

    // Opens the page by its rnPageName rather than by a path, and passes a plain map that sets
    // tabIndex to 0.
    routingByPageName(
        rnPageName = "CouponPage",
        params = mapOf("tabIndex" to 0)
    )
}
