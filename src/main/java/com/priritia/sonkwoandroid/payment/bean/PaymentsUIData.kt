/*
 * Turns an order payment response into one PaymentsUIData for the payment screen, or into null
 * when a required order field is missing, the create time can't be parsed, or no payment method is
 * offered. Each converter collects the SKU ids, turns the create time into milliseconds, and
 * builds the checkout hints from the highest-weight hint slot. It then adds one PaymentItemUIData
 * for each payment method present in paymentsDetail, in a fixed order. Each method's promotion tip
 * comes from its own slot: the first link whose period is in progress or long-termed, with chs
 * preferred over default. Only the OrderPaymentDetailResponse converter adds the POINTS_PAY and
 * OBNOTRO_PAY entries with the balances passed in; checkIsRecommendPayment flags only ALI_PAY and
 * ALI_HK_PAY as recommended.
 */
package com.priritia.sonkwoandroid.payment.bean

import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPaymentsResponse
import com.obnotro.base.dal.endpoints.main.response.OrderPaymentDetailResponse
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

/**
 * Screen model for one order. orderNumber is the order id, goodsNum is the count of order games as
 * text, and idList holds only the SKU ids that were present. totalPayPrice repeats the order
 * subtotal that each payment item also carries.
 */
data class PaymentsUIData(
    val orderCate: String,
    val orderNumber: String,
    val goodsNum: String,
    val idList: ArrayList<String>? = null,
    val totalPayPrice: String,
    val paymentsList: List<PaymentItemUIData>,
    val recommendTip: List<PaymentSlotBean>,
    val orderType: SubmitOrderTypeEnum,
    val createTime: Long
)

/**
 * Returns null as soon as a required order field is missing or can't be parsed, or when no payment
 * method is offered. obnotroPayData and pointsPayData are never checked here; they are only
 * attached to the OBNOTRO_PAY and POINTS_PAY items, so either may be null.
 */
fun OrderPaymentDetailResponse.toThis(
    slotByNameResponse: QueryRecommendSlotByNameResponse?,
    obnotroPayData: ObnotroPayData?, // 果币余额
    pointsPayData: PointsPayData?, // 维C余额
): PaymentsUIData? {
    /**
     * Filled as a side effect inside the skuCount block. Games without a SKU id are skipped, so
     * this list can be shorter than skuCount.
     */
    val simpleSkuList = arrayListOf<String>()
    /**
     * skuCount counts every game, with or without a SKU id: three games where one lacks a sku give
     * skuCount 3 and two ids. A null orderGames ends the conversion with null, while an empty list
     * gives 0 and the conversion goes on.
     */
    val skuCount = orderDetail?.orderGames?.let { list ->
        orderDetail?.orderGames?.forEach { game ->
            val gameSkuId = game.sku?.id ?: return@forEach
            simpleSkuList.add(gameSkuId)
        }
        list.size
    } ?: return null
    /**
     * Each of these required fields makes the whole function return null when it is missing, so
     * the order of these checks doesn't change the result.
     */
    val orderId = orderDetail?.orderId ?: return null
    val orderSubtotal = orderDetail?.orderSubtotal ?: return null
    /**
     * When parseType yields null for the order type, the conversion stops with null.
     */
    val sote = SubmitOrderTypeEnum.parseType(orderDetail?.orderType) ?: return null
    val orderCreateTime = orderDetail?.orderCreateTime ?: return null
    val orderCate = orderDetail?.orderCate ?: return null
    // 10位为秒级时间戳, 转为毫秒; 13位已是毫秒
    val ocmsTime = when (orderCreateTime.length) {
        // Ten digits are read as seconds: "1700000000" becomes 1700000000000 ms. A ten-character
        // value that isn't a number makes the function return null.
        10 -> {
            orderCreateTime.toLongOrNull()?.let {
                it * 1000
            } ?: return null
        }

        // Thirteen digits are used unchanged as milliseconds. Any other length falls to null below
        // and also ends the conversion, so an 11-digit value is rejected.
        13 -> {
            orderCreateTime.toLongOrNull() ?: return null
        }

        else -> null
    } ?: return null

    /**
     * Checkout hints go into the screen-level recommendTip, apart from each method's own tip. An
     * absent response or an empty slot list just leaves this list empty and is not a failure.
     */
    val freeHintSlotList = arrayListOf<PaymentSlotBean>()
        .apply {
            // Picks one slot and keeps all its usable links. The slot list is copied, sorted by
            // weight descending and its first entry taken, so weights 1, 5, 3 select the weight-5
            // slot. A link is kept only if checkPeriodStatus reports IN_PROGRESS or LONG_TERMED
            // and its text is not null.
            val textLinkList = slotByNameResponse?.checkOutHintSlot
                ?.toMutableList()
                ?.apply {
                    // A single-slot list needs no sort. sortByDescending is stable, so slots of
                    // equal weight keep their response order and the earlier one wins.
                    if (this.size > 1) {
                        sortByDescending { it.weight }
                    }
                }
                ?.firstOrNull()
                ?.theme
                ?.textLinks
                ?.filter { bean ->
                    (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                }
                ?.filter { it.text != null }
            // Each kept link becomes one hint. Its text is chs, else default, else an empty
            // string, so a link whose text has neither still adds an empty hint.
            textLinkList?.forEach { bean ->
                val text = bean.text?.chs ?: bean.text?.default ?: ""
                // A missing link is stored as an empty string, and the hint is still added.
                val link = bean.link ?: ""
                add(PaymentSlotBean(text = text, link = link))
            }
        }

    /**
     * Items are added in a fixed order: POINTS_PAY, ALI_PAY, ALI_HK_PAY, WECHAT_PAY,
     * WECHAT_HK_PAY, OBNOTRO_PAY. Each appears only when its field in paymentsDetail is non-null;
     * the contents of that field are not read.
     */
    val payList = arrayListOf<PaymentItemUIData>()
        .apply {
            // 维C
            paymentsDetail?.pointsPay?.let {
                // The points entry gets no promotion tip and carries the caller's pointsPayData,
                // which may be null.
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.POINTS_PAY,
                        isRecommend =  checkIsRecommendPayment(PaymentMethodEnum.POINTS_PAY),
                        recommendTip = "",
                        totalPayPrice = orderSubtotal,
                        pointsPayData = pointsPayData,
                    )
                )
            }
            // 支付宝
            paymentsDetail?.alipay?.let {
                // The ALI_PAY tip picks the top-weight aliPaySlot as the hints do, and uses only
                // the first link with a valid period and non-null text. It takes that link's chs;
                // if chs is null, the same chain runs again to take that link's default, so chs
                // null with default "x" yields "x". The chs of later links is never looked at, and
                // a null slot list gives an empty tip.
                val aliPayPromotion = slotByNameResponse?.aliPaySlot?.let { list ->
                    slotByNameResponse.aliPaySlot
                        ?.toMutableList()
                        ?.apply {
                            if (this.size > 1) {
                                sortByDescending { it.weight }
                            }
                        }
                        ?.firstOrNull()
                        ?.theme
                        ?.textLinks
                        ?.filter { bean ->
                            (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                        }
                        ?.filter { it.text != null }
                        ?.firstOrNull()
                        ?.text?.chs
                        ?: slotByNameResponse.aliPaySlot
                            ?.toMutableList()
                            ?.apply {
                                if (this.size > 1) {
                                    sortByDescending { it.weight }
                                }
                            }
                            ?.firstOrNull()
                            ?.theme
                            ?.textLinks
                            ?.filter { bean ->
                                (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                            }
                            ?.filter { it.text != null }
                            ?.firstOrNull()
                            ?.text?.default ?: ""
                } ?: ""
                // Every item's totalPayPrice is the order subtotal unchanged; no amount is worked
                // out per method here.
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.ALI_PAY,
                        isRecommend =  checkIsRecommendPayment(PaymentMethodEnum.ALI_PAY),
                        recommendTip = aliPayPromotion,
                        totalPayPrice = orderSubtotal,
                    )
                )
            }
            // 支付宝港澳台
            paymentsDetail?.aliHKPay?.let {
                // Same selection as ALI_PAY, but reading aliHKPaySlot: chs of the first valid
                // link, else its default, else an empty string.
                val aliHKPayPromotion = slotByNameResponse?.aliHKPaySlot?.let { list ->
                    slotByNameResponse.aliHKPaySlot
                        ?.toMutableList()
                        ?.apply {
                            if (this.size > 1) {
                                sortByDescending { it.weight }
                            }
                        }
                        ?.firstOrNull()
                        ?.theme
                        ?.textLinks
                        ?.filter { bean ->
                            (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                        }
                        ?.filter { it.text != null }
                        ?.firstOrNull()
                        ?.text?.chs
                        ?: slotByNameResponse.aliHKPaySlot
                            ?.toMutableList()
                            ?.apply {
                                if (this.size > 1) {
                                    sortByDescending { it.weight }
                                }
                            }
                            ?.firstOrNull()
                            ?.theme
                            ?.textLinks
                            ?.filter { bean ->
                                (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                            }
                            ?.filter { it.text != null }
                            ?.firstOrNull()
                            ?.text?.default ?: ""
                } ?: ""
                // ALI_HK_PAY is one of the two types checkIsRecommendPayment marks as recommended,
                // so this entry and ALI_PAY can both have isRecommend set to true.
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.ALI_HK_PAY,
                        isRecommend =  checkIsRecommendPayment(PaymentMethodEnum.ALI_HK_PAY),
                        recommendTip = aliHKPayPromotion,
                        totalPayPrice = orderSubtotal,
                    )
                )
            }
            // 微信
            paymentsDetail?.wechatPay?.let {
                // The WECHAT_PAY tip comes from wechatPaySlot by the same rule; missing or
                // out-of-period links give an empty tip.
                val wechatPayPromotion = slotByNameResponse?.wechatPaySlot?.let { list ->
                    slotByNameResponse.wechatPaySlot
                        ?.toMutableList()
                        ?.apply {
                            if (this.size > 1) {
                                sortByDescending { it.weight }
                            }
                        }
                        ?.firstOrNull()
                        ?.theme
                        ?.textLinks
                        ?.filter { bean ->
                            (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                        }
                        ?.filter { it.text != null }
                        ?.firstOrNull()
                        ?.text?.chs
                        ?: slotByNameResponse.wechatPaySlot
                            ?.toMutableList()
                            ?.apply {
                                if (this.size > 1) {
                                    sortByDescending { it.weight }
                                }
                            }
                            ?.firstOrNull()
                            ?.theme
                            ?.textLinks
                            ?.filter { bean ->
                                (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                            }
                            ?.filter { it.text != null }
                            ?.firstOrNull()
                            ?.text?.default ?: ""
                } ?: ""
                // checkIsRecommendPayment returns false for WECHAT_PAY, so isRecommend is false
                // here.
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.WECHAT_PAY,
                        isRecommend =  checkIsRecommendPayment(PaymentMethodEnum.WECHAT_PAY),
                        recommendTip = wechatPayPromotion,
                        totalPayPrice = orderSubtotal,
                    )
                )
            }
            // 微信港澳台
            paymentsDetail?.wechatHKPay?.let {
                // WECHAT_HK_PAY builds the chs and default candidates as two separate values. The
                // choice is the same as for the other methods: both read the first valid link of
                // the top-weight wechatHKPaySlot.
                val chsPromotionSlot = slotByNameResponse?.wechatHKPaySlot
                    ?.toMutableList()
                    ?.apply {
                        if (this.size > 1) {
                            sortByDescending { it.weight }
                        }
                    }
                    ?.firstOrNull()
                    ?.theme
                    ?.textLinks
                    ?.filter { bean ->
                        (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                    }
                    ?.filter { it.text != null }
                    ?.firstOrNull()
                    ?.text?.chs
                // Null when the slot list is null or empty, when no link passes the filters, or
                // when the first valid link has no default.
                val defaultPromotionSlot = slotByNameResponse?.wechatHKPaySlot
                    ?.toMutableList()
                    ?.apply {
                        if (this.size > 1) {
                            sortByDescending { it.weight }
                        }
                    }
                    ?.firstOrNull()
                    ?.theme
                    ?.textLinks
                    ?.filter { bean ->
                        (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                    }
                    ?.filter { it.text != null }
                    ?.firstOrNull()
                    ?.text?.default
                // chs wins over default, and an empty string is used when both are null.
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.WECHAT_HK_PAY,
                        isRecommend = checkIsRecommendPayment(PaymentMethodEnum.WECHAT_HK_PAY),
                        recommendTip = chsPromotionSlot ?: defaultPromotionSlot ?: "",
                        totalPayPrice = orderSubtotal,
                    )
                )
            }
            // Sonkwo账户
            paymentsDetail?.obnotroPay?.let {
                // The account balance is attached only to this entry; a null obnotroPayData is
                // passed through as is.
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.OBNOTRO_PAY,
                        isRecommend = checkIsRecommendPayment(PaymentMethodEnum.OBNOTRO_PAY),
                        recommendTip = "",
                        totalPayPrice = orderSubtotal,
                        obnotroPayData = obnotroPayData,
                    )
                )
            }
        }

    /**
     * An order whose fields are all valid but which has no payment method still yields null, so
     * callers get no screen model rather than an empty list.
     */
    if (payList.isEmpty()) return null
    /**
     * goodsNum counts every game, while idList holds only the games that had a SKU id.
     */
    return PaymentsUIData(
        orderCate = orderCate,
        orderNumber = orderId,
        goodsNum = skuCount.toString(),
        idList = simpleSkuList,
        totalPayPrice = orderSubtotal,
        paymentsList = payList,
        recommendTip = freeHintSlotList,
        orderType = sote,
        createTime = ocmsTime
    )
}

/**
 * Same conversion as the OrderPaymentDetailResponse variant, with two differences. Hints come from
 * checkOutHintVirtualSlot, and only ALI_PAY, ALI_HK_PAY, WECHAT_PAY and WECHAT_HK_PAY items can be
 * made; no balances are passed in.
 */
fun QueryVirtualPaymentsResponse.toThis(
    slotByNameResponse: QueryRecommendSlotByNameResponse?,
): PaymentsUIData? {
    // Holds only the SKU ids that are present; skuCount below still counts games without one.
    val simpleSkuList = arrayListOf<String>()
    // A null orderGames returns null; an empty list gives skuCount 0.
    val skuCount = orderDetail?.orderGames?.let { list ->
        orderDetail?.orderGames?.forEach { game ->
            val gameSkuId = game.sku?.id ?: return@forEach
            simpleSkuList.add(gameSkuId)
        }
        list.size
    } ?: return null
    // A missing required field, or an order type that parseType can't map, ends the conversion
    // with null.
    val orderId = orderDetail?.orderId ?: return null
    val orderSubtotal = orderDetail?.orderSubtotal ?: return null
    val sote = SubmitOrderTypeEnum.parseType(orderDetail?.orderType) ?: return null
    val orderCreateTime = orderDetail?.orderCreateTime ?: return null
    val orderCate = orderDetail?.orderCate ?: return null
    // 10位为秒级时间戳, 转为毫秒; 13位已是毫秒
    val ocmsTime = when (orderCreateTime.length) {
        // Seconds to milliseconds: "1700000000" becomes 1700000000000. A non-numeric ten-character
        // value returns null.
        10 -> {
            orderCreateTime.toLongOrNull()?.let {
                it * 1000
            } ?: return null
        }

        // Thirteen digits pass through as milliseconds; other lengths reach null and end the
        // conversion.
        13 -> {
            orderCreateTime.toLongOrNull() ?: return null
        }

        else -> null
    } ?: return null

    // Built from checkOutHintVirtualSlot rather than checkOutHintSlot, with the same top-weight
    // slot choice and the same period and text filters.
    val freeHintSlotList = arrayListOf<PaymentSlotBean>()
        .apply {
            val textLinkList = slotByNameResponse?.checkOutHintVirtualSlot
                ?.toMutableList()
                ?.apply {
                    if (this.size > 1) {
                        sortByDescending { it.weight }
                    }
                }
                ?.firstOrNull()
                ?.theme
                ?.textLinks
                ?.filter { bean ->
                    (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                }
                ?.filter { it.text != null }
            // Text falls back from chs to default to an empty string, and a null link becomes an
            // empty string.
            textLinkList?.forEach { bean ->
                val text = bean.text?.chs ?: bean.text?.default ?: ""
                val link = bean.link ?: ""
                add(PaymentSlotBean(text = text, link = link))
            }
        }

    // Items follow the order ALI_PAY, ALI_HK_PAY, WECHAT_PAY, WECHAT_HK_PAY. Each is added only
    // when its paymentsDetail field is non-null.
    val payList = arrayListOf<PaymentItemUIData>()
        .apply {
            // 支付宝
            paymentsDetail?.alipay?.let {
                // Takes the chs of the first in-period link with text from the heaviest
                // aliPaySlot, then that link's default, then an empty string.
                val aliPayPromotion = slotByNameResponse?.aliPaySlot?.let { list ->
                    slotByNameResponse.aliPaySlot
                        ?.toMutableList()
                        ?.apply {
                            if (this.size > 1) {
                                sortByDescending { it.weight }
                            }
                        }
                        ?.firstOrNull()
                        ?.theme
                        ?.textLinks
                        ?.filter { bean ->
                            (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                        }
                        ?.filter { it.text != null }
                        ?.firstOrNull()
                        ?.text?.chs
                        ?: slotByNameResponse.aliPaySlot
                            ?.toMutableList()
                            ?.apply {
                                if (this.size > 1) {
                                    sortByDescending { it.weight }
                                }
                            }
                            ?.firstOrNull()
                            ?.theme
                            ?.textLinks
                            ?.filter { bean ->
                                (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                            }
                            ?.filter { it.text != null }
                            ?.firstOrNull()
                            ?.text?.default ?: ""
                } ?: ""
                // Like every item here, the amount is the order subtotal.
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.ALI_PAY,
                        isRecommend =  checkIsRecommendPayment(PaymentMethodEnum.ALI_PAY),
                        recommendTip = aliPayPromotion,
                        totalPayPrice = orderSubtotal,
                    )
                )
            }
            // 支付宝港澳台
            paymentsDetail?.aliHKPay?.let {
                // Same rule, applied to aliHKPaySlot.
                val aliHKPayPromotion = slotByNameResponse?.aliHKPaySlot?.let { list ->
                    slotByNameResponse.aliHKPaySlot
                        ?.toMutableList()
                        ?.apply {
                            if (this.size > 1) {
                                sortByDescending { it.weight }
                            }
                        }
                        ?.firstOrNull()
                        ?.theme
                        ?.textLinks
                        ?.filter { bean ->
                            (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                        }
                        ?.filter { it.text != null }
                        ?.firstOrNull()
                        ?.text?.chs
                        ?: slotByNameResponse.aliHKPaySlot
                            ?.toMutableList()
                            ?.apply {
                                if (this.size > 1) {
                                    sortByDescending { it.weight }
                                }
                            }
                            ?.firstOrNull()
                            ?.theme
                            ?.textLinks
                            ?.filter { bean ->
                                (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                            }
                            ?.filter { it.text != null }
                            ?.firstOrNull()
                            ?.text?.default ?: ""
                } ?: ""
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.ALI_HK_PAY,
                        isRecommend =  checkIsRecommendPayment(PaymentMethodEnum.ALI_HK_PAY),
                        recommendTip = aliHKPayPromotion,
                        totalPayPrice = orderSubtotal,
                    )
                )
            }
            // 微信
            paymentsDetail?.wechatPay?.let {
                // Same rule, applied to wechatPaySlot.
                val wechatPayPromotion = slotByNameResponse?.wechatPaySlot?.let { list ->
                    slotByNameResponse.wechatPaySlot
                        ?.toMutableList()
                        ?.apply {
                            if (this.size > 1) {
                                sortByDescending { it.weight }
                            }
                        }
                        ?.firstOrNull()
                        ?.theme
                        ?.textLinks
                        ?.filter { bean ->
                            (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                        }
                        ?.filter { it.text != null }
                        ?.firstOrNull()
                        ?.text?.chs
                        ?: slotByNameResponse.wechatPaySlot
                            ?.toMutableList()
                            ?.apply {
                                if (this.size > 1) {
                                    sortByDescending { it.weight }
                                }
                            }
                            ?.firstOrNull()
                            ?.theme
                            ?.textLinks
                            ?.filter { bean ->
                                (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                            }
                            ?.filter { it.text != null }
                            ?.firstOrNull()
                            ?.text?.default ?: ""
                } ?: ""
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.WECHAT_PAY,
                        isRecommend =  checkIsRecommendPayment(PaymentMethodEnum.WECHAT_PAY),
                        recommendTip = wechatPayPromotion,
                        totalPayPrice = orderSubtotal,
                    )
                )
            }
            // 微信港澳台
            paymentsDetail?.wechatHKPay?.let {
                // The chs of the first valid link in the top-weight wechatHKPaySlot, or null.
                val chsPromotionSlot = slotByNameResponse?.wechatHKPaySlot
                    ?.toMutableList()
                    ?.apply {
                        if (this.size > 1) {
                            sortByDescending { it.weight }
                        }
                    }
                    ?.firstOrNull()
                    ?.theme
                    ?.textLinks
                    ?.filter { bean ->
                        (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                    }
                    ?.filter { it.text != null }
                    ?.firstOrNull()
                    ?.text?.chs
                // The default of that same link, used only when chs is null.
                val defaultPromotionSlot = slotByNameResponse?.wechatHKPaySlot
                    ?.toMutableList()
                    ?.apply {
                        if (this.size > 1) {
                            sortByDescending { it.weight }
                        }
                    }
                    ?.firstOrNull()
                    ?.theme
                    ?.textLinks
                    ?.filter { bean ->
                        (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.IN_PROGRESS) || (PeriodStatusEnum.checkPeriodStatus(bean.startTimePoint, bean.endTimePoint) == PeriodStatusEnum.LONG_TERMED)
                    }
                    ?.filter { it.text != null }
                    ?.firstOrNull()
                    ?.text?.default
                add(
                    PaymentItemUIData(
                        type = PaymentMethodEnum.WECHAT_HK_PAY,
                        isRecommend = checkIsRecommendPayment(PaymentMethodEnum.WECHAT_HK_PAY),
                        recommendTip = chsPromotionSlot ?: defaultPromotionSlot ?: "",
                        totalPayPrice = orderSubtotal,
                    )
                )
            }
        }
    // When no payment method is present, there is no screen model.
    if (payList.isEmpty()) return null
    return PaymentsUIData(
        orderCate = orderCate,
        orderNumber = orderId,
        goodsNum = skuCount.toString(),
        idList = simpleSkuList,
        totalPayPrice = orderSubtotal,
        paymentsList = payList,
        recommendTip = freeHintSlotList,
        orderType = sote,
        createTime = ocmsTime
    )
}

/**
 * Only ALI_PAY and ALI_HK_PAY return true. Every other type, including WECHAT_PAY, WECHAT_HK_PAY
 * and POINTS_PAY, is not recommended.
 */
private fun checkIsRecommendPayment(type: PaymentMethodEnum): Boolean {
    return when (type) {
        PaymentMethodEnum.ALI_PAY -> true
        PaymentMethodEnum.ALI_HK_PAY -> true
        else -> false
    }
}
