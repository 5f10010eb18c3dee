package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCheckoutStatusInfoResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuPriceJavaResponse
import com.obnotro.base.utils.getToTimestampInMs
import java.text.SimpleDateFormat
import unnamed.QuerySignInReminderSwitchResponse
import unnamed.SignInRecordModel
import unnamed.SignInRewardModel

/**
 * @see QueryVirtualPaymentsResponse.getOrderSkuIdList
 *
 * 获取订单中的商品ID列表
 */
public fun QueryVirtualPaymentsResponse.getOrderSkuIdList(): List<String> =
    orderDetail?.orderGames?.mapNotNull { data -> data.sku?.id?.takeIf { id -> id.isNotBlank() } }
        ?.distinct() ?: emptyList()

/**
 * 获取订单中的商品ID和数量的列表
 * @see QueryVirtualPaymentsResponse.getOrderSkuIdCountPairList
 */
public fun QueryVirtualPaymentsResponse.getOrderSkuIdCountPairList(): List<Pair<String, Int>> =
    orderDetail?.orderGames?.fold(mutableMapOf<String, Int>()) { acc, spu ->
        // 数量缺失或不大于0时按1计算
        val spuQuantity = spu.quantity?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        // Blank or missing sku ids are skipped. Repeated ids are merged by summing their
        // quantities. For example, two entries for id "A" with quantities "2" and "x" give ("A",
        // 3). The map keeps first-seen order, so toList follows the order of the order items.
        spu.sku?.id?.takeIf { data -> data.isNotBlank() }?.also { id ->
            acc[id] = acc.getOrElse(id) { 0 } + spuQuantity
        }
        // fold needs the accumulator returned on every step, even when the entry was skipped.
        acc
    }?.toList().orEmpty()

/**
 * 获取订单中的商品种类
 * @see QueryVirtualPaymentsResponse.getOrderSkuCate
 */
public fun QueryVirtualPaymentsResponse.getOrderSkuCate(): String? =
    orderDetail?.orderCate

/**
 * @see QueryVirtualPaymentsResponse.getPaymentAmount
 *
 * 获取订单需要付款的金额
 */
public fun QueryVirtualPaymentsResponse.getPaymentAmount(): String? =
    orderDetail?.orderSubtotal?.takeIf { data -> data.isNotBlank() }

/**
 * @see QueryVirtualPaymentsResponse.getOrderCreatedTimePoint
 *
 * 获取订单创建的时间戳（ms毫秒）
 */
public fun QueryVirtualPaymentsResponse.getOrderCreatedTimePoint(): String? =
    orderDetail?.orderCreateTime?.run {
        // The receiver here is the raw orderCreateTime string. Which formats it accepts depends on
        // getToTimestampInMs.
        getToTimestampInMs().toString()
    }

/**
 * @see QueryVirtualPaymentsResponse.getUnSupportedChooseCashPaymentMethodList
 *
 * 获取购买订单不支持的（现金）方式列表
 */
public fun QueryVirtualPaymentsResponse.getUnSupportedChooseCashPaymentMethodList():
    List<Triple<String, PaymentMethodEnum, String>>? = paymentsDetail?.run {
    // The result is null, not an empty list, when nothing was added or paymentsDetail is missing.
    mutableListOf<Triple<String, PaymentMethodEnum, String>>().also { list ->
        unSupportedPayments?.forEach { data ->
            (data.obnotroPay.takeIf { obnotroPay == null }?.let {
                Triple(it, PaymentMethodEnum.OBNOTRO_PAY, data.reasonValue.orEmpty())
            })?.let(list::add)
        }
    }.takeIf { data -> data.isNotEmpty() }
}

/**
 * @see QueryVirtualPaymentsResponse.getSupportedCashPaymentMethodList
 *
 * 获取购买订单支持的（现金）方式列表
 */
public fun QueryVirtualPaymentsResponse.getSupportedCashPaymentMethodList():
    List<Pair<String, PaymentMethodEnum>>? =
    paymentsDetail?.run {
        // Insertion order fixes the order the options come out in: Alipay, Alipay HK, WeChat,
        // WeChat HK, then obnotro pay. Blank values are kept here. The result is null when no
        // option is present or paymentsDetail is missing.
        mutableListOf<Pair<String, PaymentMethodEnum>>().also { list ->
            alipay?.let { list.add(Pair(it, PaymentMethodEnum.ALI_PAY)) }
            aliHKPay?.let { list.add(Pair(it, PaymentMethodEnum.ALI_HK_PAY)) }
            wechatPay?.let { list.add(Pair(it, PaymentMethodEnum.WECHAT_PAY)) }
            wechatHKPay?.let { list.add(Pair(it, PaymentMethodEnum.WECHAT_HK_PAY)) }
            obnotroPay?.let { list.add(Pair(it, PaymentMethodEnum.OBNOTRO_PAY)) }
        }
    }.takeIf { data -> data?.isNotEmpty() == true }

/**
 * 获取可用的（来自任意的支付选项）
 *
 * @see QueryVirtualPaymentsResponse.getAnyValidPaymentMethodValue
 * @return 可用的支付选项对应值
 */
public fun QueryVirtualPaymentsResponse.getAnyValidPaymentMethodValue(): String? =
    paymentsDetail?.run {
        // This fallback order differs from the supported-cash list. It is Alipay, WeChat, obnotro
        // pay, points, then the HK variants. Blank values are passed over here.
        alipay?.takeIf { data -> data.isNotBlank() }
            ?: wechatPay?.takeIf { data -> data.isNotBlank() }
            ?: obnotroPay?.takeIf { data -> data.isNotBlank() }
            ?: pointsPay?.takeIf { data -> data.isNotBlank() }
            ?: aliHKPay?.takeIf { data -> data.isNotBlank() }
            ?: wechatHKPay?.takeIf { data -> data.isNotBlank() }
    }

/**
 * Only the exact lowercase "complete" counts. Null or any other status gives false.
 */
public fun QueryVirtualPayResponse.getCompletedStatus(): Boolean = when (status) {
    "complete" -> true
    else -> false
}


/**
 * @see QueryVirtualPaymentsResponse.getSupportedPointsPaymentMethodList
 *
 * 获取购买订单支持的积分支付方式列表
 */
public fun QueryVirtualPaymentsResponse.getSupportedPointsPaymentMethodList():
    List<Pair<String, PaymentMethodEnum>>? =
    paymentsDetail?.run {
        // Only the points option is collected. Null is returned instead of an empty list when it
        // is absent.
        mutableListOf<Pair<String, PaymentMethodEnum>>().also { list ->
            pointsPay?.let { list.add(Pair(it, PaymentMethodEnum.POINTS_PAY)) }
        }
    }.takeIf { data -> data?.isNotEmpty() == true }

/**
 * @see HomeRecomTabModel.isTextTab
 *
 * 是否是文本Tab
 * */
public fun HomeRecomTabModel.isTextTab(): Boolean =
    (!isImageTab() && !tabTitle.isNullOrBlank())

/**
 * @see HomeRecomTabModel.isImageTab
 *
 * 是否是图片Tab
 * */
public fun HomeRecomTabModel.isImageTab(): Boolean =
    !tabIconOff.isNullOrBlank() && !tabIconOn.isNullOrBlank()

/**
 * @see HomeRecomTabModel.getImageTabImgWidHeiRate
 *
 * 获取图片Tab的单个icon的宽高比
 * */
public fun HomeRecomTabModel.getImageTabImgWidHeiRate(): Float? {
    // An image tab requires both icons. The ratio is unselected width divided by unselected
    // height, so "120" over "40" gives 3.0. A missing, non-numeric or non-positive size gives
    // null, which also rules out dividing by zero.
    if (!isImageTab()) return null
    val model = tabIconImgSize ?: return null
    return (model.unselectedImgWidth?.toFloatOrNull()?.takeIf { it > 0 } ?: return null)
        .div(model.unselectedImgHeight?.toFloatOrNull()?.takeIf { it > 0 } ?: return null)
}

/**
 * @see HomeRecomTabModel.isHomeActivityTab
 *
 * 是否是活动Tab
 * */
public fun HomeRecomTabModel.isHomeActivityTab(): Boolean =
    "2".equals(tabType)

/**
 * @see HomeRecomTabModel.isHomeRankingTab
 *
 * 是否是排行榜Tab
 * */
public fun HomeRecomTabModel.isHomeRankingTab(): Boolean =
    "3".equals(tabType)

/**
 * @see HomeRecomTabModel.isHomeRNTab
 *
 * 是否是RN原生入口的Tab
 * */
public fun HomeRecomTabModel.isHomeRNTab(): Boolean =
    "4".equals(tabType)

/**
 * @see HomeRecomTabModel.isHomeWebTab
 *
 * 是否是H5入口的Tab
 * */
public fun HomeRecomTabModel.isHomeWebTab(): Boolean =
    "5".equals(tabType)

/**
 * @see HomeRecomTabModel.getWeightInt
 *
 * 获取Tab的权重
 * */
public fun HomeRecomTabModel.getWeightInt(): Int =
    weight?.toIntOrNull() ?: 0

/**
 * @see QuerySignInReminderSwitchResponse.getSwitch
 * 获取当前签到提醒开关当前是否是打开的
 *
 * */
public fun QuerySignInReminderSwitchResponse.getSwitch(): Boolean =
    clockIn.toBoolean()

/**
 * @see SignInRecordModel.getSignedInByNormal
 *
 * 是否是正常签到的
 *
 * */
public fun SignInRecordModel.getSignedInByNormal(): Boolean =
    "1".equals(type)

/**
 * @see SignInRecordModel.getSignedInBySup
 *
 * 是否是补签的
 *
 * */
public fun SignInRecordModel.getSignedInBySup(): Boolean =
    "2".equals(type)

/**
 * @see SignInRecordModel.getSpecialReward
 *
 * 获取额外签到的奖励
 * */
public fun SignInRecordModel.getSpecialReward(): SignInRewardModel? =
    rewards?.getOrNull(0)

/**
 * The date is parsed as "yyyy-MM-dd" in the default time zone. The result is local midnight of
 * that day in epoch milliseconds. A blank or missing srcDate gives null.
 */
public fun SignInRecordModel.getSrcDateTimePoint(): Long? = try {
    // A new SimpleDateFormat is created on each call because instances are not thread-safe.
    val sdf = SimpleDateFormat("yyyy-MM-dd");
    sdf.parse(srcDate?.takeIf { it.isNotBlank() } ?: return null)?.time
} catch (e: Exception) {
    // A date that does not match the pattern gives null instead of throwing.
    null
}

/**
 * @see SignInRewardModel.getSrcDateTimePoint
 *
 * 根据目标日期模型获取签到的时间点
 * */
public fun SignInRewardModel.getSrcDateTimePoint(): Long? = try {
    // This uses the same parsing rules as the record version: local-midnight milliseconds, and
    // null for blank input.
    val sdf = SimpleDateFormat("yyyy-MM-dd");
    sdf.parse(srcDate?.takeIf { it.isNotBlank() } ?: return null)?.time
} catch (e: Exception) {
    // A malformed srcDate gives null instead of propagating the parse exception.
    null
}

/**
 * @see SignInRewardModel.getNeedAccSignedInDays
 *
 * 获取需要累计签到的天数才能达到获取当前签到的奖励
 * */
public fun SignInRewardModel.getNeedAccSignedInDays(): Int =
    days?.toIntOrNull() ?: 0

/**
 * @see SignInRewardModel.isAllDoneReward
 *
 * 获取当前奖励是否是全部完成的奖励
 * */
public fun SignInRewardModel.isAllDoneReward(): Boolean =
    allFlag?.toBoolean() == true

/**
 * @see QueryUserMemberInfoResponse.isMember
 *
 * 用户是否是会员
 * @return 是否是会员
 */
public fun QueryUserMemberInfoResponse.isMember(): Boolean =
    (memberLevel?.toDoubleOrNull()?.toInt() ?: 0) > 0

/**
 * @see QueryUserMemberInfoResponse.getHasConfirmed
 *
 * 用户是否已经同意会员协议
 * @return 是否同意会员协议 true 是 false 否
 */
public fun QueryUserMemberInfoResponse.getHasConfirmed(): Boolean =
    agreeVip?.toBoolean() == true

/**
 * @see QueryUserMemberInfoResponse.isTopLevelMember
 *
 * 用户是不是顶级会员
 * @return 是否是顶级会员 true 是 false 否
 */
public fun QueryUserMemberInfoResponse.isTopLevelMember(): Boolean =
    isTopLevel()?.toBoolean() == true

/**
 * @see BatchQuerySkuPriceJavaResponse.findActivePriceBySkuId
 *
 * 根据skuId获取激活价格
 * @param skuId sku Id
 * */
public fun BatchQuerySkuPriceJavaResponse.findActivePriceBySkuId(skuId: String?): String? =
    skuId?.takeIf { it.isNotBlank() }
        ?.let { it ->
            find { model -> model.skuId == it }?.activePrice
        }

/**
 * @see BatchQuerySkuCheckoutStatusInfoResponse.onPreSecKilEventSkuIds
 *
 * 获取秒杀尚未开始的sku
 * @return skuId列表 如果列表为空 返回null
 * */
public fun BatchQuerySkuCheckoutStatusInfoResponse.onPreSecKilEventSkuIds(): List<String>? =
    (this.filter { it.hasNotStartedSecKill.toBoolean() }.mapNotNull { it.skuId?.takeIf { id -> id.isNotBlank() } })
        .takeIf { it.isNotEmpty() }

/**
 * @see QuerySignInBaseConfig.getSignInConfigScore
 * 签到配置：用户每次签到获得的积量(显示用)
 *
 * */
public fun QuerySignInBaseConfig.getSignInConfigScore(): String =
    score.orEmpty()
