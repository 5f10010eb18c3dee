/*
 * Keeps one coupon-usage session: the given coupon, the usable coupon pool, the SKUs in the
 * selected area, and two results, currentCoupon and targetPieceCoupon. Call inflateBasic first,
 * because getGivenCoupon reads the ids it sets, then inflateCouponData, which loads the coupon
 * list, builds the pool and adds the given SKUs. After that, adding, checking, unchecking or
 * recounting a SKU reruns calcUsageCoupon on the checked items and overwrites both results.
 * displayNaviCoupon, naviCouponTipText and the amount getters then read those results. Many
 * getters reach getGivenCoupon, which can write givenCouponId as a side effect.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.blackListOverGiven
import com.obnotro.base.dal.endpoints.forum.response.getBlackSkuIds
import com.obnotro.base.dal.endpoints.forum.response.gameAllowed
import com.obnotro.base.dal.endpoints.forum.response.getTimeValidGiftPacks
import com.obnotro.base.dal.endpoints.forum.response.getWhiteSkuIds
import com.obnotro.base.dal.endpoints.forum.response.givenPriceValid
import com.obnotro.base.dal.endpoints.forum.response.givenSkuIdValid
import com.obnotro.base.dal.endpoints.forum.response.givenSkuTypeValid
import com.obnotro.base.dal.endpoints.forum.response.isBlackListCoupon
import com.obnotro.base.dal.endpoints.forum.response.isThresholdFreeCoupon
import com.obnotro.base.dal.endpoints.forum.response.isUniversalCoupon
import com.obnotro.base.dal.endpoints.forum.response.isWhiteListCoupon
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.forum.response.queryPiecedCouponFromGivenCoupons
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculatorV2
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.obnotro.base.dal.endpoints.main.response.SkuCountDataModel
import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import java.math.BigDecimal
import kotlin.math.max

/**
 * 优惠券的适用计算对象：管理给定优惠券、已选区商品与可用优惠券池，
 * 计算当前使用中的最优优惠券与凑单目标优惠券。
 * */
class CouponUsageBizData(
    /**
     * 【必要原始输入-1】卖场区，用于构建参与优惠计算的商品；
     * */
    var couponSiteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,
    /**
     * 【必要原始输入-2】给定优惠券的Id，为空时默认取游戏类门槛最低的优惠券；
     */
    var givenCouponId: String = "",
    /**
     * 【非必要原始输入-0】凑单目标优惠券的Id，不为空时表示处于凑单场景；
     * */
    var givenPieceTargetCouponId: String = "",
    /**
     * 【依赖性原始输入】给定的 skuId 与数量列表；
     * */
    val givenSkuIdCountList: MutableList<Pair<String, Int>> = ArrayList(),
    /**
     * 【个性化需求一】是否处理 dlc 购买；
     * */
    var givenSkuHandleDlcBuy: Boolean = false,
    /**
     * 【配置-1】优惠计算使用的 sku 类别，默认游戏；
     * */
    val couponSkuCate: SkuTypeOption = SkuTypeOption.GAME,
    /**
     * 【产出-1】当前使用中的最优优惠券，允许为空
     * */
    var currentCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    /**
     * 【产出-2】凑单目标优惠券，允许为空
     * */
    var targetPieceCoupon: CouponSkuCalculator.OptimalCoupon? = null
) {

    companion object {
        /**
         * Built from the string "0.0", so its scale is 1; the code compares it with
         * compareTo-based operators, which ignore scale, so 0 and 0.00 still count as equal to it.
         */
        val ZERO_AMOUNT by lazy { BigDecimal(0.0.toString()) }
    }

    // ============ 算力对象 ============

    /**
     * 用户可用优惠券的全量列表，由 inflateCouponData 填充
     * */
    val userAvailableCouponList by lazy {
        // Only inflateCouponData writes this list, and it clears it first, so a second load
        // replaces the earlier coupons; getGivenCoupon searches only this list.
        arrayListOf<UserAvailableCouponBean>()
    }

    /**
     * 可用优惠券队列
     * */
    val usableCouponQueue by lazy { arrayListOf<UserAvailableCouponBean>() }

    /**
     * 可用优惠券池，由 inflateUsableCouponPool 构建，参与优惠计算
     * */
    val usableCouponPool by lazy { arrayListOf<UserAvailableCouponBean>() }

    /**
     * 已加到【已选区】的sku列表
     * */
    val inAddedAreaSkuList by lazy { arrayListOf<PLPItemUIData>() }

    /**
     * 最近被勾选的sku列表，最新勾选的在首位
     * */
    val recentCheckedSkuList by lazy { arrayListOf<PLPItemUIData>() }


    /**
     * 按 skuId 记录的 sku 计数数据
     * */
    private val skuCountDataRecorder by lazy { hashMapOf<String, SkuCountUIData>() }

    /**
     * 按 skuId 缓存的接口计数数据
     * */
    private val cachedSkuCountDataApiModel by lazy {
        // Private and written only by cacheSkuCountDataApiResponse, which overwrites by skuId and
        // never removes, so an id stays counted as fetched for the life of this object.
        hashMapOf<String, SkuCountDataModel>()
    }


    /**
     * 是否处于给定优惠券的使用场景（非凑单）
     * */
    val sceneInUsageSku get() = givenPieceTargetCouponId.isBlank() && getGivenCoupon() != null

    /**
     * 是否处于凑单场景
     * */
    fun getSceneInPieceCoupon(): Boolean {
        // Depends only on the target id being non-blank, so the piece scene holds even when no
        // coupon in the list has that id.
        return givenPieceTargetCouponId.isNotBlank()
    }

    /**
     * 给定的 skuId 列表
     * */
    val givenSkuIdList get() = givenSkuIdCountList.map { it.first }

    /**
     * 已选区中的 skuId 列表
     * */
    val inAddedAreaSkuIds get() = inAddedAreaSkuList.map { it.skuId }

    /**
     * 已选区中已勾选的商品清单
     * */
    fun getCheckedSkuList() = inAddedAreaSkuList.filter { it.isChecked }

    /**
     * 已勾选商品的 skuId
     * */
    val checkedSkuIds get() = getCheckedSkuList().map { it.skuId }

    /**
     * 已勾选商品的选择数量合计
     * */
    val checkedSkuTotalSelectedCount get() = getCheckedSkuList().sumOf { it.skuCount?.nowSelectCount ?: 0 }

    /**
     * 已勾选且在售的 skuId，用于提交
     * */
    val submitSkuIds get() = getCheckedSkuList().filter { it.isInSale }.map { it.skuId }
    /**
     * 已勾选且在售的 skuId 与选择数量，没有计数数据时数量为 -1
     * */
    val submitSkuIdCountList get() = getCheckedSkuList().filter { it.isInSale }.map { Pair(it.skuId, it.skuCount?.nowSelectCount ?: -1) }

    /**
     * 已勾选商品按划线价（取划线价与售价中较大者）计算的总价
     * */
    fun getSkuTotalAmountAsLine(): BigDecimal {
        // Each checked SKU adds the larger of linePrice and salePrice times its quantity; an
        // unparsable price counts as 0.0, and the Double goes through toString so the BigDecimal
        // keeps the short decimal form. Example: line "99", sale "79.5", count 2 gives 99 × 2 =
        // 198.
        return getCheckedSkuList().fold(BigDecimal(0.0.toString())) { acc, skuUIData ->
            val localLinePrice = skuUIData.linePrice.toDoubleOrNull() ?: 0.0
            val localSalePrice = skuUIData.salePrice.toDoubleOrNull() ?: 0.0
            // A missing count or a count of 0 or below counts as 1, so a checked SKU always adds
            // at least one unit price.
            val qty = skuUIData.skuCount?.nowSelectCount?.takeIf { it > 0 } ?: 1
            acc.add(BigDecimal(max(localLinePrice, localSalePrice).toString()).multiply(BigDecimal.valueOf(qty.toLong())))
        }
    }

    /**
     * 已勾选商品按销售价格计算的总价
     * */
    fun getSkuTotalAmountAsSale(): BigDecimal {
        // Same fold as the line total but with salePrice only. Example: sale "79.5" with count 2
        // plus sale "abc" with no count gives 159 + 0 = 159.
        return getCheckedSkuList().fold(BigDecimal(0.0.toString())) { acc, skuUIData ->
            val localSalePrice = skuUIData.salePrice.toDoubleOrNull() ?: 0.0
            val qty = skuUIData.skuCount?.nowSelectCount?.takeIf { it > 0 } ?: 1
            acc.add(BigDecimal(localSalePrice.toString()).multiply(BigDecimal.valueOf(qty.toLong())))
        }
    }

    /**
     * 当前使用中优惠券的优惠金额
     * */
    fun getDiscountAmountByCoupon(): BigDecimal? {
        // Null when no coupon is in use or when its offAmount is not a number.
        return currentCoupon?.offAmount?.toBigDecimalOrNull()
    }

    /**
     * Stays null when no coupon is in use, so callers must handle a missing off amount.
     */
    val displayCouponOffAmount get() = getDiscountAmountByCoupon()?.toPlainString()?.tryTo2Decimal()

    /**
     * 实付金额：游戏、福袋扣减优惠金额（不低于 0），其他类别为售价总价
     * */
    fun getActualAmount(): BigDecimal{
        val skuAmount = this.getSkuTotalAmountAsSale()
        // Only GAME and LUCKY_BAG take the coupon off; ROUND and VIRTUAL return the plain sale
        // total.
        return when(couponSkuCate){
            // 游戏区
            SkuTypeOption.GAME,
            // 福袋区，同上
            SkuTypeOption.LUCKY_BAG -> {
                // With no coupon in use the offset is zero, so the result equals the sale total.
                val offSet = this.getDiscountAmountByCoupon() ?: 0.toDouble().toBigDecimal()
                val result = skuAmount.subtract(offSet)
                val minAmount = 0.toDouble().toBigDecimal()
                // Clamped at zero, and this return leaves the function directly. Example: sale
                // total 30 with off amount 50 gives -20, which becomes 0.
                return if (result.compareTo(minAmount) < 0) minAmount else result
            }
            SkuTypeOption.ROUND,
            SkuTypeOption.VIRTUAL -> skuAmount
        }
    }

    val displayTotalAmount get() = getSkuTotalAmountAsSale().toPlainString().tryTo2Decimal()

    val displayActualAmount get() = getActualAmount().toPlainString().tryTo2Decimal()


    /**
     * 当前给定的优惠券：凑单场景取凑单目标优惠券，否则取给定Id的优惠券，
     * 都未给定时取游戏类门槛最低的优惠券并记录其Id；只返回游戏可用的优惠券
     * */
    fun getGivenCoupon(): UserAvailableCouponBean? {
        // The piece target id wins over givenCouponId, and givenCouponId wins over the
        // lowest-threshold fallback.
        val couponBean = if (getSceneInPieceCoupon()){
            // 凑单场景，按目标优惠券Id查找
            userAvailableCouponList.find { it.couponId == givenPieceTargetCouponId }
        }else if(givenCouponId.isNotBlank()){
            // 其他场景
            userAvailableCouponList.find { it.couponId == givenCouponId }
        }else{
            // 没有给定任何优惠券时，默认取游戏类门槛最低的优惠券
            CouponSkuCalculatorV2.funMinThresholdUserAvailableCoupon(
                couponList = userAvailableCouponList,
                supportedCate = SkuTypeOption.GAME.cate
            )?.apply {
                // Storing the fallback's id makes later calls take the by-id branch;
                // naviCouponTipText also uses this id to recognise the given coupon.
                givenCouponId = couponId.orEmpty()
            }
        }
        // A coupon that is found but not gameAllowed yields null, which makes inflateCouponData
        // return false and leaves the pool empty.
        return couponBean?.takeIf { it.gameAllowed }
    }

    /**
     * Reads usableCouponPool, so it finds nothing until inflateUsableCouponPool has run in the
     * piece scene; outside that scene it is always null.
     */
    fun getMinThresholdCouponInPieceCoupon(): UserAvailableCouponBean?{
        // 凑单场景下，取可用优惠券池中门槛最低的优惠券
        return if (getSceneInPieceCoupon()){
            CouponSkuCalculatorV2.funMinThresholdUserAvailableCoupon(
                couponList = usableCouponPool,
                supportedCate = SkuTypeOption.GAME.cate
            )
        }else null
    }

    /**
     * 给定优惠券是否支持凑单（无门槛优惠券或黑名单优惠券）
     * */
    fun getSupportPieceCoupon() = getGivenCoupon()?.let { it.isThresholdFreeCoupon() || it.isBlackListCoupon() } ?: false

    /**
     * 是否支持在游戏卖场工具栏使用（通用优惠券或黑名单优惠券）
     * */
    val supportMallGameToolBarUse get() = isUniversalCoupon() || isBlackListCoupon()

    /**
     * Each of these wrappers is false when there is no given coupon.
     */
    fun isWhiteListCoupon() = getGivenCoupon()?.isWhiteListCoupon() ?: false

    fun isBlackListCoupon() = getGivenCoupon()?.isBlackListCoupon() ?: false

    fun isUniversalCoupon() = getGivenCoupon()?.isUniversalCoupon() ?: false

    fun isThresholdFreeCoupon() = getGivenCoupon()?.isThresholdFreeCoupon() ?: false

    /**
     * Empty unless the given coupon is a white-list coupon; getPageableWhiteSkuIds pages this
     * list.
     */
    fun getIncludeSkuIds() = getGivenCoupon()?.takeIf { it.isWhiteListCoupon() }?.getWhiteSkuIds().orEmpty()

    /**
     * Empty unless the given coupon is a black-list coupon.
     */
    val excludedSkuIds get() = getGivenCoupon()?.takeIf { it.isBlackListCoupon() }?.getBlackSkuIds().orEmpty()

    /**
     * 导航展示的优惠券：
     *      - 优先凑单目标优惠券、当前使用中的优惠券；
     *      - 凑单场景取凑单目标优惠券，没有时取门槛最低的优惠券；
     *      - 无门槛优惠券直接展示；
     *      - 否则已勾选的适用商品总价不满足给定优惠券时展示给定优惠券。
     * */
    val displayNaviCoupon: CouponSkuCalculator.OptimalCoupon? get() {
        // No given coupon means nothing is shown, even if currentCoupon is set.
        val givenCoupon = getGivenCoupon() ?: return null
        // 使用中的优惠券与凑单目标优惠券都存在时，展示凑单目标优惠券
        if (currentCoupon != null && targetPieceCoupon != null){
            return targetPieceCoupon
        }

        // 当前有正在使用中的优惠券就用它
        if (currentCoupon != null){
            return currentCoupon
        }

        // 凑单场景
        if (getSceneInPieceCoupon()){
            if(targetPieceCoupon == null){
                // With no target found yet, the lowest-threshold coupon in the pool is shown
                // instead; it is null when the pool holds no match.
                return getMinThresholdCouponInPieceCoupon()?.let { CouponSkuCalculator.OptimalCoupon.mapByCouponEndpointModel(it) }
            }
            return targetPieceCoupon
        }

        if(
            givenCoupon.isThresholdFreeCoupon()
        ){
            return CouponSkuCalculator.OptimalCoupon.mapByCouponEndpointModel(givenCoupon)
        }else{
            // Only checked SKUs that pass both the SKU-type and the SKU-id checks of the given
            // coupon are summed, each as salePrice times count, with 0 or a missing count taken as
            // 1.
            var checkedSkuTotalPrice = BigDecimal(0.0.toString())
            // 已勾选且适用给定优惠券的 SKU 总价
            getCheckedSkuList().filter {
                (givenCoupon.givenSkuTypeValid(it.skuType.cate) && givenCoupon.givenSkuIdValid(it.skuId))
            }.forEach { item ->
                checkedSkuTotalPrice = checkedSkuTotalPrice.add(
                    (item.salePrice.toDoubleOrNull() ?: 0.0).toBigDecimal().multiply(
                        BigDecimal.valueOf((item.skuCount?.nowSelectCount?.takeIf { it > 0 } ?: 1).toLong())
                    )
                )
            }
            // The given coupon is shown only when givenPriceValid rejects that total; otherwise
            // nothing is shown.
            return if (!givenCoupon.givenPriceValid(checkedSkuTotalPrice)){
                CouponSkuCalculator.OptimalCoupon.mapByCouponEndpointModel(givenCoupon)
            } else null
        }
    }

    /**
     * 导航优惠券的提示数据
     * 【输出】first ：距离门槛还差的金额（无门槛优惠券为 0）
     *        second ： 可获得的优惠金额（不超过门槛金额）
     *        third ： 使用中优惠券的优惠金额
     * */
    fun naviCouponTipText(
        naviCoupon: CouponSkuCalculator.OptimalCoupon?,
    ): Triple<BigDecimal?, BigDecimal?, BigDecimal?> {
        // A missing coupon or a blank id gives the all-null triple, which callers read as no tip.
        val coupon = naviCoupon ?: return Triple(null, null, null)
        if (coupon.couponId.isNullOrBlank()) return Triple(null, null, null)
        // 是否是当前使用中的优惠券
        val isCurrentCoupon = currentCoupon !=null && coupon.couponId == currentCoupon?.couponId
        // 是否是凑单目标优惠券
        val isTargetPieceCouponRef = targetPieceCoupon !=null && coupon.couponId == targetPieceCoupon?.couponId
        // 凑单场景下门槛最低的优惠券
        val minThresholdCoupon = getMinThresholdCouponInPieceCoupon()
        // Compared by couponId, so a different OptimalCoupon object for the same coupon still
        // matches.
        val isMinThresholdCouponRef = minThresholdCoupon!=null && coupon.couponId == minThresholdCoupon?.couponId
        // 是否是给定的优惠券
        val isGivenCoupon = coupon.couponId == givenCouponId
        // An off amount that is missing or not numeric counts as zero.
        val givenCouponDiscountAmount = coupon.offAmount?.toBigDecimalOrNull() ?: BigDecimal(0.0.toString())
        // The current-coupon branch is checked first, so a coupon that is also the target only
        // reports its off amount; with an off amount of zero or less it ends as the all-null
        // triple.
        val returnModel = if(isCurrentCoupon){
            if (
                givenCouponDiscountAmount > ZERO_AMOUNT
            ){
                Triple(null, null, givenCouponDiscountAmount)
            }else{
                null
            }
        }else if (
            isTargetPieceCouponRef || isMinThresholdCouponRef || (isGivenCoupon && !coupon.isThresholdFreeCoupon)
        ){
            // 已勾选且适用该优惠券的商品总价
            var checkedSkuTotalPrice = BigDecimal(0.0.toString())
            // Each checked SKU is tested through the coupon's own checkValidByGiven with its
            // category and skuId.
            getCheckedSkuList().filter {
                coupon.checkValidByGiven(it.skuType.cate, it.skuId)
            }.forEach { item ->
                checkedSkuTotalPrice = checkedSkuTotalPrice.add(
                    (item.salePrice.toDoubleOrNull() ?: 0.0).toBigDecimal().multiply(
                        BigDecimal.valueOf((item.skuCount?.nowSelectCount?.takeIf { it > 0 } ?: 1).toLong())
                    )
                )
            }
            // A null or non-numeric thresholdPrice skips the run block and leaves returnModel
            // null, which gives the all-null triple.
            coupon.thresholdPrice
                ?.toBigDecimalOrNull()
                ?.run {
                    val remainValue = this.subtract(checkedSkuTotalPrice)
                    // A remaining amount of zero or below means the threshold is already met, so
                    // there is no tip.
                    if (remainValue.compareTo(0.toDouble().toBigDecimal()) <= 0 ) return Triple(null, null, null)
                    val richValue = coupon.couponAmount
                    if (richValue <= ZERO_AMOUNT) return Triple(null, null, null)
                    // The reward is capped at the threshold. Example: threshold 100, checked total
                    // 70, couponAmount 20 gives (30, 20, null); with couponAmount 150 it gives
                    // (30, 100, null).
                    val durableRichValue = if (richValue <= this) richValue else this
                    return Triple(remainValue, durableRichValue, null)
                }
        } else if (isGivenCoupon){
            // 给定的无门槛优惠券
            Triple(ZERO_AMOUNT, null, null)
        }else null

        // Every branch that yields null ends as the all-null triple, so the caller never receives
        // a null.
        return returnModel ?: Triple(null, null, null)
    }


    // ============ 外部活动 ============

    /**
     * 重置基础输入
     * */
    fun inflateBasic(
        couponSiteArea: SiteAreaEnum,
        givenCouponId: String?,
        givenPieceTargetCouponId: String?,
        givenSkuIdCountList: List<Pair<String, Int>>?,
        givenSkuHandleDlcBuy: Boolean,
    ){
        // Only the inputs are reset; coupon lists, the pool, the selected area and the two results
        // stay until inflateCouponData or calcUsageCoupon run again.
        this.couponSiteArea = couponSiteArea
        // A null or blank id becomes "", so getGivenCoupon falls back to the lowest-threshold
        // coupon.
        this.givenCouponId = if (givenCouponId.isNullOrBlank()) "" else givenCouponId
        this.givenPieceTargetCouponId = if (givenPieceTargetCouponId.isNullOrBlank()) "" else givenPieceTargetCouponId
        // The list is cleared and then filled by copying, so later changes to the caller's list do
        // not reach this object.
        this.givenSkuIdCountList.clear()
        if (!givenSkuIdCountList.isNullOrEmpty()){
            this.givenSkuIdCountList.addAll(givenSkuIdCountList)
        }
        this.givenSkuHandleDlcBuy = givenSkuHandleDlcBuy
    }

    /**
     * 导入优惠券数据并构建可用优惠券池，给定优惠券不存在时返回 false
     *
     * @param couponResponse 用户可用优惠券接口的响应
     * @param givenSkuList 需要加入已选区的商品
     * @param syncUsageCoupon 是否立即计算使用中的优惠券
     * */
    fun inflateCouponData(
        couponResponse: SearchUserAvailableCouponResponse,
        givenSkuList: List<PLPItemUIData>?,
        syncUsageCoupon: Boolean = true
    ): Boolean{
        userAvailableCouponList.clear()
        // Only the entries returned by getTimeValidGiftPacks are kept; a null result leaves the
        // list empty.
        userAvailableCouponList.addAll(couponResponse.getTimeValidGiftPacks().orEmpty())
        // Returns false before the pool is rebuilt and before any SKU is added to the selected
        // area.
        getGivenCoupon() ?: return false
        // Must run before SKUs are added and calcUsageCoupon runs, because the calculation reads
        // the pool.
        inflateUsableCouponPool()
        if (!givenSkuList.isNullOrEmpty()){
            givenSkuList.forEach { sku -> skuAddSelectedArea(sku) }
        }
        if (syncUsageCoupon){
            // With syncUsageCoupon false, currentCoupon and targetPieceCoupon keep their earlier
            // values until a later call computes them.
            calcUsageCoupon()
        }
        return true
    }


    /**
     * 为商品绑定记录的计数数据，givenCheckedCount 不为 -1 时更新选中数量；不会触发优惠计算
     * */
    fun recordSkuCount(sku: PLPItemUIData, givenCheckedCount: Int = -1){
        // There is one SkuCountUIData per skuId, so different item objects with the same skuId
        // share a single instance, and a count change through one shows in all of them.
        var skuCountControl = skuCountDataRecorder[sku.skuId]
        if (skuCountControl == null){
            // 首次记录时创建默认计数数据
            val skuCountControlData = SkuCountUIData.createDefault()
            skuCountDataRecorder[sku.skuId] = skuCountControlData
            skuCountControl = skuCountControlData
        }
        // -1 means keep the current count, so this method can never set a count of -1.
        if (givenCheckedCount != -1){
            skuCountControl.nowSelectCount = givenCheckedCount
        }
        // Attaching the count is required before updateSkuCountDataModel or skuRequestChangeCount
        // can do anything, since both return false when skuCount is null.
        sku.skuCount = skuCountControl
    }

    /**
     * 接收外部的 刷新数据的结果
     * */
    fun cacheSkuCountDataApiResponse(response: BatchQuerySkuCountDataResponse){
        // Entries without a skuId are skipped; a later response for the same id replaces the
        // earlier entry.
        response.forEach { skuCountApiModel ->
            val skuId = skuCountApiModel.skuId ?: return@forEach
            cachedSkuCountDataApiModel[skuId] = skuCountApiModel
        }
    }

    fun findCachedSkuCountDataApiModelById(skuId: String) = cachedSkuCountDataApiModel[skuId]

    /**
     * 使用缓存的接口数据更新商品计数，找不到时可按本地默认值更新；
     * 返回商品是否限购（checkPurchasableCountHasLimited 为 false 时返回 false）
     * */
    fun updateSkuCountDataModel(
        sku: PLPItemUIData,
        useLocalDefIfApiModelNotFound: Boolean = true,
        checkPurchasableCountHasLimited: Boolean = true,
    ): Boolean {
        // Returns false, without updating anything, when recordSkuCount has not yet attached a
        // count.
        val skuCountUIData = sku.skuCount ?: return false
        val skuCountDataApiModel = findCachedSkuCountDataApiModelById(sku.skuId)
        if (skuCountDataApiModel != null){
            // 更新库存信息
            skuCountUIData.updateBySkuCountDataModel(skuCountDataApiModel)
        } else if (useLocalDefIfApiModelNotFound){
            // 使用本地的默认值兜底更新
            skuCountUIData.tryUpdateUserRemainingPurchasableCountByDef()
        }
        // With checkPurchasableCountHasLimited false the result is always false, even after an
        // update.
        return if (checkPurchasableCountHasLimited) sku.purchasableCountHasLimited else false
    }

    /**
     * 从给定的SKUID中 排除已经缓存数据的，全部已缓存时返回null
     * */
    fun filterOutSkuCountDataHasCachedIds(skuIds: List<String>) = skuIds.filter { !cachedSkuCountDataApiModel.containsKey(it) }.run {
        // Returns null rather than an empty list so the caller can skip the request. Example:
        // ["a","b"] with "a" cached gives ["b"]; with both cached it gives null.
        if (this.isEmpty()) null else this
    }

    /**
     * 将内部记录的计数、选中、勾选状态同步到外部的商品列表
     * */
    fun syncSkuUIStatus(skuList: List<PLPItemUIData>){
        // 同步 计数信息
        skuList.forEach { skuUIData -> recordSkuCount(skuUIData) }
        // 补全 无门槛优惠券的 券后价格
        fillThresholdFreeCouponPostPrice(skuList)
        // 同步已选区的选中状态
        inAddedAreaSkuList.forEach { sku ->
            val externalSkuInfo = skuList.find { it.skuId == sku.skuId }
            // isSelected is copied whether true or false for every SKU in the selected area that
            // the external list also holds.
            if (externalSkuInfo != null){
                externalSkuInfo.isSelected = sku.isSelected
            }
        }
        // 同步勾选状态
        getCheckedSkuList().forEach { sku ->
            val externalSkuInfo = skuList.find { it.skuId == sku.skuId }
            // This loop only visits checked SKUs, so it only writes true; an external item whose
            // internal copy is unchecked keeps its own isChecked.
            if (externalSkuInfo != null){
                externalSkuInfo.isChecked = sku.isChecked
            }
        }
    }

    /**
     * 给定优惠券为无门槛优惠券时，为支持现金支付的商品填充券后价
     * */
    fun fillThresholdFreeCouponPostPrice(skuList: List<PLPItemUIData>){
        // Returns with no change to any item when there is no given coupon or it is not
        // threshold-free, so earlier postCouponPrice values remain.
        val givenCoupon = getGivenCoupon() ?: return
        // 如果给定优惠券非无门槛，不赋值
        if (!givenCoupon.isThresholdFreeCoupon()) return
        skuList.filter { it.supportCashPay }.forEach { sku ->
            val cate = couponSkuCate.cate
            // Items whose area does not parse are skipped and keep their postCouponPrice.
            val region = SiteAreaEnum.parseKey(sku.area) ?: return@forEach
            val skuId = sku.skuId
            // Uses linePrice only when salePrice is an empty string.
            val price = sku.salePrice.ifEmpty { sku.linePrice } // 现价 >> (空) >> 原价
            // The category comes from couponSkuCate, not from the item's own skuType.
            val calcSample = CouponSkuCalculator.Sku(cate, region, skuId, price)
            val calcResult = listOf(givenCoupon).queryOptCouponWithGivenSku(listOf(calcSample))
            // Each item is priced against the given coupon alone; a null result clears the price
            // to "".
            sku.postCouponPrice = if (calcResult != null) calcResult.postCouponPrice else ""
        }
    }

    /**
     * 将商品加入已选区，并按需计算使用中的优惠券
     * */
    fun handleSkuAddToAddedArea(skuList: List<PLPItemUIData>, syncUsageCoupon: Boolean = true){
        // Items already in the selected area are re-selected and re-checked rather than added
        // twice.
        skuList.forEach { sku -> skuAddSelectedArea(sku) }
        if (syncUsageCoupon){
            calcUsageCoupon()
        }
    }


    /**
     * 分页获取白名单商品
     * targetPageIndex 页码，从1开始
     * pageSize 每页数量
     * */
    fun getPageableWhiteSkuIds(targetPageIndex: Int, pageSize: Int): List<String> {
        // A pageSize of 0 or below returns an empty list early, because chunked would throw on it.
        if (pageSize <= 0) return emptyList()
        val originData = getIncludeSkuIds()
        if(originData.isNotEmpty()){
            // Pages start at 1. Example: ids a–e with pageSize 2 give ["e"] for page 3; page 0 or
            // page 4 gives null from getOrNull, so the result is empty.
            val pageData = originData.chunked(pageSize).getOrNull(targetPageIndex - 1)
            pageData?.let { return it }
        }
        return emptyList()
    }


    // ============ 内部工具 ============

    /**
     * 将商品加入已选区并设为选中、勾选，同时记入最近勾选列表
     * */
    private fun skuAddSelectedArea(sku: PLPItemUIData){
        val skuInSelectedArea = inAddedAreaSkuList.find { item -> item.skuId == sku.skuId }
        // A match by skuId updates the stored entry, and the passed object is not added, so the
        // selected area holds at most one entry per skuId.
        if (skuInSelectedArea != null){
            skuInSelectedArea.isSelected = true
            skuInSelectedArea.isChecked = true
        }else{
            sku.isSelected = true
            sku.isChecked = true
            inAddedAreaSkuList.add(sku)
        }
        // The recent list receives the passed object, which can differ from the stored entry when
        // the skuId was already present.
        addToRecent(sku)
    }

    /**
     * 请求修改商品的选择数量，数量发生变化时返回 true
     * */
    fun skuRequestChangeCount(
        sku: PLPItemUIData, toIncrease: Boolean = false, toDecrease: Boolean = false,
        syncUsageCoupon: Boolean = true
    ): Boolean{
        // Returns false without asking for a change when recordSkuCount has not attached a count.
        val skuCountControl = sku.skuCount ?: return false
        // Whether the count moved is decided by SkuCountUIData; this method only reacts to the
        // Boolean it returns.
        if (skuCountControl.nowSelectedCountChanged(toIncrease, toDecrease)){
            // 选中计数改变，触发优惠券刷新
            if (syncUsageCoupon){
                calcUsageCoupon()
            }
            return true
        }else{
            // 选中计数没改变，不触发优惠券刷新
            return false
        }
    }

    /**
     * 请求勾选已选区中的一件商品
     * */
    fun skuCheckOn(sku: PLPItemUIData): Boolean{
        // Only SKUs already in the selected area can be checked; an unknown skuId returns false
        // with no recalculation.
        val skuHadAdded = inAddedAreaSkuList.find { item -> item.skuId == sku.skuId }
        return if (skuHadAdded != null){
            skuHadAdded.isSelected = true
            skuHadAdded.isChecked = true
            addToRecent(sku)
            // Unlike the add and count methods, this always recalculates and has no flag to skip
            // it.
            calcUsageCoupon()
            true
        }else{
            false
        }
    }

    /**
     * 请求去掉一件商品的选中状态，
     * 1. 取消已选区中的选中、勾选状态
     * 2. 从最近勾选列表中移除
     * */
    fun skuCheckOff(sku: PLPItemUIData): Boolean{
        // Unchecking leaves the SKU in the selected area; it only clears both flags and removes it
        // from the recent list.
        val skuHadAdded = inAddedAreaSkuList.find { item -> item.skuId == sku.skuId }
        return if (skuHadAdded != null){
            skuHadAdded.isSelected = false
            skuHadAdded.isChecked = false
            removeFromRecent(sku)
            // Recalculates on every successful uncheck, so currentCoupon can become null when
            // nothing stays checked.
            calcUsageCoupon()
            true
        }else{
            false
        }
    }

    /**
     * 将目标商品移到最近勾选列表的首位
     * */
    private fun addToRecent(sku: PLPItemUIData){
        // Removing first keeps each skuId at most once, with the newest at index 0.
        removeFromRecent(sku)
        recentCheckedSkuList.add(0, sku)
    }

    /**
     * 将当前最近勾选名单的 对象移除
     * */
    private fun removeFromRecent(sku: PLPItemUIData){
        // Matched by skuId, so the removed entry can be a different object from the one passed.
        val checkedSku = recentCheckedSkuList.find { it.skuId == sku.skuId }
        if (checkedSku != null) recentCheckedSkuList.remove(checkedSku)
    }

    /**
     * 构建优惠券可用池，给定优惠券总在首位
     * */
    private fun inflateUsableCouponPool(){
        // Cleared before anything else, so a missing given coupon leaves the pool empty.
        usableCouponPool.clear()
        val givenCoupon = getGivenCoupon() ?: return
        // In this scene getGivenCoupon returns the piece target coupon, so the pool is built
        // around the target.
        if (getSceneInPieceCoupon()){
            // 凑单场景
            usableCouponPool.add(givenCoupon)
            // Unlike the branch below, this one has no threshold comparison; any other game coupon
            // that passes these checks joins.
            val pieceCouponCalcPool =
                userAvailableCouponList.filter { item ->
                    // 排除给定优惠券自身
                    item.couponId != givenCoupon.couponId &&
                            // 必须适用游戏类商品
                            item.givenSkuTypeValid(SkuTypeOption.GAME.cate) &&
                            // 排除无门槛优惠券
                            !item.isThresholdFreeCoupon() &&
                            // 排除白名单优惠券
                            !item.isWhiteListCoupon() &&
                            // 排除黑名单超出给定优惠券的
                            !item.blackListOverGiven(givenCoupon)
                }
            usableCouponPool.addAll(pieceCouponCalcPool)
        }else{
            // Returns with the pool still empty when the given coupon's thresholdPrice is null or
            // not numeric.
            val givenPrice = givenCoupon.thresholdPrice ?: return
            val givenPriceAmount = givenPrice.toBigDecimalOrNull() ?: return
            if (
                givenCoupon.isThresholdFreeCoupon() || givenCoupon.isWhiteListCoupon()
            ){
                // 给定无门槛优惠券、或者白名单优惠券，只使用自身
                usableCouponPool.add(givenCoupon)
            } else if (
                // 给定通用优惠券或黑名单优惠券，再加入门槛更高的其他可用优惠券
                givenCoupon.isUniversalCoupon() || givenCoupon.isBlackListCoupon()
            ){
                usableCouponPool.add(givenCoupon)
                val returnPool =
                    userAvailableCouponList.filter { item ->
                        val otherCouponPrice = item.thresholdPrice?.toBigDecimalOrNull() ?: return@filter false
                        // 1. 排除给定优惠券自身
                        item.couponId != givenCoupon.couponId &&
                                // 2. 必须适用游戏类商品
                                item.givenSkuTypeValid(SkuTypeOption.GAME.cate) &&
                                // 3. 排除无门槛优惠券
                                !item.isThresholdFreeCoupon() &&
                                // 4. 排除白名单优惠券
                                !item.isWhiteListCoupon() &&
                                // 5. 门槛必须高于给定优惠券
                                otherCouponPrice > givenPriceAmount &&
                                // 6. 排除黑名单超出给定优惠券的
                                !item.blackListOverGiven(givenCoupon)
                    }
                usableCouponPool.addAll(returnPool)
            }else{
                // A given coupon of any other kind is the only entry in the pool.
                usableCouponPool.add(givenCoupon)
            }
        }
    }

    /**
     * 按已勾选商品计算当前使用中的最优优惠券与凑单目标优惠券
     * */
    private fun calcUsageCoupon(){
        // 每件商品按选择数量展开为多个计算单元
        val skuCheckList: List<CouponSkuCalculator.Sku> =
            getCheckedSkuList()
                .flatMap { item ->
                    List(item.skuCount?.nowSelectCount ?: 1){
                        // Each checked SKU adds nowSelectCount units, so a count of 3 gives three
                        // entries; a missing count gives one, and a count of 0 gives none, unlike
                        // the totals, which treat 0 as 1. Every unit uses couponSkuCate and
                        // couponSiteArea, not the item's own type or area.
                        CouponSkuCalculator.Sku(
                            couponSkuCate.cate,
                            couponSiteArea,
                            item.skuId,
                            item.salePrice
                        )
                    }
                }

        // Must run before the target query, because the current coupon's pool entry is passed into
        // it.
        currentCoupon = usableCouponPool.queryOptCouponWithGivenSku(skuCheckList)
        // Both results are overwritten on every run, so an empty checked list replaces any earlier
        // values.
        targetPieceCoupon = usableCouponPool.queryPiecedCouponFromGivenCoupons(
            couponSkuCate.cate, skuCheckList,
            // 可用池中对应当前使用中优惠券的那一张
            currentCoupon?.couponId?.let { couponId -> usableCouponPool.find { it.couponId == couponId } },
        )
    }

}
