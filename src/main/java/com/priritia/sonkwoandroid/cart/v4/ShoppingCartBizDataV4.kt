/*
 * Keeps the game-SKU state of the shopping cart screen: the full cart list, a staging list of
 * checked items used for checkout, usable coupons and Steam-owned SKU ids. inflateGameResponse
 * rebuilds the full list from a cart response, applies any pending pre-checked ids and copies the
 * checked items into staging. The check-on, check-off, toggle, add and delete handlers keep both
 * lists in step and then rerun calcUsageCoupon, which refreshes optimalCoupon and
 * targetPieceCoupon. The getters derive display order, select-all state, BigDecimal price totals
 * and the coupon tip from these lists on each read. hasSearchWord and inflatePreCheckedGameSkuIds
 * must be set before inflateGameResponse, which reads and consumes them.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.findCartItemBySkuId
import com.obnotro.base.dal.endpoints.forum.response.getTimeValidGiftPacks
import com.obnotro.base.dal.endpoints.forum.response.isInvalidCartSku
import com.obnotro.base.dal.endpoints.forum.response.isMonthAgoAdded
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.forum.response.queryPiecedCouponFromGivenCoupons
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionResponseJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.QueryCartListResponseJava
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.allInSteamOwnSkuIds
import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.data.CartGameRecomSlotUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import java.math.BigDecimal
import kotlin.math.max

/**
 * optimalCoupon and targetPieceCoupon are overwritten by each calcUsageCoupon call, so they always
 * reflect the staging list at the time of that call.
 */
class ShoppingCartBizDataV4(
    var isChecked: Boolean = false,
    var skuData: PLPItemUIData? = null,
    /**
     * 优惠券数据，用于展示
     * */
    var optimalCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    var targetPieceCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    /**
     * 可能你们喜欢更多内容
     * */
    var gameRecomSlotData: CartGameRecomSlotUIData? = null,
) {
    /**
     * 全局搜索词
     * */
    var hasSearchWord: Boolean = false

    /**
     * 游戏Sku的编辑态标记位
     * 单主动变更管理态
     * */
    var isManage: Boolean = false
        set(target) {
            // Every item in the full list gets the new flag, and showInvalidItem follows it, so
            // entering manage mode expands the invalid items and leaving it collapses them again.
            field = target
            gameSkuAllList.forEach {
                it.inManageMode = target
            }

            this.showInvalidItem = target
        }

    /**
     * 管理态中，当前已展示了失效的游戏sku
     * */
    var showInvalidItem: Boolean = false

    /**
     * 全部游戏商品列表
     * */
    val gameSkuAllList: ArrayList<CartGameItemWrapperData> by lazy { arrayListOf() }

    /**
     * 结算阶段的全部游戏商品列表
     * */
    val staggingSkuList: ArrayList<CartGameItemWrapperData> by lazy { arrayListOf() }

    /**
     * 页面跳转来时候，需要预先勾选的商品id
     * */
    val preCheckedGameSkuIds: ArrayList<String> by lazy { arrayListOf() }

    /**
     * 可用的优惠券列表
     * */
    val userAvailableCouponList: ArrayList<UserAvailableCouponBean> by lazy { arrayListOf() }

    /**
     * Steam库已有的sku id
     * */
    val inSteamHasOwnSkuIds: ArrayList<String> by lazy { arrayListOf() }

    val hasGameSku: Boolean get() = gameSkuAllList.isNotEmpty()

    /**
     * 当前展示的失效商品展示列表
     * */
    val displayGameSkuInvalidList: List<CartGameItemWrapperData>
        get() {
            // The early return is needed because subList(0, 1) on an empty list throws
            // IndexOutOfBoundsException.
            if (gameSkuInvalidList.isEmpty()) {
                return emptyList()
            }
            // When collapsed, only the first invalid item is returned, e.g. 3 invalid items give a
            // list of 1.
            return if (showInvalidItem) {
                gameSkuInvalidList
            } else {
                gameSkuInvalidList.subList(0, 1)
            }
        }

    /**
     * 当前展示的游戏商品列表
     * 有效商品在前，失效商品在后
     * */
    private val displayGameSkuAllList: List<CartGameItemWrapperData>
        get() {
            // Partition that keeps the original order inside each group: [A valid, B invalid, C
            // valid] becomes [A, C, B].
            val validList = gameSkuAllList.filter {
                !gameSkuInvalidList.contains(it)
            }
            val invalidList = gameSkuAllList.filter {
                gameSkuInvalidList.contains(it)
            }
            return validList + invalidList
        }

    /**
     * 展示的所有sku列表(包含滞销/失效)
     * 根据当前sku(index = i)与上一个Sku(index = i - 1)的状态，标记当前sku是否与上一个状态不同
     * */
    val displayGameSkuAllListWithListStatus
        get() = calcGameSkuListStatus(displayGameSkuAllList)

    /**
     * 有效商品列表
     * */
    val gameSkuValidList: List<CartGameItemWrapperData> get() = gameSkuAllList.filter { it.isValid }

    /**
     * 失效/滞销 商品列表
     * */
    val gameSkuInvalidList: List<CartGameItemWrapperData> get() = gameSkuAllList.filter { it.isValid.not() }

    /**
     * 全部商品ids
     * */
    val gameAllSkuIds: List<String> get() = gameSkuAllList.map { it.skuId }

    /**
     * 可结算的有效商品ids
     * */
    val gameAllInSaleSkuIds get() = gameSkuValidList.map { it.skuId }

    /**
     * True only when every item in the active set is checked; an empty set returns false, because
     * all() on an empty list would return true.
     */
    val allGameHasChecked: Boolean
        get() {
            // Manage mode counts invalid items only while they are expanded and otherwise filters
            // by listStateIsValid; normal mode uses isValid.
            return if (isManage) {
                if (gameSkuAllList.isEmpty()) {
                    return false
                }

                val targetList = if (showInvalidItem) {
                    gameSkuAllList
                } else {
                    // 当前应过滤滞销商品
                    gameSkuAllList.filter {
                        return@filter it.listStateIsValid
                    }
                }
                targetList.all { it.isChecked }
            } else {
                if (gameSkuValidList.isEmpty()) return false
                gameSkuValidList.all { it.isChecked }
            }
        }

    /**
     * Reads from staging, not the full list, so checked items hidden by a filter still count as
     * submitted.
     */
    val submitGameItemList: List<CartGameItemWrapperData>
        get() {
            return staggingSkuList.filter {
                it.listStateIsValid && it.isChecked
            }
        }

    val submitGameSkuList: List<PLPItemUIData> get() = submitGameItemList.map { it.rawSku }

    /**
     * 结算的游戏商品总数量
     * 基于结算态
     * */
    val submitGameSkuTotalCount: Int
        get() {
            // A missing count adds 0 here, whereas submitGameSkuIdCountList sends 1 for a missing
            // count.
            return submitGameItemList.sumOf { it.skuCount?.nowSelectCount ?: 0 }
        }

    /**
     * 管理态下，游戏商品总数量
     * 属于选中的库存商品，或者滞销商品
     * */
    val manageModeGameSkuTotalCount: Int
        get() {
            // Sums over every staging entry. A valid entry adds its selected count and an invalid
            // one adds 1, e.g. valid×2 plus one invalid gives 3.
            return staggingSkuList.sumOf {
                if (it.listStateIsValid) {
                    // 有效商品，需要根据结算态中对应sku的数量
                    it.skuCount?.nowSelectCount ?: 0
                } else {
                    // 滞销商品， 视为1
                    1
                }
            }
        }

    val submitGameSkuIdCountList: List<Pair<String, Int>>
        get() {
            return submitGameItemList.map {
                // A missing count is sent as 1.
                Pair(it.skuId, it.skuCount?.nowSelectCount ?: 1)
            }
        }

    val gameSkuTotalAmountAsLine: BigDecimal
        get() {
            return submitGameSkuList.fold(
                BigDecimal(0.0.toString())
            ) { acc, plpItemUIData ->
                val target = max(
                    plpItemUIData.linePrice.toDoubleOrNull() ?: 0.0,
                    plpItemUIData.salePrice.toDoubleOrNull() ?: 0.0,
                )
                val count = (plpItemUIData.skuCount?.nowSelectCount ?: 0).takeIf { it > 0 } ?: 1
                // Doubles pass through toString() before BigDecimal, so 24.9 becomes exactly 24.9
                // rather than its binary expansion.
                val accumulation = BigDecimal(target.toString()).multiply(BigDecimal.valueOf(count.toLong()))

                acc.add(
                    accumulation
                )
            }
        }

    /**
     * Sale-price total with the same count rule: sale 24 with count 2 adds 48.
     */
    val gameSkuTotalAmountAsSale: BigDecimal
        get() {
            return submitGameSkuList.fold(
                BigDecimal(0.0.toString())
            ) { acc, plpItemUIData ->
                val target = plpItemUIData.salePrice.toDoubleOrNull() ?: 0.0
                val count = (plpItemUIData.skuCount?.nowSelectCount ?: 0).takeIf { it > 0 } ?: 1
                val accumulation =
                    BigDecimal(target.toString()).multiply(BigDecimal.valueOf(count.toLong()))
                acc.add(accumulation)
            }
        }

    /**
     * Only items flagged isDiscountPrice add to this total. Each adds (line price − sale price) ×
     * count, e.g. (30 − 24) × 2 = 12.
     */
    val gameSkuTotalDiscountAmount: BigDecimal
        get() {
            return submitGameSkuList.filter { it.isDiscountPrice }
                .fold(
                    BigDecimal(0.0.toString())
                ) { acc, plpItemUIData ->
                    val originPrice =
                        plpItemUIData.linePrice.toDoubleOrNull()
                            ?.run { BigDecimal(this.toString()) }
                            ?: BigDecimal(0.0.toString())
                    val currentPrice = plpItemUIData.salePrice.toDoubleOrNull()
                        ?.run { BigDecimal(this.toString()) }
                        ?: BigDecimal(0.0.toString())
                    val offPrice = originPrice.subtract(currentPrice)
                    val count = (plpItemUIData.skuCount?.nowSelectCount ?: 0).takeIf { it > 0 }
                        ?: 1
                    val accumulation =
                        offPrice.multiply(BigDecimal.valueOf(count.toLong()))
                    acc.add(accumulation)
                }
        }

    val hasDiscountGameSku get() = submitGameSkuList.any { it.isDiscountPrice }

    val gameSkuCouponOffAmount: BigDecimal?
        get() {
            // Null when there is no optimal coupon or when its offAmount is not numeric.
            return optimalCoupon?.offAmount?.toBigDecimalOrNull()
        }

    val gameSkuTotalOffAmount: BigDecimal
        get() {
            // Sum of the price discount and the coupon amount. With no coupon the coupon part is
            // 0: 12 + 5 = 17.
            return gameSkuTotalDiscountAmount.add(gameSkuCouponOffAmount ?: BigDecimal(0.0.toString()))
        }

    /**
     * The discount is not subtracted again because it is already in the sale total. The result is
     * clamped at zero: sale 48 minus coupon 50 gives 0.
     */
    val gameSkuActualAmount: BigDecimal
        get() {
             // 实付最低为0.00
            return gameSkuTotalAmountAsSale.subtract(
                gameSkuCouponOffAmount ?: BigDecimal(0.0.toString()
            )).takeIf {
                it >= BigDecimal(0.0.toString())
            } ?: BigDecimal(0.0.toString())
        }

    /**
     * Displays the pre-discount line total, not the amount actually paid.
     */
    val displayGameSkuTotalAmount: String get() = gameSkuTotalAmountAsLine.toPlainString().tryTo2Decimal()

    val displayGameSkuTotalDiscountAmount: String?
        get() {
            val discountAmount = gameSkuTotalDiscountAmount
            // Null when there is no positive discount, so the discount row can be left out.
            if (discountAmount <= BigDecimal(0.0.toString())) {
                return null
            }

            return discountAmount.toPlainString().tryTo2Decimal()
        }

    val displayGameSkuCouponOffAmount: String? get() = gameSkuCouponOffAmount?.toPlainString()?.tryTo2Decimal()

    val displayGameSkuActualAmount: String get() = gameSkuActualAmount.toPlainString().tryTo2Decimal()

    /**
     * True when there is a coupon amount or any submitted item is discounted.
     */
    val hasOffDetails: Boolean get() = gameSkuCouponOffAmount != null || hasDiscountGameSku

    /**
     * 优惠券组合，还需满减额度提示文案
     * */
    val pieceCouponTipText: String? get() {
        // Builds the tip only when a pieced coupon exists and the sale total is still below its
        // threshold.
        val targetCoupon = targetPieceCoupon ?: return null

        // Example: threshold 100 with a sale total of 80 gives 20, and a threshold already reached
        // gives null.
        val piecedAmountRequiredAdd = targetCoupon.thresholdPrice?.toBigDecimalOrNull()?.subtract(
            gameSkuTotalAmountAsSale
        )?.takeIf { it > BigDecimal(0.0.toString()) } ?: return null

        val tip = piecedAmountRequiredAdd.toPlainString().tryTo2Decimal()
        // If the coupon's offAmount is not numeric, no tip is shown at all.
        val reduceMoney = targetCoupon.offAmount.toBigDecimalOrNull()?.toPlainString()?.tryTo2Decimal() ?: return null
        return "再买¥${tip}，可减¥${reduceMoney}"
    }

    /**
     * 填充购物车游戏商品列表
     * */
    fun inflateGameResponse(
        cartResponse: QueryCartListResponseJava,
        sortParams: SortingOption,
        isContainsFilterCondition: Boolean
    ) {
        // Only the full list is cleared here; staging survives so selections persist across
        // reloads.
        gameSkuAllList.clear()

        cartResponse.cartSkuList?.forEach {
            // Cart entries that cannot be mapped are skipped.
            val plpUIData = PLPItemUIData.mapByCartSkuModel(
                it,
                SkuTypeOption.GAME
            ) ?: return@forEach

            val gameSkuItemData = CartGameItemWrapperData(
                rawSku = plpUIData,
                listState = if (!it.isInvalidCartSku()) {
                    if (!it.isMonthAgoAdded()) {
                        CartGameItemWrapperData.ListStateEnum.IN_MONTH
                    } else {
                        CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED
                    }
                } else {
                    CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                },
            ).also { data ->
                /**
                 * 非搜索场景/非默认排序场景，不会展示次月购顶部分界
                 * */
                data.needShowMonthAgoTopTip = hasSearchWord.not() &&
                        sortParams == SortingOption.DEFAULT_SORT
            }

            gameSkuAllList.add(gameSkuItemData)
        }

        // 内页跳转来需要处理勾选项
        preCheckedGameSkuIds.forEach { targetId ->
            gameSkuValidList.firstOrNull { it.skuId == targetId }?.let { gameItem ->
                gameItemCheckOn(
                    gameItem,
                    syncUsageCoupon = false
                )
            }
        }
        // 清空重置
        preCheckedGameSkuIds.clear()
        // 不包含筛选条件时，才收集选中态到暂存列表中
        if (isContainsFilterCondition.not()) {
            // Without a filter, staging is replaced by the items whose underlying SKU reports
            // checked, which overwrites any staging entries added earlier in this method. With a
            // filter, staging is kept so that hidden selections remain.
            val virtualInMonthList = gameSkuAllList.filter { it.rawSku.isChecked }
            staggingSkuList.clear()
            staggingSkuList.addAll(virtualInMonthList)
        }

        // Wrapper check flags are derived from staging, and Steam-owned and manage flags are
        // applied.
        syncGameItemUIStatus(gameSkuAllList)
    }

    /**
     * 筛选出当前可用的优惠券列表
     * */
    fun inflateCouponData(response: SearchUserAvailableCouponResponse, syncUsageCoupon: Boolean) {
        // The list is replaced with the time-valid gift packs; a null result leaves it empty.
        this.userAvailableCouponList.clear()
        this.userAvailableCouponList.addAll(
            response.getTimeValidGiftPacks() ?: emptyList()
        )

        // Callers pass false to refresh the coupon list without recalculating the chosen coupon.
        if (syncUsageCoupon) {
            calcUsageCoupon()
        }
    }

    fun inflateSteamHasOwn(response: BatchQuerySkuInSteamOwnResponse) {
        inSteamHasOwnSkuIds.clear()
        inSteamHasOwnSkuIds.addAll(
            response.allInSteamOwnSkuIds
        )

        // Flags are synced only when some ids came back; an empty result leaves the existing
        // hasSteamOwn flags as they were.
        if (inSteamHasOwnSkuIds.isNotEmpty()) {
            syncGameItemUIStatus(gameSkuAllList)
        }
    }

    /**
     * Removing any staging entry with the same skuId before appending keeps one entry per SKU,
     * holding the latest wrapper instance. The full-list entry is flagged separately because it
     * may be a different object. Returns true in every case.
     */
    fun gameItemCheckOn(data: CartGameItemWrapperData, syncUsageCoupon: Boolean = true): Boolean {
        data.isChecked = true

        // 更新 结算列表已经选择的商品数据
        val removeIndex = staggingSkuList.indexOfFirst { it.skuId == data.skuId }
        if (removeIndex >= 0) {
            staggingSkuList.removeAt(removeIndex)
        }
        staggingSkuList.add(data)

        val allListIndex = gameSkuAllList.indexOfFirst { it.skuId == data.skuId }
        if (allListIndex >= 0) {
            gameSkuAllList[allListIndex].isChecked = true
        }

        if (syncUsageCoupon) {
            calcUsageCoupon()
        }
        return true
    }

    /**
     * Removes the SKU from staging by id, clears the full-list flag and always recalculates the
     * coupon.
     */
    fun gameItemCheckOff(data: CartGameItemWrapperData): Boolean {
        data.isChecked = false

        // 更新 结算列表已经选择的商品数据（虚拟列表）
        val removeIndex = staggingSkuList.indexOfFirst { it.skuId == data.skuId }
        if (removeIndex >= 0) {
            staggingSkuList.removeAt(removeIndex)
        }

        val allListIndex = gameSkuAllList.indexOfFirst { it.skuId == data.skuId }
        if (allListIndex >= 0) {
            gameSkuAllList[allListIndex].isChecked = false
        }

        calcUsageCoupon()
        return true
    }

    /**
     * The active set matches allGameHasChecked, so the toggle and the select-all indicator agree.
     */
    fun toggleGameCheckAll() {
        val effectiveList = if (isManage) {
            if (showInvalidItem) {
                gameSkuAllList
            } else {
                // 当前应过滤滞销商品
                gameSkuAllList.filter {
                    return@filter it.listStateIsValid
                }
            }
        } else {
            gameSkuValidList
        }

        // Checks everything unless everything is already checked. Example: 2 of 3 checked leads to
        // all 3 being checked; 3 of 3 leads to all being unchecked.
        val targetState = !effectiveList.all { it.isChecked }
        if (targetState) {
            // 当前视为勾选态
            effectiveList.forEach { item ->
                item.isChecked = true

                // The id check stops duplicate staging entries.
                if (staggingSkuList.all { it.skuId != item.skuId }) {
                    staggingSkuList.add(item)
                }
            }
        } else {
            // 当前视为不勾选态，全部删除
            effectiveList.forEach { item ->
                item.isChecked = false
                val index = staggingSkuList.indexOfFirst { it.skuId == item.skuId }
                if (index >= 0) {
                    staggingSkuList.removeAt(index)
                }
            }
        }

        // The coupon is recalculated once after the batch change.
        calcUsageCoupon()
    }

    /**
     * 基于传参状态，模拟状态显示
     * */
    private fun calcGameSkuListStatus(dataSet: List<CartGameItemWrapperData>): List<CartGameItemWrapperData> {
        // Sets diffStateFromLast in place. IN_MONTH is always false, and the other two states are
        // true when the previous item's state differs or the item is first. Example: [IN, IN, AGO,
        // AGO, INV] gives [F, F, T, F, T]. The same list is returned.
        dataSet.forEachIndexed { index, data ->
            val shouldNeedTopTransform2Dp = when (data.listState) {
                CartGameItemWrapperData.ListStateEnum.IN_MONTH -> true
                CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED -> {
                    dataSet.getOrNull(index - 1)?.let {
                        it.listState == CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED
                    } ?: false
                }

                CartGameItemWrapperData.ListStateEnum.INVALID_STATUS -> {
                    dataSet.getOrNull(index - 1)?.let {
                        it.listState == CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                    } ?: false
                }
            }
            data.diffStateFromLast = shouldNeedTopTransform2Dp.not()
        }

        return dataSet
    }

    /**
     * 只计算sku使用优惠券
     * */
    fun calcUsageCoupon(
        skuCate: SkuTypeOption = SkuTypeOption.GAME,
        siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,
    ) {
        // 计算优惠券
        val usageSkuList = submitGameItemList.map { data ->
            val round = data.skuCount?.nowSelectCount ?: 1
            // Each submitted item is expanded into one calculator SKU per unit (a null count
            // counts as 1, 0 gives none), so a count of 3 adds 3 entries.
            List(round) { _ ->
                CouponSkuCalculator.Sku(
                    skuCate = skuCate.cate,
                    siteArea = siteArea,
                    skuId = data.skuId,
                    calcSalePrice = data.rawSku.salePrice
                )
            }
        }.flatten()

        // The optimal coupon is chosen first; its bean is then looked up by couponId and passed in
        // as the current coupon for the pieced-coupon query.
        optimalCoupon = userAvailableCouponList.queryOptCouponWithGivenSku(usageSkuList)
        targetPieceCoupon = userAvailableCouponList.queryPiecedCouponFromGivenCoupons(
            skuCate = skuCate.cate,
            skuList = usageSkuList,
            currentCoupon = optimalCoupon?.couponId?.let { couponId ->
                userAvailableCouponList.firstOrNull { it.couponId == couponId }
            }
        )
    }

    /**
     * 根据暂存列表与Steam已拥有列表，同步商品的展示态
     * */
    fun syncGameItemUIStatus(itemList: List<CartGameItemWrapperData>) {
        // An item counts as checked only if staging holds a checked entry with the same skuId.
        itemList.forEach {
            it.isChecked = staggingSkuList.any { skuItem ->
                skuItem.skuId == it.skuId && skuItem.isChecked
            }
            it.hasSteamOwn = inSteamHasOwnSkuIds.any { skuId ->
                skuId == it.skuId
            }
            it.inManageMode = isManage
        }
    }

    /**
     * 接入添加心愿单回调
     * */
    fun onPostAddedWish(item: CartGameItemWrapperData) {
        // Only the first full-list item with that skuId is marked.
        val removeItem = gameSkuAllList.firstOrNull { it.skuId == item.skuId }

        removeItem?.hasAddToWish = true
    }

    /**
     * 接入添加购物车回调
     * */
    fun onPostAddedCart(
        addedSku: PLPItemUIData,
        cartResponse: CartActionResponseJava?,
        isContainsFilterCondition: Boolean
    ) {
        // 把目标商品数据，置入有效列表
        if (cartResponse == null) return

        // Each missing piece (response, cart item, mapping) makes the method return without
        // changing anything.
        val targetCartSku = cartResponse.findCartItemBySkuId(addedSku.skuId)
            ?: return

        val targetSkuState = PLPItemUIData.mapByCartSkuModel(
            targetCartSku, SkuTypeOption.GAME
        ) ?: return

        // 当前加购skuId若不在全部列表中，需要创建展示对象
        var invalidVirtualAllList = gameSkuAllList.firstOrNull {
            it.skuId == targetSkuState.skuId
        }
        // A new wrapper is created only for an unknown SKU. It goes to the top of the full list
        // only without a filter, but it is staged by the check-on call below in either case.
        if (invalidVirtualAllList == null) {
            // 当前商品之前不存在时
            invalidVirtualAllList = CartGameItemWrapperData(
                rawSku = targetSkuState,
                listState = if (targetCartSku.isInvalidCartSku()) {
                    CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                } else {
                    if (targetCartSku.isMonthAgoAdded()) {
                        CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED
                    } else {
                        CartGameItemWrapperData.ListStateEnum.IN_MONTH
                    }
                },
                inManageMode = isManage,
            ).apply {
                // 布局应置入第一个
                if (!isContainsFilterCondition) {
                    gameSkuAllList.add(0, this)
                }
            }
        }

        // A non-numeric cart quantity leaves the current selected count unchanged.
        val idelCartQuantity = targetSkuState.addedCartQuantity
        idelCartQuantity.toIntOrNull()?.let {
            invalidVirtualAllList.skuCount?.nowSelectCount = it
        }


        // gameItemCheckOn stages the item and recalculates the coupon with its default arguments.
        if (!gameItemCheckOn(
                data = invalidVirtualAllList
            )
        ) {
            // 勾选未成功时，重新计算优惠券
            calcUsageCoupon()
        }
    }

    /**
     * 批量删除后，同步移除商品并重新计算优惠券
     * */
    fun onPostBatchDeleted(items: List<CartGameItemWrapperData>) {
        // Items are matched by skuId in both lists, so any wrapper instance with a deleted id is
        // removed.
        gameSkuAllList.removeAll { sku ->
            items.any { it.skuId == sku.skuId }
        }
        staggingSkuList.removeAll { inMonthSku ->
            items.any { it.skuId == inMonthSku.skuId }
        }
        // Section boundary flags are recomputed on the new display order before the coupon is
        // recalculated.
        calcGameSkuListStatus(displayGameSkuAllList)

        calcUsageCoupon()
    }

    /**
     * 页面跳转来时候，需要预先勾选的商品id
     * */
    fun inflatePreCheckedGameSkuIds(skuIds: List<String>) {
        // Pending ids are replaced; the next inflateGameResponse applies them to valid items only
        // and then clears them.
        preCheckedGameSkuIds.clear()
        preCheckedGameSkuIds.addAll(skuIds)
    }

    fun inflateGameRecomResponse(
        recomSkuSlotTitle: String?,
        recomSkuList: List<PLPItemUIData>?,
        bottomRecomSlotText: String?
    ) {
        // Each call replaces the whole recommendation slot; null arguments are stored as they are.
        gameRecomSlotData = CartGameRecomSlotUIData(
            recomSkuSlotTitle = recomSkuSlotTitle,
            recomSkuList = recomSkuList,
            bottomRecomSlotText = bottomRecomSlotText
        )
    }
}
