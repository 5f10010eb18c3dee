/*
 * Holds the state of the order-submission screen and derives every total, discount and display
 * string from it. Callers set the basics with inflateBasic and then load SKUs through one of four
 * inflaters, each of which replaces submitSkuList. After that they feed in coupon, member/points
 * and address responses. Derived values are recomputed on each read, so they always reflect the
 * current fields. Coupons move from userAvailableCouponList through inflateOptimalOrderCoupon or
 * changeSubmitCoupon into submitCoupon, which actualAmount subtracts together with any points
 * deduction. Whether coupons, points and freight apply depends on submitSkuCate and on whether
 * submitPointsRedeemId is blank.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.endpoints.forum.response.allUsageHintStr
import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.constans.KeySourceEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.CouponReceivedResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryJavaApiSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserAddressListResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualSkuInventoryResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuInfoModel
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderMemberRelationDataResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.getCouponTicketId
import com.obnotro.base.dal.endpoints.forum.response.defaultAddressId
import com.obnotro.base.dal.endpoints.forum.response.getFirstAddressId
import com.obnotro.base.dal.endpoints.forum.response.findTicketIdsByCouponId
import com.obnotro.base.dal.endpoints.forum.response.getTimeValidGiftPacks
import com.obnotro.base.dal.endpoints.forum.response.skuContainsNameCountPairList
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.forum.response.isMemberCoupon
import com.obnotro.base.dal.endpoints.forum.response.isMemberPricingCoupon
import com.obnotro.base.dal.endpoints.forum.response.isPriceDiscount
import com.obnotro.base.dal.endpoints.forum.response.getOffPrice
import com.obnotro.base.dal.endpoints.forum.response.isPercentDiscount
import com.obnotro.base.dal.endpoints.forum.response.getValueRate
import com.obnotro.base.dal.endpoints.forum.response.isWhiteListCoupon
import com.obnotro.base.dal.endpoints.forum.response.isBlackListCoupon
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculatorV2
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.dal.endpoints.main.response.CartItemModel
import com.obnotro.base.dal.endpoints.main.response.FetchUserAddressInfoResponse
import com.obnotro.base.dal.endpoints.main.response.allInSteamOwnSkuIds
import com.obnotro.base.dal.endpoints.main.response.findSkuCountDataById
import com.obnotro.base.dal.endpoints.main.response.getExpressTextByFirstNeed
import com.obnotro.base.dal.endpoints.main.response.getExpressTextByFirstAvailable
import com.obnotro.base.dal.endpoints.main.response.getDefaultAddressId
import com.obnotro.base.dal.endpoints.main.response.getFirstAddressId
import com.obnotro.base.dal.endpoints.main.response.PointsRedeemSkuModel
import com.obnotro.base.dal.endpoints.main.response.QueryPointsRedeemDataResponse
import com.obnotro.base.dal.endpoints.service.getCover
import com.obnotro.base.dal.endpoints.service.getTitle
import com.obnotro.base.dal.endpoints.service.getSupportCash
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.ext.tryToThousandthsFormattedNumber
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.getDeviceTimeMs
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.AddressUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData

import java.math.BigDecimal

/**
 * Several constructor parameters are plain parameters rather than properties. Each one only seeds
 * the mutable property of the same name declared in the body, so later writes go to that property.
 */
class PreOrderBizData(
    var submitSiteArea:SiteAreaEnum = SiteAreaEnum.ABROAD,
    val srcSubmitSkuIdCountList: MutableList<Pair<String,Int>> = mutableListOf(),
    /** 非空则为积分兑换的订单结算 */
    var submitPointsRedeemId: String = "",
    var submitSkuCate: SkuTypeOption = SkuTypeOption.GAME,
    var submitOrderType:String = "",
    /** 当前选中的优惠券 */
    var submitCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    /** 可用的优惠券数 */
    var submitUsableCouponCount:Int = 0,
    var optimalCouponId:String? = null,
    memberRelationData: PreOrderMemberRelationData? = null,
    targetPieceCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    submitAddress:AddressUIData? = null,
    expressInfo: ExpressInfo? = null,
    skuContainsList: List<Pair<String,String>>? = null,
    disablePieceCoupon:Boolean = false// 禁用凑单优惠券
) {
    /**
     * Each inflater clears this list and refills it from the response it receives, so it holds
     * only the last SKU load. The list instance itself is created once and never replaced, so
     * callers that keep a reference see every update.
     */
    val submitSkuList: ArrayList<PLPItemUIData> by lazy { arrayListOf() }

    /**
     * Stays 0 until markSubmitOrderBegin stores the device time in milliseconds. Only this class
     * can write it.
     */
    var submitOrderBeginTimePoint: Long = 0L
        private set

    /**
     * inflateMemberRelationData replaces this object as a whole. While it is null, every points
     * getter falls back to null, 0 or false.
     */
    var memberRelationData: PreOrderMemberRelationData? = memberRelationData

    /**
     * Holds every coupon returned by the coupon query, whether the user owns it or not. Ownership
     * is read through hasOwn in userOwnedCouponList.
     */
    val userAvailableCouponList: ArrayList<UserAvailableCouponBean> by lazy { arrayListOf() }

    /**
     * The freight amount is kept as text. The expressAmount getter parses it and treats a missing
     * or unparsable value as zero.
     */
    class ExpressInfo(val expressAmount: String, val expressText: String)

    /**
     * Set only by calcPieceCoupon, and only when the coupon's threshold is above the current sale
     * total. pieceCouponTipText reads it.
     */
    var targetPieceCoupon: CouponSkuCalculator.OptimalCoupon? = targetPieceCoupon

    /**
     * inflateAddressData sets this. It stays null when the order has no freight or when no loaded
     * address matches the target id.
     */
    var submitAddress: AddressUIData? = submitAddress

    /**
     * inflateAddressData refills this list. It is emptied whenever the order has no freight.
     */
    val addressList: ArrayList<AddressUIData> by lazy { arrayListOf() }

    /**
     * Only the cart inflater writes this, and only for freight (ROUND) orders. Other loads leave
     * any earlier value in place.
     */
    var expressInfo: ExpressInfo? = expressInfo
    /**
     * Name/count pairs taken from the virtual SKU detail. virtualSkuBasicInfoData passes them on
     * unchanged.
     */
    var skuContainsList: List<Pair<String, String>>? = skuContainsList

    /** 禁用凑单优惠券 */
    var disablePieceCoupon:Boolean = disablePieceCoupon

    /**
     * Read only by virtualSkuTotalAmountAsSaleByNowPrice. A null or unparsable value makes that
     * total zero.
     */
    var virtualSkuNowPrice:String? = null

    /**
     * Only the Java and cart inflaters recompute this. The virtual and points-redeem loads leave
     * the previous value untouched.
     */
    var hasPointsDeductionSku:Boolean = false//是否存在支持积分抵扣的商品

    /**
     * Builds a new filtered list on every read, so edits to hasOwn on the beans show up on the
     * next access.
     */
    val userOwnedCouponList: List<UserAvailableCouponBean>
        get() = userAvailableCouponList.filter { it.hasOwn }

    /**
     * Returns the ids as originally requested, in request order. SKUs that failed to map may be
     * missing from submitSkuIdList but still appear here.
     */
    val srcSubmitSkuIdList: List<String>
        get() = srcSubmitSkuIdCountList.map { it.first }

    /**
     * Coupons apply only to GAME and LUCKY_BAG orders paid in cash. The when covers every
     * SkuTypeOption value, so adding an enum value forces this branch to be updated.
     */
    val couponSupport: Boolean
        get() = when(submitSkuCate){
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG-> {
                when{
                    pointSubmitOrder -> false // 积分结算
                    else -> true
                }
            }
            SkuTypeOption.ROUND,SkuTypeOption.VIRTUAL -> false
        }

    /**
     * Piece (top-up) coupons additionally require that disablePieceCoupon is false.
     * calcPieceCoupon and pieceCouponTipText both return early when this is false.
     */
    val pieceCouponSupport:Boolean
        get() = this.couponSupport && !disablePieceCoupon

    /**
     * Uses the same category and redeem-id rule as couponSupport but is a separate getter, so
     * changing one does not change the other.
     */
    val pointsDeductionSupport:Boolean
        get() = when(submitSkuCate){
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG-> {
                when{
                    pointSubmitOrder -> false // 积分结算
                    else ->true
                }
            }
            SkuTypeOption.ROUND,SkuTypeOption.VIRTUAL -> false
        }

    /**
     * A blank redeem id, including one made only of whitespace, marks a cash order.
     * pointSubmitOrder is always its exact opposite.
     */
    val cashSubmitOrder: Boolean
        get() = submitPointsRedeemId.isBlank()

    val pointSubmitOrder:Boolean
        get() = submitPointsRedeemId.isNotBlank()

    val hasDiscountSku:Boolean
        get() = submitSkuList.any{ it.isDiscountPrice }

    /**
     * Only ROUND orders carry freight. This flag decides whether addresses are loaded, whether the
     * cart response fills expressInfo, and whether the freight amount is shown.
     */
    val withFreight: Boolean
        get() = when(submitSkuCate){
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG,SkuTypeOption.VIRTUAL -> false
            SkuTypeOption.ROUND -> true
        }

    /**
     * Lists only the SKUs that mapped successfully, in submitSkuList order.
     */
    val submitSkuIdList: List<String>
        get() = submitSkuList.map {it.skuId }

    /** 订单提交的 skuId 及 数量 list */
    val submitOrderSkuIdCountList:List<Pair<String,Int>>
        get() = submitSkuList.map { it.skuId to (it.skuCount?.nowSelectCount?:1) }

    /**
     * Turns each id/quantity pair into a map keyed "skuId" and "skuQuantity". The quantity is the
     * selected count, or 1 when no count exists.
     */
    val submitSkuIdCountKeyedList: List<Map<String,Any>>
        get() = submitOrderSkuIdCountList.map { mapOf("skuId" to it.first,"skuQuantity" to it.second) }

    /**
     * 重复购买的商品Data
     */
    val repeatedBoughtSkuList:List<PLPItemUIData>
        get() = submitSkuList.filter {it.skuCount?.let { count ->  count.isMultiQuantity() || count.getHasPurchased() } == true}

    /**
     * 提交的虚拟商品Data
     */
    val submitVirtualSku:PLPItemUIData?
        get() = when{
            // Returns null for every non-virtual order. A virtual order is built from
            // listOfNotNull with one element, so the first item is the only one.
            submitSkuCate != SkuTypeOption.VIRTUAL -> null
            else -> submitSkuList.firstOrNull()
        }

    /** 商品总线价 可用于计算优惠金额*/
    val skuTotalAmountAsLine: BigDecimal
        get() = submitSkuList.fold(BigDecimal(0.0.toString())){ acc, data ->
            val lineAmount = maxOf(data.linePrice.toDoubleOrNull()?:0.0,data.salePrice.toDoubleOrNull()?:0.0)
            // Counts that are null, zero or negative are treated as 1. The larger of list price
            // and sale price is used, so a line price below the sale price never lowers the total.
            // For example, linePrice "30", salePrice "25" and count 2 give 30 × 2 = 60.
            val count = data.skuCount?.nowSelectCount?.takeIf { it > 0 }?:1
            // Each double is converted to BigDecimal through its string form, so 0.1 becomes
            // exactly 0.1 and not the binary expansion that BigDecimal(Double) would produce.
            acc.add(BigDecimal(lineAmount.toString()).multiply(BigDecimal.valueOf(count.toLong())))
        }

    /** 商品总售价 */
    val skuTotalAmountAsSale: BigDecimal
        get() = submitSkuList.fold(BigDecimal(0.0.toString())){ acc, data ->
            val saleAmount = data.salePrice.toDoubleOrNull()?:0.0
            // An unparsable sale price counts as 0. For example, salePrice "25" with count 3 adds
            // 75 to the total.
            val count = data.skuCount?.nowSelectCount?.takeIf { it > 0 }?:1
            acc.add(BigDecimal(saleAmount.toString()).multiply(BigDecimal.valueOf(count.toLong())))
        }

    /** 商品总售价 -按客户端实时售价 */
    val virtualSkuTotalAmountAsSaleByNowPrice: BigDecimal
        get() {
            // Uses the client-side price instead of the SKU's salePrice, multiplied by the virtual
            // SKU's selected count, with 1 when the count is missing or not positive. For example,
            // "9.9" with count 2 gives 19.8.
            val saleAmount = virtualSkuNowPrice?.toDoubleOrNull()?:0.0
            return BigDecimal(0.0.toString()).add(BigDecimal(saleAmount.toString()).multiply(BigDecimal.valueOf((submitVirtualSku?.skuCount?.nowSelectCount?.takeIf { it > 0 }?:1).toLong())))
        }

    /** 商品总线价（积分） */
    val skuTotalAmountAsLinePoints:BigDecimal
        get() = submitSkuList.fold(BigDecimal(0.0.toString())){ acc, data->
            val amountLinePoint = maxOf(data.linePoint.toDoubleOrNull()?:0.0,data.salePoint.toDoubleOrNull()?:0.0)
            // This is the points counterpart of skuTotalAmountAsLine. It takes the larger of
            // linePoint and salePoint and multiplies by the count, which falls back to 1.
            val count = data.skuCount?.nowSelectCount?.takeIf { it > 0 }?:1
            acc.add(BigDecimal(amountLinePoint.toString()).multiply(BigDecimal.valueOf(count.toLong())))
        }

    /** 商品总售价（积分） */
    val skuTotalAmountAsSalePoints:BigDecimal
        get() = submitSkuList.fold(BigDecimal(0.0.toString())){ acc, data->
            val saleAmountPoint = data.salePoint.toDoubleOrNull()?:0.0
            // This is the points counterpart of skuTotalAmountAsSale. An unparsable salePoint
            // counts as 0.
            val count = data.skuCount?.nowSelectCount?.takeIf { it > 0 }?:1
            acc.add(BigDecimal(saleAmountPoint.toString()).multiply(BigDecimal.valueOf(count.toLong())))
        }

    /** 优惠金额, 注意总优惠不包含使用优惠券的金额 */
    val totalDiscountAmount: BigDecimal
        get() = submitSkuList.filter { it.isDiscountPrice }.fold(BigDecimal(0.0.toString())){ acc, data->
            val discountAmount = BigDecimal((if (pointSubmitOrder)data.linePoint.toDoubleOrNull()?:0.0 else data.linePrice.toDoubleOrNull()?:0.0).toString())
                .subtract(BigDecimal((if(pointSubmitOrder)data.salePoint.toDoubleOrNull()?:0.0 else data.salePrice.toDoubleOrNull()?:0.0).toString()))
            val count = data.skuCount?.nowSelectCount?.takeIf { it > 0 }?:1
            acc.add(discountAmount.multiply(BigDecimal.valueOf(count.toLong())))
        }

    /** 物流邮费 */
    val expressAmount: BigDecimal
        get() = expressInfo?.expressAmount?.toBigDecimalOrNull()?: BigDecimal(0.0.toString())

    /** 优惠券优惠金额 */
    val discountAmountByCoupon: BigDecimal?
        get() = when(!couponSupport){
            // Returns null when the order cannot use coupons. Otherwise it parses the selected
            // coupon's offAmount, which yields null when no coupon is selected or the text is
            // unparsable.
            true -> null//当前订单不支持使用优惠券
            else -> this.submitCoupon?.offAmount?.toBigDecimalOrNull()
        }

    /** 是否使用最佳优惠券 */
    val submitCouponIsOptimalCoupon:Boolean
        get() = this.submitCoupon?.couponId?.takeIf { it.isNotBlank() }?.let { couponId ->
            this.optimalCouponId?.takeIf{ it.isNotBlank() }?.let { it == couponId }
        } == true

    /** 积分抵扣金额上限 优先判断是否支持积分抵扣，为空则不支持 */
    val maxDeductionAmountByPoints: BigDecimal?
        get() = when(!pointsDeductionSupport){
            // Returns null for orders without points support, even if member data is loaded.
            // Otherwise the member data computes the cap, and the result is null while that data
            // is missing.
            true -> null//当前订单不支持积分抵扣
            else -> memberRelationData?.calcMaxDeductionAmountByPoints()
        }

    /** 按选择的积分计算的抵扣金额 */
    val submitDeductionAmountByPoints: BigDecimal?
        get() = memberRelationData?.selectUsagePoints?.takeIf { it > 0 }?.let { memberRelationData?.calcDeductionAmountByGivenPoints(it) }

    /**
     * Gives 0 when points are unsupported, when member data is missing, or when the reported
     * maximum is zero or negative.
     */
    val maxUsablePoints: Int
        get() = when(!pointsDeductionSupport){
            true -> 0//当前订单不支持积分抵扣
            else -> memberRelationData?.maxUsablePoints?.takeIf { it > 0 } ?:0
        }

    /** 积分使用档位 积分未加载则不显示 */
    val pointUsageOptionList: List<PreOrderPointUsageOption>?
        get() = when(!pointsDeductionSupport){
            // Returns null when points are unsupported, so the option row can be hidden.
            true -> null
            else -> memberRelationData?.pointUsageOptionList
        }

    /** 实付金额 */
    val actualAmount: BigDecimal
        get() {
            // This is always the cash sale total, even for points-redeem orders. Those orders show
            // skuTotalAmountAsSalePoints in displayActualAmount instead.
            val amountAsSaleOrPoint = skuTotalAmountAsSale
            return when(submitSkuCate){
                // Subtracts the coupon amount and the points deduction, each treated as 0 when
                // null, and floors the result at 0. For example, 100 − 15 − 5 = 80, while 10 − 15
                // gives 0. The inner return exits the getter directly.
                SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG -> {
                    //实付金额 - 优惠券优惠金额 - 积分抵扣
                    val priceAmount = amountAsSaleOrPoint
                        .subtract(discountAmountByCoupon?:BigDecimal(0.0.toString()))
                        .subtract(submitDeductionAmountByPoints?:BigDecimal(0.0.toString()))
                    return if (priceAmount < BigDecimal(0.0.toString())) BigDecimal(0.0.toString()) else priceAmount
                }
                // Freight orders add the postage and apply neither coupons nor points.
                SkuTypeOption.ROUND -> amountAsSaleOrPoint.add(expressAmount)
                // Virtual orders pay the plain sale total. virtualSkuNowPrice is not used here.
                SkuTypeOption.VIRTUAL -> amountAsSaleOrPoint
            }
        }

    /** 商品 - 总计 */
    val displayTotalAmount:String get() = when(pointSubmitOrder){
        // Shows the line-price totals, in points for redeem orders and in cash otherwise,
        // formatted through tryTo2Decimal.
        true -> skuTotalAmountAsLinePoints.toPlainString().tryTo2Decimal()
        else -> skuTotalAmountAsLine.toPlainString().tryTo2Decimal()
    }

    /** 优惠券 - 优惠金额 */
    val displayCouponOffAmount:String?
        get() = when(!couponSupport){
            // Returns null both when coupons are unsupported and when no coupon amount can be
            // parsed.
            true -> null
            else -> this.discountAmountByCoupon?.let { it.toPlainString().tryTo2Decimal() }
        }

    /** 商品 - 折扣金额 */
    val displayTotalDiscountAmount:String?
        get() = when(!hasDiscountSku){
            // Returns null when no item is flagged as discounted, so a zero discount row is never
            // shown.
            true -> null
            else -> totalDiscountAmount.toPlainString().tryTo2Decimal()
        }

    /** 积分 - 最大抵扣金额 */
    val displayPointsMaxDeductionAmount:String?
        get() = when{
            // The maximum deduction is shown only when points are supported and the user is a
            // confirmed member. Non-members get null even if a cap could be computed.
            !pointsDeductionSupport -> null
            memberRelationData?.isMember != true -> null
            else -> this.maxDeductionAmountByPoints?.let { it.toPlainString().tryTo2Decimal() }
        }

    /**
     * 需要确认会员，但没有可显示的积分最大抵扣金额
     */
    val needConfirmMemberAndNonDeductionAmount:Boolean
        get() {
            // True when membership still needs confirming and no maximum deduction string can be
            // shown. Because displayPointsMaxDeductionAmount is null for every non-member, this is
            // true for any supported order that needs confirmation from a non-member.
            return pointsDeductionSupport && needMemberConfirm && displayPointsMaxDeductionAmount == null
        }

    /** 积分 - 选择的抵扣金额 */
    val displaySubmitDeductionAmountByPoints:String?
        get() = this.submitDeductionAmountByPoints?.let { it.toPlainString().tryTo2Decimal() }

    /** 积分 - 用户可用积分 */
    val displayUserPointBalance:String
        get() = memberRelationData?.userPointBalance?.toString()?.let { it.tryToThousandthsFormattedNumber() } ?:""

    /**
     * Returns false while member data is not loaded.
     */
    val isMember:Boolean
        get() = memberRelationData?.isMember == true

    /** 积分 - 是否需要确认会员 */
    val needMemberConfirm:Boolean
        get() = memberRelationData?.isNeedConfirmMember() == true

    /** 积分 - 是否可用的会员 */
    val isAvailableMember:Boolean
        get() = memberRelationData?.isAvailableMember() == true

    /** 是否已获取积分会员相关信息 */
    val fetchedMemberRelationData:Boolean
        get() = memberRelationData != null

    /**
     * 商品积分可使用
     * true 可用
     */
    val orderSkuDeductionPointsUsable:Boolean
        get() {
            // Passes the order's maximum usable points to
            // tryFixToDeductionFactorValueWithGivenPoints and checks whether the result is
            // positive. It gives false when member data is missing.
            return memberRelationData?.let {
                it.tryFixToDeductionFactorValueWithGivenPoints(it.orderSkuMaxUsablePoints) > 0
            }?:false
        }

    /**
     * 用户积分余额可使用
     * true 可用
     */
    val userPointBalanceUsable:Boolean
        get() {
            return memberRelationData?.let {
                // When the balance is null, this return leaves the whole getter with false; let is
                // inline, so the return is non-local.
                val userPointBanlance = it.userPointBalance ?: return false
                it.tryFixToDeductionFactorValueWithGivenPoints(userPointBanlance) > 0
            }?:false
        }

    /** 邮费 */
    val displayFreightAmount:String?
        get() = when(!withFreight){
            // Freight is shown only for ROUND orders. A missing expressInfo shows as a zero
            // amount, not as null.
            true -> null
            else -> expressAmount.toPlainString().tryTo2Decimal()
        }

    /** 实付 */
    val displayActualAmount:String get() = when(pointSubmitOrder){
        // Redeem orders show the sale-points total without any deduction. Cash orders show
        // actualAmount, which already includes the coupon, points and freight rules.
        true -> skuTotalAmountAsSalePoints.toPlainString().tryTo2Decimal()
        else -> actualAmount.toPlainString().tryTo2Decimal()
    }

    /** [显示] 商品库存不足提示 */
    val showGameSkuKeySelloutWarning:List<PLPItemUIData>?
        get() = when(submitSkuCate){
            // Lists sold-out game keys, except keyless EPIC items and pre-sale items. Pre-sale
            // sold-out items go to showGameSkuPreSaleTip instead, so no item appears in both
            // lists.
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG -> submitSkuList.filter { it.platform != GamePlatformEnum.EPIC_KEYLESS && it.gameKeySellout && !it.isPreSale }
            SkuTypeOption.ROUND -> null
            SkuTypeOption.VIRTUAL -> when{
                // For a virtual order the whole submitSkuList is returned when the selected count
                // exceeds stock; otherwise the result is null.
                submitVirtualSku?.skuCount?.getCountIsOverSale() == true -> submitSkuList
                else -> null
            }
        }

    /** [显示] 游戏预售提示 */
    val showGameSkuPreSaleTip:List<PLPItemUIData>?
        get() = when(submitSkuCate){
            // Only sold-out items that are also on pre-sale are listed, which is the complement of
            // the sellout warning for game orders.
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG -> submitSkuList.filter { it.gameKeySellout && it.isPreSale }
            SkuTypeOption.ROUND,SkuTypeOption.VIRTUAL -> null
        }

    /** [显示] DLC 需要本体提示 */
    val dlcTipList:List<PLPItemUIData>?
        get() = when(submitSkuCate){
            // Lists DLC items that require the base game.
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG -> submitSkuList.filter { it.baseRequired && it.isGameDLC }
            SkuTypeOption.ROUND,SkuTypeOption.VIRTUAL -> null
        }

    /** [显示] 虚拟商品基础信息 */
    val virtualSkuBasicInfoData:SkuBasicInfoUIData?
        get() = when(submitSkuCate){
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG,SkuTypeOption.ROUND -> null
            // Only the contained-items list is filled. Title, subtitle, info and tags are always
            // empty.
            SkuTypeOption.VIRTUAL -> SkuBasicInfoUIData(
                title = "",
                subTitle = "",
                infoList = emptyList(),
                tagList = emptyList(),
                skuContainsList = skuContainsList,
            )
        }

    /** [显示] 提交订单页底部栏提示 */
    val bottomBarTipTextList:List<String>?
        get(){
            // The only tip comes from a virtual SKU whose keys come from a third-party source. An
            // empty tip list is returned as null so the bar can be hidden.
            val tips = mutableListOf<String>()
            // 第三方 + 汇率
            submitVirtualSku?.let  {
                if(it.keySourceThird){
                    tips.add("商品金额可能受汇率影响发生变动，以实际支付金额为准")
                }
            }
            return if (tips.isEmpty()) null else tips
        }

    /** [显示] 差价凑单 */
    val pieceCouponTipText:String?
        get(){
            // Builds the "spend more" tip from the current sale total and targetPieceCoupon. For
            // example, threshold "100" and sale total 85 give a difference of 15. With offAmount
            // "20", the text shows 15 and 20, each formatted through tryTo2Decimal.
            if(!pieceCouponSupport) return null//该 sku 不支持使用优惠券
            val targetPieceCoupon = this.targetPieceCoupon ?:return null
            val thresholdPrice = targetPieceCoupon.thresholdPrice ?: return null
            val thresholdPriceNumber = thresholdPrice.toBigDecimalOrNull() ?:return null
            val differenceAmountNumber = thresholdPriceNumber.subtract(this.skuTotalAmountAsSale)
            // Once the sale total reaches the threshold, no tip is shown. Any unparsable threshold
            // or off amount also yields null.
            if (differenceAmountNumber <= BigDecimal(0.0.toString())) return null//已达门槛无需提示
            val differenceAmount = differenceAmountNumber.toPlainString().tryTo2Decimal()
            val offAmount = targetPieceCoupon.offAmount?.toBigDecimalOrNull()?:return null
            return "再买¥${differenceAmount}，可减¥${offAmount.toPlainString().tryTo2Decimal()}"
        }

    /** 凑单页跳转参数 */
    @Deprecated("v6.22.0 凑单3.0使用新版凑单页面，此属性已废弃")
    val pieceCouponData:SkuRoutingParamBean?
        get(){
            val targetPieceCoupon = this.targetPieceCoupon ?:return null
            val thresholdPrice = targetPieceCoupon.thresholdPrice ?: return null
            val thresholdPriceNumber = thresholdPrice.toBigDecimalOrNull() ?:return null
            val differenceAmountNumber = thresholdPriceNumber.subtract(this.skuTotalAmountAsSale)
            // The gap is multiplied by 100 and truncated to an Int. For example, threshold 100 and
            // sale total 85.5 give 14.5, which becomes 1450. A zero or negative gap returns null.
            // Unlike pieceCouponTipText, this getter does not check pieceCouponSupport.
            val differenceAmount = (differenceAmountNumber.toDouble()*100).toInt().takeIf { it > 0 }?:return null// x100 为透传给下面跳转页面做准备
            val blackSkuIds = targetPieceCoupon.blackSkuIds
            // The price range runs from the gap to the gap plus 1000 in the same ×100 units, for
            // example 1450 to 2450. The coupon's blacklisted SKUs are passed as excluded, or an
            // empty list when there are none.
            return SkuRoutingParamBean.createBySkuPieceCoupon(priceRangeStart = differenceAmount,priceRangeEnd = differenceAmount + 1000, invalidSkuId = blackSkuIds ?: emptyList())
        }

    /**
     * 提交订单初始化 - 基础信息
     */
    fun inflateBasic(
        siteArea: SiteAreaEnum,
        skuIdCountList:List<Pair<String,Int>>,
        pointsRedeemId:String,
        skuCate:SkuTypeOption,
        submitType: String,
        disablePieceCoupon:Boolean
    ){
        // Call this before any SKU inflater, because the mapping reads submitSiteArea,
        // submitSkuCate and srcSubmitSkuIdCountList.
        this.submitSiteArea = siteArea
        this.updateSrcSkuIdCountList(skuIdCountList)
        this.submitPointsRedeemId = pointsRedeemId
        this.submitSkuCate = skuCate
        this.submitOrderType = submitType
        this.disablePieceCoupon = disablePieceCoupon// 禁用凑单优惠券
    }
    /**
     * Replaces the contents in place, because srcSubmitSkuIdCountList is a val whose list instance
     * is shared.
     */
    fun updateSrcSkuIdCountList(skuIdCountList:List<Pair<String,Int>>){
        this.srcSubmitSkuIdCountList.clear()
        this.srcSubmitSkuIdCountList.addAll(skuIdCountList)
    }

    /** 积分兑换 id */
    fun inflatePoints(pointsRedeemId: String){
        // Only the redeem id changes here. couponSupport, pointsDeductionSupport and both total
        // displays switch mode from the next read onward.
        this.submitPointsRedeemId = pointsRedeemId
    }

    fun clearSubmitAddress(){
        this.submitAddress = null
    }

    /**
     * [提交订单]初始化 - sku info
     */
    fun cashSubmitInflateSkuByJavaResponse(
        skuInfoResponse: QueryJavaApiSkuInfoResponse,
        inSteamHasOwnResponse: BatchQuerySkuInSteamOwnResponse?,
        skuCountDataResponse: BatchQuerySkuCountDataResponse?,
    ){
        //数据映射
        val uiDataList = skuInfoResponse.mapNotNull {
            // Items for which the mapping returns null are dropped by mapNotNull.
            it.processToSkuUIData(
                skuCate = this.submitSkuCate,
                inSteamOwnedSkuIds = inSteamHasOwnResponse?.allInSteamOwnSkuIds
            )?.apply {
                // Per-SKU count data, when found, updates the count. The default remaining-count
                // update runs when no data matches the skuId, and also whenever the let block
                // evaluates to null.
                skuCountDataResponse?.findSkuCountDataById(this.skuId)?.let {
                    skuCount?.updateBySkuCountDataModel(it)
                } ?:this.skuCount?.tryUpdateUserRemainingPurchasableCountByDef()
            }
        }
        // Computed from the raw response, so SKUs that failed to map still count here.
        hasPointsDeductionSku = skuInfoResponse.any { it?.pointDeductionSwitch?.toBoolean() == true}
        //更新数据
        submitSkuList.clear()
        // Clears before adding, so a failed or empty response leaves the order with no SKUs rather
        // than the previous ones.
        submitSkuList.addAll(uiDataList)
    }

    /**
     * [提交订单]初始化 - sku info
     */
    fun cashSubmitInflateSkuByRubyCartResponse(
        cartActionResponse:CartActionResponse,
        inSteamHasOwnResponse: BatchQuerySkuInSteamOwnResponse?,
    ){
        //数据映射
        val uiDataList = cartActionResponse.cartSkuList?.mapNotNull {
            // Null cart items, items without a sku and items without a skuId are dropped. A
            // missing cart list gives an empty order.
            it.processToSkuUIData(
                siteArea = submitSiteArea,
                skuCate = submitSkuCate,
                inSteamOwnedSkuIds = inSteamHasOwnResponse?.allInSteamOwnSkuIds
            )
        }?: emptyList()
        // A missing cart list gives false.
        hasPointsDeductionSku = cartActionResponse.cartSkuList?.any { it?.sku?.supportPointsDeduction?.toBoolean() == true }?:false
        // Freight is the sum of every item's expressPrice, with unparsable prices counted as 0.
        // For example, 10 and 5 give "15.0". The text comes from the first "need" entry, then the
        // first available one, then an empty string. A null cart list sets expressInfo to null.
        if(withFreight){
            expressInfo = cartActionResponse.cartSkuList?.let { cartSkuList ->
               ExpressInfo(
                    expressAmount = cartSkuList.fold(BigDecimal(0.0.toString())){ acc, data->
                        val expressAmount = data.sku?.product?.express?.expressPrice?.toDoubleOrNull()?:0.0
                        // Each price goes through its string form before becoming a BigDecimal, as
                        // in the totals, so decimal prices add exactly.
                        acc.add(BigDecimal(expressAmount.toString()))
                    }.toPlainString(),
                    expressText = cartActionResponse.getExpressTextByFirstNeed()?:cartActionResponse.getExpressTextByFirstAvailable() ?:""
                )
            }
        }
        //更新数据
        submitSkuList.clear()
        submitSkuList.addAll(uiDataList)
    }

    /**
     * [提交订单]初始化 - 虚拟类商品 sku info
     */
    fun cashSubmitInflateSkuByJavaSkuDetailResponse(
        skuDetailResponse: SkuDetailJavaResponse,
        skuInventoryResponse:QueryVirtualSkuInventoryResponse?,
        skuCount:Int
    ){
        //数量数据
        val skuCountUIData = SkuCountUIData.createDefault(skuCount).apply { updateBuyLimit(skuDetailResponse) }
        // When inventory is known, the selected count is clamped: above the maximum it drops to
        // the maximum, for example 5 → 3 with a maximum of 3, and below minSelectCount it rises to
        // that minimum. The maximum is checked first.
        if(skuInventoryResponse != null) {
            skuCountUIData.updateVirtualSkuInventoryInfo(skuInventoryResponse)
            // 选择数量限制在库存范围内
            skuCountUIData.nowSelectCount = when {
                skuCountUIData.nowSelectCount > skuCountUIData.getMaxCount() -> skuCountUIData.getMaxCount()
                skuCountUIData.nowSelectCount < skuCountUIData.minSelectCount -> skuCountUIData.minSelectCount
                else -> skuCountUIData.nowSelectCount
            }
        }
        // Overwrites skuContainsList on every virtual load.
        this.skuContainsList = skuDetailResponse.skuContainsNameCountPairList()
        //数据映射
        val uiDataList = listOfNotNull( skuDetailResponse.virtualSkuDetailProcessToSkuUIData(
                siteArea = submitSiteArea,
                countData = skuCountUIData
            )).toList()
        //更新数据
        submitSkuList.clear()
        // listOfNotNull yields at most one element, so a virtual order holds zero or one SKU. It
        // holds zero when the detail has no skuId.
        submitSkuList.addAll(uiDataList)
    }

    /**
     * [提交订单]初始化 - 积分兑换 sku info
     */
    fun pointSubmitInflateSkuByRedeemDataResponse(
        redeemDataResponse: QueryPointsRedeemDataResponse
    ){
        //数据映射
        val uiDataList = redeemDataResponse.skuList?.map { it.processToSkuUIData(
                siteArea = submitSiteArea,
                skuCate = submitSkuCate,
            )} ?: emptyList()
        //更新数据
        submitSkuList.clear()
        // Every redeem item is mapped with no filtering. A missing list empties the order.
        submitSkuList.addAll(uiDataList)
    }

    /**
     * 用户可用优惠券信息
     * @param response：用户可用优惠券信息
     * @param syncOptimalCoupon：是否同步最佳券
     */
    fun inflateCouponData(
        response: SearchUserAvailableCouponResponse,
        syncOptimalCoupon:Boolean
    ): CouponSkuCalculator.OptimalCoupon? {
        // For orders without coupon support, both the selection and the list are cleared and null
        // is returned. submitUsableCouponCount and optimalCouponId keep their previous values.
        if(!couponSupport){
            this.submitCoupon = null
            userAvailableCouponList.clear()
            return null
        }
        // The list is always cleared first. It is then refilled only with the time-valid gift
        // packs from the response.
        userAvailableCouponList.clear()
        if(this.submitSkuCate == SkuTypeOption.GAME || this.submitSkuCate == SkuTypeOption.LUCKY_BAG){
            userAvailableCouponList.addAll(response.getTimeValidGiftPacks() ?: emptyList())
        }
        //遍历 item sku列表 查询是否有存在无法使用优惠券的情况
        submitSkuList.forEach { uiData ->
            val unUsableCoupons = CouponSkuCalculatorV2.findUnUsableCouponByGivenSkuId(uiData.skuId,userOwnedCouponList)
            // Flags each SKU when at least one owned coupon cannot be applied to it. Coupons the
            // user has not claimed are ignored for this flag.
            uiData.markPartCouponUnUsable = unUsableCoupons.isNotEmpty()
        }
        // When syncing, the best coupon is searched among all available coupons, owned or not.
        // Otherwise submitCoupon is left unchanged and null is returned.
        return if (syncOptimalCoupon) {
            //同步到最优券
            inflateOptimalOrderCoupon(true)
        }else{
            //不同步则不返回
            null
        }
    }

    /**
     * 用户领券信息
     * @param response 用户领券信息
     * @param syncOptimalCoupon 是否同步到最优券
     */
    fun inflateCouponReceivedResponse(
        response: CouponReceivedResponse,
        syncOptimalCoupon:Boolean
    ){
        // For each claimed couponId, the matching coupon in userAvailableCouponList gets its
        // ticket ids and isHas set to "true". Ids missing from the list are ignored. The optional
        // resync then uses the default, which searches owned coupons only.
        response.mapNotNull { it.couponId }.forEach { couponId ->
            userAvailableCouponList.find { it.couponId == couponId }?.also { target ->
                target.couponTicketIdList =response.findTicketIdsByCouponId(target.couponId)
                target.isHas = "true"
            }
        }
        if (syncOptimalCoupon) inflateOptimalOrderCoupon()
    }

    /**
     * 同步最优的订单券信息,
     * fromUserAllCoupon true - 同步所有优惠券中的最优券，false - 同步用户拥有优惠券中的最优券
     */
    fun inflateOptimalOrderCoupon(fromUserAllCoupon:Boolean = false): CouponSkuCalculator.OptimalCoupon? {
        // Each SKU is expanded into one calculator entry per selected unit, using 1 when the count
        // is null. For example, skuId A with count 3 gives three entries, so the calculator sees
        // the real quantity.
        if(!couponSupport){
            this.submitCoupon = null
            return null
        }
        //当前订单所有的 sku [订单 x pid]
        val skus = submitSkuList.map {data ->
            List<CouponSkuCalculator.Sku>(data.skuCount?.nowSelectCount?:1){ index ->
                CouponSkuCalculator.Sku(
                    skuCate = submitSkuCate.cate ?: "",
                    siteArea = submitSiteArea,
                    skuId = data.skuId,
                    calcSalePrice = data.salePrice
                )
            }
        }.flatten()
        //目标优惠券选取 所有拥有的券/所有可用券 根据标识
        val targetCoupons = if(fromUserAllCoupon) userAvailableCouponList else userOwnedCouponList
        // 查找当前 sku 可用优惠券
        val optimalOrderCoupon = targetCoupons.queryOptCouponWithGivenSku(skus)
            ?: let {
                // When no coupon fits the SKUs, the selection and the usable count are both reset.
                this.submitCoupon = null
                this.submitUsableCouponCount = 0
                return null
            }
        // 能查询出来最优券 并不意味着 拥有，拥有才代表可用
        if (optimalOrderCoupon.hasOwn){
            // Only an owned optimal coupon becomes the selection. optimalCouponId and the usable
            // count update only in this case.
            this.submitCoupon = optimalOrderCoupon
            this.optimalCouponId = optimalOrderCoupon.couponId
            //可用的券数量
            this.submitUsableCouponCount = CouponSkuCalculatorV2.findAllUsableCouponFromGivenCoupons(skus,userOwnedCouponList).size
        }else{
            // An unowned optimal coupon clears the selection but is still returned to the caller.
            this.submitCoupon = null
        }
        return optimalOrderCoupon
    }

    /** 根据优惠券 ticketId 寻找优惠券 */
    fun findCouponByTicketId(couponTicketId:String):UserAvailableCouponBean?{
        // Only owned coupons are searched. Coupons without a ticket list never match.
        return userOwnedCouponList.find { it.couponTicketIdList?.contains(couponTicketId) == true }
    }

    /**
     * 手动更改当前交易使用的优惠券
     * @param targetCoupon 改变为领券，只能由用户拥有的已领券里面,选择不使用或改变时运行此方法
     * 注意：要在 sku 数据初始化后执行
     */
    fun changeSubmitCoupon(targetCoupon:UserAvailableCouponBean?){
        //targetCoupon 为空的情形：选择不使用优惠券
        if(targetCoupon == null) {
            // A null argument means "use no coupon". optimalCouponId is kept, so
            // submitCouponIsOptimalCoupon then reads false.
            this.submitCoupon = null
            return
        }
        // targetCoupon 拥有该优惠券
        if(!targetCoupon.hasOwn) return
        //当前订单所有的 sku
        val skus = submitSkuList.map {data ->
            List<CouponSkuCalculator.Sku>(data.skuCount?.nowSelectCount?:1){ index ->
                CouponSkuCalculator.Sku(
                    skuCate = submitSkuCate.cate ?: "",
                    siteArea = submitSiteArea,
                    skuId = data.skuId,
                    calcSalePrice = data.salePrice
                )
            }
        }.flatten()
        //skus 直降金额
        val amountOff = CouponSkuCalculatorV2.calcAmountOff(skus,targetCoupon)
        // Rebuilds an OptimalCoupon from the chosen bean. offAmount comes from calcAmountOff over
        // the per-unit SKU list, and pre- and post-coupon prices stay empty. The fixed off value,
        // the rate and the white/black lists are filled only for the matching discount or list
        // type. optimalCouponId is not updated.
        val newOptCoupon = CouponSkuCalculator.OptimalCoupon(
            giftPackId = targetCoupon.giftPackId,
            couponId = targetCoupon.couponId,
            couponTicketId = targetCoupon.getCouponTicketId(),
            couponName = targetCoupon.couponName,
            startTimePoint = targetCoupon.startTimePoint,
            endTimePoint = targetCoupon.endTimePoint,
            usageHints = targetCoupon.allUsageHintStr(),
            isMemberCoupon = targetCoupon.isMemberCoupon(),
            isMemberPricingCoupon = targetCoupon.isMemberPricingCoupon(),
            benefitId = targetCoupon.benefitId,
            memberCouponLevel = targetCoupon.memberCouponLevel,
            memberCouponLevelName = targetCoupon.memberCouponLevelName,
            preCouponPrice = "",
            offAmount = amountOff.toPlainString(),
            couponOffValue = if(targetCoupon.isPriceDiscount()) targetCoupon.getOffPrice()?.toPlainString() else null,
            postCouponPrice = "",
            discountTypeValue = targetCoupon.discountType ?: "",
            offValueRate = if(targetCoupon.isPercentDiscount()) targetCoupon.getValueRate()?.toPlainString() else null,
            thresholdPrice = targetCoupon.thresholdPrice,
            whiteSkuIds = if(targetCoupon.isWhiteListCoupon()) targetCoupon.useTargetById?.gameSkuWhiteList else null,
            blackSkuIds = if(targetCoupon.isBlackListCoupon()) targetCoupon.useTargetById?.gameSkuBlackList else null,
            allowSkuCate = targetCoupon.useTargetByCate ?: emptyList()
        )
        // Unowned coupons returned early above, so this copies true. submitUsableCouponCount is
        // not recomputed here.
        newOptCoupon.hasOwn = targetCoupon.hasOwn
        this.submitCoupon = newOptCoupon
    }

    /** 触发计算凑单优惠券 */
    fun calcPieceCoupon(){
        // When piece coupons are unsupported or disabled, the target is cleared.
        if(!pieceCouponSupport) {
            this.targetPieceCoupon = null
            return
        }
        // The category string is passed as-is here, while the coupon methods above replace a null
        // category with an empty string.
        val cate = submitSkuCate.cate
        // The SKUs are expanded per unit in the same way as in inflateOptimalOrderCoupon, so the
        // calculator sees each bought copy.
        val skus = submitSkuList.map {data ->
            List<CouponSkuCalculator.Sku>(data.skuCount?.nowSelectCount?:1){ index ->
                CouponSkuCalculator.Sku(
                    skuCate = submitSkuCate.cate ,
                    siteArea = submitSiteArea,
                    skuId = data.skuId,
                    calcSalePrice = data.salePrice
                )
            }
        }.flatten()
        // 获取当前使用的优惠券
        val usedCoupon = this.submitCoupon?.couponId?.let { currCouponId -> userOwnedCouponList.find { it.couponId == currCouponId } }
        // 获取凑单的优惠券
       val targetCoupon =  CouponSkuCalculatorV2.findPiecedCouponFromGivenCoupons(
            skuCate = cate,
            skuList = skus,
            currentCoupon = usedCoupon,
            givenCouponList = userAvailableCouponList
        )
        //门槛高于当前售价总额的券才需要凑单
        if (targetCoupon != null && targetCoupon.thresholdPrice?.toBigDecimalOrNull()?.let { it > skuTotalAmountAsSale } == true){
            // A coupon is kept only when its threshold is above the current sale total. For
            // example, a threshold of 100 is kept at a total of 85 and dropped at 100. An
            // unparsable threshold also clears it.
            this.targetPieceCoupon = targetCoupon
        }else{
            this.targetPieceCoupon = null
        }
    }

    //region 积分&会员
    /** 积分会员相关信息 */
    fun inflateMemberRelationData(response: SubmitOrderMemberRelationDataResponse?){
        // A null response clears the member data, so every points getter goes back to its
        // unsupported defaults.
        if (response == null){
            memberRelationData = null
            return
        }
        // The flags are true only when the text reads "true" in any letter case. A missing value
        // or any other text gives false.
        val isMember = response.isMember?.toBoolean() == true
        val isNeedConfirmMember = response.needAgreeVip?.toBoolean() == true
        // Numbers are parsed as doubles and truncated, so "12.7" becomes 12. A missing or invalid
        // value gives -1, except the balance, which stays null.
        val pointsPerCent = response.pointsPerCent?.toDoubleOrNull()?.toInt()?: -1
        val userPointBalance = response.userPointBalance?.toDoubleOrNull()?.toInt()
        val orderSkuMaxUsablePoints = response.maxUsablePointByOrderSku?.toDoubleOrNull()?.toInt() ?: -1
        // A new object replaces the old one, so any point selection held by the previous object is
        // discarded with it.
        memberRelationData = PreOrderMemberRelationData(
            isMember = isMember,
            needMemberConfirm = isNeedConfirmMember,
            pointsPerCent = pointsPerCent,
            userPointBalance = userPointBalance,
            orderSkuMaxUsablePoints = orderSkuMaxUsablePoints
        )
    }

    /** 重置积分相关使用 */
    fun resetOrderRelationPointUse(){
        // Member data is kept, and only its point-usage state is reset. Nothing happens while it
        // is null.
        memberRelationData?.resetPointRelationUse()
    }

    //endregion

    /**
     * 填充用户地址信息
     * @param preSelectedAddressId 预选取的地址id，为空时依次取
     *  1.默认地址
     *  2.第一个地址
     */
    fun inflateAddressData(preSelectedAddressId:String?, addressResponse: FetchUserAddressInfoResponse) {
        // Orders without freight drop both the selected address and the list.
        if (!withFreight) {
            submitAddress = null
            addressList.clear()
            return
        }
        var targetAddress: AddressUIData? = null
        // The target id is the preselected id when it is not blank, then the default address, then
        // the first address. If that id matches no entry, submitAddress becomes null. If several
        // entries match, the last one wins.
        val targetAddressId = preSelectedAddressId?.takeIf { it.isNotBlank() } ?: (addressResponse.getDefaultAddressId() ?: addressResponse.getFirstAddressId())
        val uiDataList = addressResponse.addressList?.map {
            AddressUIData.mapFromAddressEndpointModel(it).also {
                if (it.addressId == targetAddressId) {
                    targetAddress = it
                }
            }
        } ?: emptyList()
        //地址选中
        submitAddress = targetAddress
        //地址列表
        addressList.clear()
        addressList.addAll(uiDataList)
    }

    /**
     * 填充用户地址信息
     * @param preSelectedAddressId 预选取的地址id，为空时依次取
     *  1.默认地址
     *  2.第一个地址
     */
    fun inflateAddressData(preSelectedAddressId:String?, addressResponse: QueryUserAddressListResponse) {
        if (!withFreight) {
            submitAddress = null
            addressList.clear()
            return
        }
        // 处理结果
        var targetAddress: AddressUIData? = null
        // Uses the same target-id order and matching rules as the other overload, applied to the
        // address-list response.
        val targetAddressId = preSelectedAddressId?.takeIf { it.isNotBlank() } ?: (addressResponse.defaultAddressId ?: addressResponse.getFirstAddressId())
        val uiDataList = addressResponse.map {
            AddressUIData.mapFromUserAddressInfoModel(it).also {
                if (it.addressId == targetAddressId) {
                    targetAddress = it
                }
            }
        }
        //地址选中
        submitAddress = targetAddress
        //地址列表
        addressList.clear()
        addressList.addAll(uiDataList)
    }

    /** 支付 - 记录timePoint */
    fun markSubmitOrderBegin(){
        // Only records the start time. Nothing in this class reads it.
        this.submitOrderBeginTimePoint = getDeviceTimeMs()
    }

    /** 更新虚拟商品数量，返回成功or失败 */
    fun updateVirtualSkuSelectedCount(targetCount:Int):Boolean{
        // Rejects non-virtual orders. For virtual orders it writes the count without clamping to
        // stock or limits, and reports true even when there is no SKU or count to update.
        if (submitSkuCate != SkuTypeOption.VIRTUAL) return false
        submitVirtualSku?.skuCount?.nowSelectCount = targetCount
        return true
    }

    /** Java 接口 sku 信息 -> UI 数据 */
    private fun SkuInfoModel.processToSkuUIData(
        skuCate: SkuTypeOption,
        inSteamOwnedSkuIds: List<String>?
    ): PLPItemUIData? {
        // A null mapping result drops the item in the caller's mapNotNull.
        val uiData = PLPItemUIData.mapBySkuEndpointModel(this, submitSkuCate) ?: return null
        when (skuCate) {
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                // Steam ownership is set from the owned-id list, and points deduction is marked
                // unsupported unless the switch reads "true".
                uiData.hasSteamOwn = inSteamOwnedSkuIds?.contains(uiData.skuId) == true
                uiData.markUnSupportPointsDeduction = pointDeductionSwitch?.toBoolean() != true
                // 数量取自提交的 skuId 数量列表，缺省为 1
                val srcCount = srcSubmitSkuIdCountList.find { it.first == uiData.skuId }?.second ?: 1
                // The count comes from the submitted id/count list, defaulting to 1. The caller's
                // apply block can still update it afterwards from the count data.
                uiData.skuCount = SkuCountUIData.createDefault(srcCount)
            }
            else -> {}
        }
        return uiData
    }

    /** 购物车 sku 信息 -> UI 数据 */
    private fun CartItemModel.processToSkuUIData(
        siteArea: SiteAreaEnum,
        skuCate: SkuTypeOption,
        inSteamOwnedSkuIds: List<String>?
    ): PLPItemUIData? {
        // The item is dropped when the sku or its skuId is missing. A missing, unparsable or
        // non-positive count becomes 1.
        val sku = this.sku ?: return null
        val count = this.skuCount?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val skuId = sku.skuId ?: return null
        val uiData = PLPItemUIData(
            skuType = skuCate,
            skuId = skuId,
            area = siteArea.key,
            skuState = SkuState.IN_SALE,
            platformLogoResId = null,
            platform = GamePlatformEnum.parseKeyOrDefault(sku.keyType),
            skuImgUrl = sku.getCover(),
            skuTitle = sku.getTitle() ?: "",
            supportPointPay = false,
            salePoint = "",
            linePoint = "",
            supportCashPay = sku.getSupportCash(),
            salePrice = sku.cartPrice ?: "",
            linePrice = sku.listPrice ?: "",
            skuCount = SkuCountUIData.createDefault(count),
            pubDateTimestamp = sku.publishTimeSec,
            secKilInfo = SecKilUIData.mapFromSpecialPriceModelList(sku.specialPriceList)
        )
        when (skuCate) {
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                // Sellout, Steam ownership and points flags are set only for game-type items.
                // Other categories keep the defaults of PLPItemUIData.
                uiData.gameKeySellout = sku.showInventoryWarning?.toBoolean() == true
                uiData.hasSteamOwn = inSteamOwnedSkuIds?.contains(uiData.skuId) == true
                uiData.markUnSupportPointsDeduction = sku.supportPointsDeduction?.toBoolean() != true
            }
            else -> {}
        }
        return uiData
    }

    /** 虚拟商品详情 -> UI 数据 */
    private fun SkuDetailJavaResponse.virtualSkuDetailProcessToSkuUIData(
        siteArea: SiteAreaEnum,
        countData: SkuCountUIData
    ): PLPItemUIData? {
        // A detail without a skuId yields null, which leaves the virtual order empty.
        val skuId = this.skuId ?: return null
        return PLPItemUIData(
            skuType = SkuTypeOption.VIRTUAL,
            skuId = skuId,
            area = siteArea.key,
            skuState = SkuState.IN_SALE,
            platformLogoResId = null,
            skuKeySource = KeySourceEnum.parseValueDefault(this.skuKeySource),
            skuImgUrl = this.skuCover,
            skuTitle = this.skuName ?: "",
            supportPointPay = false,
            salePoint = "",
            linePoint = "",
            supportCashPay = true,
            salePrice = this.salePrice ?: "",
            linePrice = this.listPrice ?: "",
            skuCount = countData
        )
    }

    /** 积分兑换 sku -> UI 数据 */
    private fun PointsRedeemSkuModel.processToSkuUIData(
        siteArea: SiteAreaEnum,
        skuCate: SkuTypeOption
    ): PLPItemUIData {
        // Redeem items carry only point prices and empty cash prices, so every cash total reads 0
        // for them. The skuId is always empty, and the count uses the default.
        return PLPItemUIData(
            skuType = skuCate,
            skuId = "",
            area = siteArea.key,
            skuState = SkuState.IN_SALE,
            platformLogoResId = null,
            skuImgUrl = this.skuCover,
            skuTitle = this.skuName ?: "",
            supportPointPay = true,
            salePoint = this.salePoints ?: "",
            linePoint = this.listPoints ?: "",
            supportCashPay = false,
            salePrice = "",
            linePrice = "",
            skuCount = SkuCountUIData.createDefault()
        )
    }

}
