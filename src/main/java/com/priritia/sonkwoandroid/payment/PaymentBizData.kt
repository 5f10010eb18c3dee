/*
 * Holds the payment-screen state for one order: its identity, amounts, SKU lists, offered payment
 * methods and recommendation tips, all filled in from several endpoint responses. inflateBasic
 * sets the site area, id and API flag. Then inflatePaymentDataByRubyApi or
 * inflatePaymentDataByJavaApi fills the order fields, rebuilds supportPaymentMethodList and
 * preselects one method. The later inflate calls only enrich method objects or lists that already
 * exist, so they do nothing useful until that list and orderSkuIds are filled. Every derived
 * getter is recomputed from orderType, orderSkuCate and the lists each time it is read, so none of
 * them go stale after a re-inflate.
 */
package com.priritia.sonkwoandroid.payment

import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.auth.response.getUserPointsBalance
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryAccountConfigDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryCoinSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPaymentsResponse
import com.obnotro.base.dal.endpoints.forum.response.getAlipayHKTip
import com.obnotro.base.dal.endpoints.forum.response.getAlipayNativeTip
import com.obnotro.base.dal.endpoints.forum.response.getOrderCreatedTimePoint
import com.obnotro.base.dal.endpoints.forum.response.getOrderSkuCate
import com.obnotro.base.dal.endpoints.forum.response.getOrderSkuIdCountPairList
import com.obnotro.base.dal.endpoints.forum.response.getOrderSkuIdList
import com.obnotro.base.dal.endpoints.forum.response.getPaymentAmount
import com.obnotro.base.dal.endpoints.forum.response.getPaymentOrderId
import com.obnotro.base.dal.endpoints.forum.response.getPaymentOrderType
import com.obnotro.base.dal.endpoints.forum.response.getSupportedCashPaymentMethodList
import com.obnotro.base.dal.endpoints.forum.response.getUnSupportedChooseCashPaymentMethodList
import com.obnotro.base.dal.endpoints.forum.response.getValidPaymentBottomHint
import com.obnotro.base.dal.endpoints.forum.response.getValidPaymentBottomHintVirtual
import com.obnotro.base.dal.endpoints.forum.response.getWechatHKTip
import com.obnotro.base.dal.endpoints.forum.response.getWechatNativeTip
import com.obnotro.base.dal.endpoints.forum.response.isQuickPaySwitchOpen
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinInfoResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryWalletSettingsResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.getUserCoinHasActivated
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse
import com.obnotro.base.dal.endpoints.main.response.OrderPaymentDetailResponse
import com.obnotro.base.dal.endpoints.main.response.getOrderCreatedTimePoint
import com.obnotro.base.dal.endpoints.main.response.getOrderSkuCate
import com.obnotro.base.dal.endpoints.main.response.getOrderSkuIdCountPairList
import com.obnotro.base.dal.endpoints.main.response.getOrderSkuIdList
import com.obnotro.base.dal.endpoints.main.response.getPaymentAmount
import com.obnotro.base.dal.endpoints.main.response.getPaymentOrderId
import com.obnotro.base.dal.endpoints.main.response.getPaymentOrderType
import com.obnotro.base.dal.endpoints.main.response.getSupportedCashPaymentMethodList
import com.obnotro.base.dal.endpoints.main.response.getSupportedPointsPaymentMethodList
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.textValue
import com.obnotro.base.dal.endpoints.service.isLuckyBag
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.work.UserManager
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.coin.data.CoinSkuUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.payment.bean.PaymentLeaveRetainUIData
import com.priritia.sonkwoandroid.payment.bean.PaymentSlotBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import java.math.BigDecimal

/**
 * Every constructor field is mutable and starts at a default. orderCashAmount and orderPointAmount
 * are each written only when pointPay selects them during inflation, so the other one keeps
 * whatever value it had before.
 */
class PaymentBizData(
    var orderSiteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,
    var orderId: String = "",
    var orderType: String = "",
    var orderSkuCate: String? = null,
    var useJavaApi: Boolean = false,
    // 法币订单
    var orderCashAmount: String = "",
    // 积分订单
    var orderPointAmount: String = "",
    var orderCreatedTimePoint: String? = null,
    var leaveRetainData: PaymentLeaveRetainUIData? = null
) {

    /**
     * Filled by the payment-data inflate methods. inflateOrderSkuData uses it as the filter for
     * which SKUs to keep, and orderSkuCount reads its size.
     */
    val orderSkuIds: ArrayList<String> by lazy { arrayListOf() }
    /**
     * Pairs a SKU id with its ordered count. inflateOrderSkuData looks up each mapped SKU here and
     * uses a count of 1 when no pair matches.
     */
    val orderSkuIdCountPairList: ArrayList<Pair<String, Int>> by lazy { arrayListOf() }
    /**
     * Filled only by inflateOrderSkuData. Until then the has* flags read false and
     * orderAmountAsLinePrice reads zero.
     */
    val orderSkuList: ArrayList<PLPItemUIData> by lazy { arrayListOf() }

    // region synthetic field
    // order data
    val orderExpireTimePoint: Long?
        get() = orderCreatedTimePoint?.toLongOrNull()?.let {
            // The created time is added to offsets of 600000 and 900000, so it is treated as
            // milliseconds. For example, a created value of 1000000 gives 1600000 for a seckill
            // order and 1900000 for other orders. The result is null when the created time is
            // missing or not numeric.
            when (orderType) {
                SubmitOrderTypeEnum.SEC_KIL_ORDER.type -> it + 10 * 60 * 1000L
                else -> {
                    // Orders that buy wallet coins get no expiry at all, so the result is null.
                    if (!buyObnotroCoin) {
                        it + 15 * 60 * 1000L
                    } else {
                        null
                    }
                }
            }
        }

    /**
     * Only a POINT_ORDER type counts as a point order. An empty or unrecognised orderType
     * therefore makes cashPay true.
     */
    val pointPay: Boolean
        get() = when (SubmitOrderTypeEnum.parseType(orderType)) {
            SubmitOrderTypeEnum.POINT_ORDER -> true
            else -> false
        }

    /**
     * Defined as the exact complement of pointPay, so every order is either cash or points and
     * never both.
     */
    val cashPay: Boolean
        get() = !pointPay

    /**
     * Relies on the same parseType as pointPay, so the empty default orderType yields false.
     */
    val secKilPay: Boolean
        get() = when (SubmitOrderTypeEnum.parseType(orderType)) {
            SubmitOrderTypeEnum.SEC_KIL_ORDER -> true
            else -> false
        }

    /**
     * When orderSkuCate is null, this and the other category flags below are all false.
     */
    val isGameSkuPay: Boolean
        get() = SkuTypeOption.GAME.cate == orderSkuCate

    val isPhysicalSkuPay: Boolean
        get() = SkuTypeOption.ROUND.cate == orderSkuCate

    val isVirtualSkuPay: Boolean
        get() = SkuTypeOption.VIRTUAL.cate == orderSkuCate

    /**
     * Compared against a literal category string, not against a SkuTypeOption value.
     */
    val buyObnotroCoin: Boolean
        get() = "wallet" == orderSkuCate

    /**
     * Like the three flags that follow, this scans orderSkuList and returns false while the list
     * is empty.
     */
    val hasLuckyBagSku: Boolean
        get() = orderSkuList.any { it.isLuckyBagSku }

    val hasSuperHistoryCheapGameSku: Boolean
        get() = orderSkuList.any { it.superHistoryCheap }

    val hasHistoryCheapGameSku: Boolean
        get() = orderSkuList.any { it.historyCheap }

    val hasDiscountPriceSku: Boolean
        get() = orderSkuList.any { it.isDiscountPrice }
    // synthetic field end

    // payment data
    val obnotroWalletPaymentMethodIns: ObnotroWalletPaymentMethod?
        get() = supportPaymentMethodList.find { it is ObnotroWalletPaymentMethod } as? ObnotroWalletPaymentMethod

    /**
     * True only when a wallet method exists and is enabled. The Java API path can add a wallet
     * method with isEnabled set to false.
     */
    val supportWalletPay: Boolean
        get() = obnotroWalletPaymentMethodIns?.isEnabled == true

    /**
     * Uses whichever amount field matches the current pointPay. This assumes the inflate call
     * stored the amount under that same order type.
     */
    val displayPaymentAmount: String
        get() = if (pointPay) orderPointAmount.tryTo2Decimal() else orderCashAmount.tryTo2Decimal()

    /**
     * Sums linePrice times the selected count over every order SKU. For example, prices "12.5"
     * with count 2 and "3" with count 0 give 25.0 + 3.0 = 28.0. A price that cannot be parsed
     * counts as 0.
     */
    val orderAmountAsLinePrice: BigDecimal
        get() {
            // Starts from a BigDecimal built from the string "0.0", so the sum keeps one decimal
            // place even when the list is empty.
            var r = 0.0.toString().toBigDecimal()
            orderSkuList.forEach { uiData ->
                val currPrice = uiData.linePrice.toDoubleOrNull() ?: 0.0
                // A null count, or one of zero or less, is treated as 1.
                val currCount = uiData.skuCount?.nowSelectCount?.takeIf { it > 0 } ?: 1
                // Going through Double.toString gives the short decimal form, so "0.1" becomes 0.1
                // rather than the long binary expansion of the double.
                r += currPrice.toString().toBigDecimal() * currCount.toBigDecimal()
            }

            return r
        }

    /**
     * Counts ids, not quantities. Two SKUs with counts 3 and 1 give 2.
     */
    val orderSkuCount: Int
        get() = orderSkuIds.size

    /**
     * Cleared and rebuilt by each payment-data inflate. Its order decides the fallback in
     * preferredPaymentMethod and the order of the slot enums.
     */
    val supportPaymentMethodList: ArrayList<IPaymentMethod> by lazy { arrayListOf() }

    /**
     * Keeps the list order, so duplicate methods give duplicate enums.
     */
    val supportPaymentMethodEnumList: List<PaymentMethodEnum>
        get() = supportPaymentMethodList.map { it.methodEnum }

    /**
     * Reset to null at the start of each payment-data inflate, then set to the preferred method
     * when one exists.
     */
    var selectedPaymentMethod: IPaymentMethod? = null

    /**
     * The first method flagged recommendMethod wins. Otherwise the first method in the list is
     * used, and the result is null when the list is empty.
     */
    val preferredPaymentMethod: IPaymentMethod?
        get() {
            return supportPaymentMethodList.find { it.recommendMethod }
                ?: supportPaymentMethodList.firstOrNull()
        }
    // recommend slot data
    val recommendTip: ArrayList<PaymentSlotBean> by lazy { arrayListOf() }

    /**
     * Becomes true only after inflateRecommendSlotData adds at least one bottom hint.
     */
    val hasBottomRecommendSlot: Boolean
        get() = recommendTip.isNotEmpty()

    /**
     * Returns nothing for point orders. For cash orders it returns one bottom-hint slot plus one
     * slot per third-party app method. For example, a virtual order offering ALI_PAY and
     * OBNOTRO_PAY gives [PAYMENTS_VIRTUAL_HINT, PAYMENTS_ALI_PAY].
     */
    val queryRecommendSlotEnums: List<RecommendSlotEnum>
        get() = mutableListOf<RecommendSlotEnum>().apply {
            // A point order leaves the list empty, so no slot query is built for it.
            if (pointPay) return@apply

            if (isVirtualSkuPay) {
                add(RecommendSlotEnum.PAYMENTS_VIRTUAL_HINT)
            } else {
                add(RecommendSlotEnum.PAYMENTS_HINT)
            }

            // Slots follow the order of supportPaymentMethodList. Wallet and points methods fall
            // into the empty else branch.
            supportPaymentMethodEnumList.forEach {
                when (it) {
                    PaymentMethodEnum.ALI_PAY -> {
                        add(RecommendSlotEnum.PAYMENTS_ALI_PAY)
                    }

                    PaymentMethodEnum.ALI_HK_PAY -> {
                        add(RecommendSlotEnum.PAYMENTS_ALI_HK_PAY)
                    }

                    PaymentMethodEnum.WECHAT_PAY -> {
                        add(RecommendSlotEnum.PAYMENTS_WECHAT_PAY)
                    }

                    PaymentMethodEnum.WECHAT_HK_PAY -> {
                        add(RecommendSlotEnum.PAYMENTS_WECHAT_HK_PAY)
                    }

                    else -> {

                    }
                }
            }
        }

    // obnotro wallet data
    val shouldRequestCoinSku: Boolean
        get() = obnotroWalletPaymentMethodIns
            ?.takeIf { it.isEnabled && it.userWalletActivated == true }
            ?.let { it.balanceNotEnough } ?: false
    // endregion

    // method for init data from endpoint
    fun inflateBasic(siteArea: SiteAreaEnum, orderId: String, useJavaApi: Boolean) {
        orderSiteArea = siteArea
        // The this@ qualifier is required because the parameter of the same name shadows the
        // property.
        this@PaymentBizData.orderId = orderId
        this@PaymentBizData.useJavaApi = useJavaApi
    }

    // ruby api
    fun inflatePaymentDataByRubyApi(response: OrderPaymentDetailResponse): Boolean {
        // Keeps the existing orderId when the response has none. A missing type becomes "", which
        // makes pointPay false.
        orderId = response.getPaymentOrderId() ?: orderId
        orderType = response.getPaymentOrderType() ?: ""
        // orderType is set before the amount and the method list because pointPay, read below,
        // depends on it.
        orderSkuCate = response.getOrderSkuCate()

        // Clearing before adding lets a repeated call replace the ids instead of appending to
        // them.
        orderSkuIds.clear()
        orderSkuIds.addAll(response.getOrderSkuIdList())

        orderSkuIdCountPairList.clear()
        orderSkuIdCountPairList.addAll(response.getOrderSkuIdCountPairList())

        // A missing amount becomes "". Only the field chosen by pointPay is written.
        response.getPaymentAmount().orEmpty().let {
            if (pointPay) {
                orderPointAmount = it
            } else {
                orderCashAmount = it
            }
        }
        orderCreatedTimePoint = response.getOrderCreatedTimePoint()

        // The list and the selection are reset before rebuilding, so a previous method can never
        // stay selected.
        supportPaymentMethodList.clear()
        selectedPaymentMethod = null
        (if (pointPay) response.getSupportedPointsPaymentMethodList() else response.getSupportedCashPaymentMethodList())
            ?.map { item ->
                val tip = item.first
                val methodEnum = item.second
                // This when has no else branch, so it must cover every PaymentMethodEnum value.
                // Adding a value to the enum stops this from compiling until a branch is added.
                when (methodEnum) {
                    PaymentMethodEnum.ALI_PAY,
                    PaymentMethodEnum.ALI_HK_PAY -> {
                        // Both Alipay variants pass true as the third argument. The WeChat
                        // variants leave that argument at its default.
                        ThirdAppPaymentMethod(
                            methodEnum,
                            tip,
                            true,
                        )
                    }

                    PaymentMethodEnum.WECHAT_PAY,
                    PaymentMethodEnum.WECHAT_HK_PAY -> {
                        ThirdAppPaymentMethod(
                            methodEnum,
                            tip,
                        )
                    }

                    PaymentMethodEnum.OBNOTRO_PAY -> {
                        // Reads orderCashAmount, which was written above. That is why the amount
                        // is assigned before the list is built.
                        ObnotroWalletPaymentMethod(
                            methodValue = tip,
                            orderPaymentAmount = orderCashAmount
                        )
                    }

                    // Reachable only when pointPay chose the points list above.
                    PaymentMethodEnum.POINTS_PAY -> {
                        ObnotroPointsPaymentMethod(
                            methodValue = tip
                        )
                    }
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { supportPaymentMethodList.addAll(it) }

        // Marks the chosen method itself as selected as well as storing it. Nothing happens when
        // the list is empty.
        preferredPaymentMethod?.let {
            it.isSelected = true
            selectedPaymentMethod = it
        }

        // Always returns true. Nothing in this method reports a failure.
        return true
    }

    // java api
    fun inflatePaymentDataByJavaApi(response: QueryVirtualPaymentsResponse): Boolean {
        // Same order-field handling as the Ruby path, including the orderId fallback and the ""
        // orderType default.
        orderId = response.getPaymentOrderId() ?: orderId
        orderType = response.getPaymentOrderType() ?: ""
        orderSkuCate = response.getOrderSkuCate()

        orderSkuIds.clear()
        orderSkuIds.addAll(response.getOrderSkuIdList())

        orderSkuIdCountPairList.clear()
        orderSkuIdCountPairList.addAll(response.getOrderSkuIdCountPairList())

        response.getPaymentAmount().orEmpty().let {
            if (pointPay) {
                orderPointAmount = it
            } else {
                orderCashAmount = it
            }
        }
        orderCreatedTimePoint = response.getOrderCreatedTimePoint()

        supportPaymentMethodList.clear()
        selectedPaymentMethod = null
        // Only the cash list is read, even for point orders. mapNotNull drops POINTS_PAY and any
        // other method not listed.
        response.getSupportedCashPaymentMethodList()
            ?.mapNotNull { item ->
                val tip = item.first
                val methodEnum = item.second
                when (methodEnum) {
                    PaymentMethodEnum.ALI_PAY,
                    PaymentMethodEnum.ALI_HK_PAY -> {
                        ThirdAppPaymentMethod(
                            methodEnum,
                            tip,
                            true,
                        )
                    }

                    PaymentMethodEnum.WECHAT_PAY,
                    PaymentMethodEnum.WECHAT_HK_PAY -> {
                        ThirdAppPaymentMethod(
                            methodEnum,
                            tip,
                        )
                    }

                    PaymentMethodEnum.OBNOTRO_PAY -> {
                        ObnotroWalletPaymentMethod(
                            methodValue = tip,
                            orderPaymentAmount = orderCashAmount,
                        )
                    }

                    else -> null
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { supportPaymentMethodList.addAll(it) }

        // Methods that cannot be chosen are appended after the supported ones. Only OBNOTRO_PAY is
        // kept, built disabled with item.third as its reason. The firstOrNull fallback reaches it
        // only if the supported list added nothing.
        response.getUnSupportedChooseCashPaymentMethodList()
            ?.mapNotNull { item ->
                val tip = item.first
                val methodEnum = item.second
                when (methodEnum) {
                    PaymentMethodEnum.OBNOTRO_PAY -> {
                        ObnotroWalletPaymentMethod(
                            methodValue = tip,
                            orderPaymentAmount = orderCashAmount,
                            isEnabled = false,
                            disableReason = item.third
                        )
                    }

                    else -> null
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { supportPaymentMethodList.addAll(it) }

        // Runs after both lists are added, so the disabled wallet is also a candidate.
        preferredPaymentMethod?.let {
            it.isSelected = true
            selectedPaymentMethod = it
        }

        return true
    }

    /**
     * Sets each third-party method's recommendSlotTip from the matching tip in the response, using
     * "" when that tip is absent. Then it rebuilds the bottom hints. It should run after a
     * payment-data inflate, because only method objects already in the list receive tips.
     */
    fun inflateRecommendSlotData(response: QueryRecommendSlotByNameResponse) {
        // 第三方支付slot提示
        (supportPaymentMethodList.filter { it is ThirdAppPaymentMethod } as? List<ThirdAppPaymentMethod>)
            ?.forEach { thirdAppMethod ->
                val tip = when (thirdAppMethod.methodEnum) {
                    // Each branch takes the first element of the tip pair. Methods outside these
                    // four are skipped without changing their tip.
                    PaymentMethodEnum.ALI_PAY -> {
                        response.getAlipayNativeTip()?.first.orEmpty()
                    }

                    PaymentMethodEnum.ALI_HK_PAY -> {
                        response.getAlipayHKTip()?.first.orEmpty()
                    }

                    PaymentMethodEnum.WECHAT_PAY -> {
                        response.getWechatNativeTip()?.first.orEmpty()
                    }

                    PaymentMethodEnum.WECHAT_HK_PAY -> {
                        response.getWechatHKTip()?.first.orEmpty()
                    }

                    else -> return@forEach
                }

                // Overwrites any earlier tip on each call.
                thirdAppMethod.recommendSlotTip = tip
            }

        // 底部slot提示
        recommendTip.clear()
        // The virtual or general hint list is chosen by category. Missing text or link becomes "",
        // and an empty result leaves recommendTip empty after the clear.
        if (isVirtualSkuPay) {
            response.getValidPaymentBottomHintVirtual()?.map {
                PaymentSlotBean(it.textValue.orEmpty(), it.link.orEmpty())
            }
        } else {
            response.getValidPaymentBottomHint()?.map {
                PaymentSlotBean(it.textValue.orEmpty(), it.link.orEmpty())
            }
        }?.takeIf { it.isNotEmpty() }?.let { recommendTip.addAll(it) }
    }

    /**
     * Copies wallet state into the wallet method, preferring each endpoint response and falling
     * back to the cached login user. It does nothing when the method list has no wallet method.
     */
    fun inflateObnotroWalletPay(
        userQuickPayResponse: QueryAccountConfigDataResponse?,
        walletResponse: QueryCoinInfoResponse?,
        serviceQuickModel: QueryWalletSettingsResponse?
    ) {
        // The local copy evaluates the list-scanning getter once and shadows it for the rest of
        // the method.
        val obnotroWalletPaymentMethodIns = obnotroWalletPaymentMethodIns

        obnotroWalletPaymentMethodIns ?: return

        // Stays null when both the response and the login user lack the value, which makes
        // shouldRequestCoinSku false.
        obnotroWalletPaymentMethodIns.userWalletActivated =
            walletResponse?.getUserCoinHasActivated()
                ?: UserManager.loginUser?.walletActivated

        // Defaults to false when neither source provides a value.
        obnotroWalletPaymentMethodIns.userWalletQuickEnabled =
            userQuickPayResponse?.isQuickPaySwitchOpen()
                ?: UserManager.loginUser?.isOpenQuickPay
                ?: false

        // Can end up null if both sources lack a balance.
        obnotroWalletPaymentMethodIns.userWalletBalanceAmount =
            walletResponse?.totalBalance
                ?: UserManager.loginUser?.wallet_balance

        // Parsed strictly: only the exact strings "true" and "false" are accepted. Anything else,
        // or a missing value, gives false.
        obnotroWalletPaymentMethodIns.quickPayFeatureEnabled =
            serviceQuickModel?.quickPayEnabled?.toBooleanStrictOrNull() ?: false

        // Passed through as-is, with no parsing and no default.
        obnotroWalletPaymentMethodIns.quickPayFeatureAcceptedMaxAmount =
            serviceQuickModel?.quickPayMaxAmount
    }

    /**
     * Merges native and abroad coin SKUs into one list for the wallet method. Native items come
     * first, each tagged with its site area.
     */
    fun inflateCoinListByResponse(
        response: QueryCoinSkuInfoResponse?,
        abroad: QueryCoinSkuInfoResponse?
    ) {
        val obnotroWalletPaymentMethodIns = obnotroWalletPaymentMethodIns

        obnotroWalletPaymentMethodIns ?: return

        // When both responses are missing, null is passed rather than an empty list.
        if (response == null && abroad == null) {
            obnotroWalletPaymentMethodIns.inflateCoinSkuList(null)
            return
        }

        val retData = mutableListOf<CoinSkuUIData>()
        // A missing single response counts as empty. Items that mapByResponse maps to null are
        // dropped.
        for (item in (response ?: emptyList())) {
            CoinSkuUIData.mapByResponse(item, SiteAreaEnum.NATIVE)?.let { retData.add(it) }
        }

        for (item in (abroad ?: emptyList())) {
            CoinSkuUIData.mapByResponse(item, SiteAreaEnum.ABROAD)?.let { retData.add(it) }
        }

        obnotroWalletPaymentMethodIns.inflateCoinSkuList(retData)
    }

    /**
     * Sets the points balance from the response, or from the cached user info converted to a
     * string. It does nothing without a points method, so it has no effect on cash orders built by
     * the Ruby path.
     */
    fun inflatePointsPayData(response: QueryMyPointsResponse?) {
        (supportPaymentMethodList.find { it is ObnotroPointsPaymentMethod }
                as? ObnotroPointsPaymentMethod)?.let {
            it.pointsBalance =
                response?.getUserPointsBalance()
                    ?: MainActivity.userInfo?.userPointsBalance?.toString()
        }
    }

    /**
     * Keeps only response SKUs whose id is in orderSkuIds, in the order of the response rather
     * than the id list. Then it maps them to UI data with their counts.
     */
    fun inflateOrderSkuData(response: BatchQuerySkuResponse) {
        val res = ArrayList<SkuEndpointModel>()
        val idList = orderSkuIds

        for (item in response) {
            val id = item.skuId.orEmpty()
            // A linear search of the id list runs for each response item.
            if (id in idList) {
                res.add(item)
            }
        }

        val finalRes = ArrayList<PLPItemUIData>()
        for (item in res) {
            // When orderSkuCate parses to null, every item is dropped and orderSkuList ends up
            // empty.
            val carType = SkuTypeOption.parseCate(orderSkuCate)
            val mapResult =
                carType?.let {
                    var currType = it
                    // A lucky-bag item inside a game order is mapped with the LUCKY_BAG type
                    // instead of GAME.
                    if (currType == SkuTypeOption.GAME && item.isLuckyBag()) {
                        currType = SkuTypeOption.LUCKY_BAG
                    }

                    PLPItemUIData.mapBySkuEndpointModel(item, currType)
                }
            mapResult
                ?.also { result ->
                    val resCount = orderSkuIdCountPairList
                        .find { pair -> pair.first == result.skuId }
                    // The count comes from the pair list, defaulting to 1 when no pair matches the
                    // SKU id.
                    result.skuCount = SkuCountUIData.createDefault(resCount?.second ?: 1)
                }
                ?.also { finalRes.add(it) }
        }

        // The old list is replaced only after every item has been processed.
        orderSkuList.clear()
        orderSkuList.addAll(finalRes)
    }

}
