/*
 * Holds the cart state for game items and derives from it what the cart page shows and what gets
 * submitted. inflateGameResponse sorts every cart entry into one of three lists: added within a
 * month, added a month ago, or invalid. It then applies any pending pre-selection, swaps the
 * checked entries for the freshly built wrappers and recomputes coupons. Check, uncheck and
 * select-all calls change checkedGameItemList, which is matched by skuId, and then rerun
 * calcUsageCoupon to refresh optimalCoupon and targetPieceCoupon. The amount getters sum over the
 * checked valid items using BigDecimal, and the companion builds one instance per cart entry for
 * each age group.
 */
package com.priritia.sonkwoandroid.cart.data

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.getTimeValidGiftPacks
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.forum.response.queryPiecedCouponFromGivenCoupons
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.dal.endpoints.main.response.findCartItemBySkuId
import com.obnotro.base.dal.endpoints.main.response.allInSteamOwnSkuIds
import com.obnotro.base.dal.endpoints.main.response.isInvalidCartSku
import com.obnotro.base.dal.endpoints.main.response.isMonthAdded
import com.obnotro.base.dal.endpoints.main.response.isMonthAgoAdded
import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import java.math.BigDecimal
import kotlin.math.max

/**
 * 购物车
 * 游戏、道具
 */
class ShoppingCartBizData(
    var isChecked: Boolean = false,
    var showPriceOffOnly: Boolean = false,
    var skuData: PLPItemUIData? = null,
    var optimalCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    var targetPieceCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    var gameRecomSlotData: CartGameRecomSlotUIData? = null
) {

    /**
     * 游戏：当前管理态
     */
    var isManage = false
        set(value) {
            // Every wrapper gets the new mode, and showInvalidItem follows it. Entering manage
            // mode therefore expands the invalid items, and leaving it runs showInvalidItem's
            // setter to drop invalid items from the selection.
            field = value
            gameSkuAllList.forEach {
                it.inManageMode = value
            }
            // This assignment must go through the property setter, not the backing field, so the
            // invalid-item cleanup below actually runs.
            showInvalidItem = value
        }

    /**
     * 游戏：是否展示失效商品，默认是false
     */
    var showInvalidItem = false
        set(value) {
            field = value
            // Only hiding does cleanup. Invalid items are removed from checkedGameItemList by
            // skuId and their isChecked is cleared, so a collapsed invalid item cannot stay
            // selected.
            if (value.not()) {
                // 状态改变时要排除勾选中无效的商品
                checkedGameItemList.removeAll { checkedSku ->
                    gameSkuInvalidList.any { checkedSku.skuId == it.skuId }
                }

                // 同时修改所有的无效商品的勾选状态
                gameSkuInvalidList.forEach {
                    it.isChecked = false
                }
            }
        }

    /**
     * 游戏：有效商品(一个月内加购)列表
     */
    val gameSkuInMonthAddedList: ArrayList<CartGameItemWrapperData> by lazy {
        // The lists are created once and only ever cleared or edited in place, never reassigned.
        // Holders of a reference keep seeing current data.
        arrayListOf()
    }

    /**
     * 游戏：有效商品（一个月前加购）列表
     */
    val gameSkuMonthAgoAddedList: ArrayList<CartGameItemWrapperData> by lazy {
        arrayListOf()
    }

    /**
     * 游戏：无效商品列表
     */
    val gameSkuInvalidList: ArrayList<CartGameItemWrapperData> by lazy {
        arrayListOf()
    }

    /**
     * 游戏：当前已经加购的商品列表
     */
    val gameSkuAllList: List<CartGameItemWrapperData>
        get() = gameSkuInMonthAddedList + gameSkuMonthAgoAddedList + gameSkuInvalidList

    /**
     * 游戏：已勾选的列表
     */
    val checkedGameItemList: ArrayList<CartGameItemWrapperData> by lazy {
        // Membership is decided by skuId, not object identity, throughout this class.
        // inflateGameResponse replaces the entries with the wrappers it has just built.
        arrayListOf()
    }

    /**
     * 游戏：待预选的商品id列表
     * 会在inflateGameResponse时进行预选
     */
    val preCheckedGameSkuIds: ArrayList<String> by lazy {
        // Ids are consumed by the next inflateGameResponse and then cleared, whether or not they
        // matched a cart item.
        arrayListOf()
    }

    /**
     * 券：当前可用的优惠券列表
     */
    val userAvailableCouponList: ArrayList<UserAvailableCouponBean> by lazy {
        arrayListOf()
    }

    /**
     * Steam：当前已经购买过的Steam商品id列表
     */
    val inSteamHasOwnSkuIds: ArrayList<String> by lazy {
        // Read by syncGameItemUIStatus to set each wrapper's hasSteamOwn.
        arrayListOf()
    }

    /**
     * 游戏：购物车是否有商品
     */
    val hasGameSku: Boolean
        get() = gameSkuAllList.isNotEmpty()

    /**
     * 游戏：完全展示的无效商品列表
     */
    val displayGameSkuInvalidList: List<CartGameItemWrapperData>
        get() = if (gameSkuInvalidList.isEmpty()) {
            // Without invalid items there is nothing to show, and subList(0, 1) would throw on an
            // empty list.
            emptyList()
        } else if (showInvalidItem) {
            gameSkuInvalidList
        } else {
            // When collapsed, only the first invalid item is shown; with three invalid items, one
            // is returned. The subList is a view backed by gameSkuInvalidList, so it is only meant
            // to be used right away.
            gameSkuInvalidList.subList(0, 1)
        }

    /**
     * 游戏：带列表状态的展示列表（只展示降价商品时不计算列表状态）
     */
    val displayGameSkuAllListWithListStatus: List<CartGameItemWrapperData>
        get() = if (showPriceOffOnly) {
            // Reading this getter is not free of side effects. In normal mode
            // calcGameSkuListStatus writes diffStateFromLast on the shared wrappers.
            displayGameSkuAllList
        } else {
            // Example: [IN_MONTH, MONTH_AGO_ADDED, MONTH_AGO_ADDED, INVALID_STATUS] gives
            // diffStateFromLast false, true, false, true. The true values mark the first item of
            // each later group.
            displayGameSkuAllList.calcGameSkuListStatus()
        }

    /**
     * 游戏：所有即将展示的游戏商品列表
     */
    val displayGameSkuAllList: List<CartGameItemWrapperData>
        get() = if (showPriceOffOnly) {
            (gameSkuInMonthAddedList + gameSkuMonthAgoAddedList).filter { it.isPriceCutCartSku }
        } else {
            // Invalid items appear only in normal mode, and then only as many as
            // displayGameSkuInvalidList allows.
            gameSkuInMonthAddedList + gameSkuMonthAgoAddedList + displayGameSkuInvalidList
        }

    /**
     * 游戏：所有游戏商品id列表
     */
    val gameAllSkuIds: List<String>
        get() = gameSkuAllList.map {
            it.skuId
        }

    /**
     * 游戏：所有能被选中的游戏列表
     */
    val displayGameSkuAllInSaleList: List<CartGameItemWrapperData>
        get() = (gameSkuInMonthAddedList + gameSkuMonthAgoAddedList).run {
            // Invalid items are never included. In price-off mode only items with
            // isPriceCutCartSku remain.
            if (showPriceOffOnly) {
                this.filter { it.isPriceCutCartSku }
            } else {
                this
            }
        }

    /**
     * 游戏：所有在售商品id列表
     */
    val gameAllInSaleSkuIds: List<String>
        get() = (gameSkuInMonthAddedList + gameSkuMonthAgoAddedList).map {
            // Unlike displayGameSkuAllInSaleList, this ignores showPriceOffOnly and returns every
            // non-invalid id.
            it.skuId
        }

    /**
     * 游戏：是否全选
     * 当【管理态】时：在有效商品中全选；
     * 当【非管理态】时：所有可被选中的商品中全选；
     */
    val allGameHasChecked: Boolean
        get() = if (isManage) {
            // In manage mode, invalid items count only while expanded. all() on an empty list
            // returns true, so an empty cart reports that everything is checked.
            gameSkuAllList
                .run {
                    if (showInvalidItem) {
                        this
                    } else {
                        this.filter { it.listStateIsValid }
                    }
                }
                .all { it.isChecked }
        } else {
            // Outside manage mode, only the selectable in-sale list decides.
            displayGameSkuAllInSaleList.all { it.isChecked }
        }

    /**
     * 游戏：提交到做单列表：所有勾选有效商品
     * PS：无效的商品不可以做单，但是要展示在页面
     */
    val submitGameItemList: List<CartGameItemWrapperData>
        get() = checkedGameItemList.filter {
            // Items keep the order in which they were checked, not the display order. Invalid
            // items stay visible but are never submitted.
            it.listStateIsValid
        }

    /**
     * 游戏：提交到做单列表：所有勾选有效商品
     * PS：无效的商品不可以做单，但是要展示在页面
     */
    val submitGameSkuList: List<PLPItemUIData>
        get() = submitGameItemList
            .map {
                it.rawSku
            }

    /**
     * 游戏：提交到做单列表：所有勾选有效商品
     * PS：无效的商品不可以做单，但是要展示在页面
     */
    val submitGameSkuIds: List<Pair<String, Int>>
        get() = submitGameItemList
            .map {
                // A missing skuCount or nowSelectCount falls back to 1. A count that is present is
                // passed as it is, without the >0 check used by the amount getters.
                it.skuId to (it.rawSku.skuCount?.nowSelectCount ?: 1)
            }

    /**
     * 本次选中总金额：划线
     */
    fun getGameSkuTotalAmountAsLine(): BigDecimal {
        // Each item adds max(linePrice, salePrice) times its count. Unparsable prices count as 0,
        // and a null or non-positive count becomes 1. Example: line "59", sale "39.9", count 2
        // gives 118.0. Going through Double.toString keeps values such as 39.9 short instead of
        // their binary expansion.
        var total = BigDecimal(0.0.toString())
        submitGameSkuList.forEach {
            val userCount = it.skuCount?.nowSelectCount
                ?.takeIf { count -> count > 0 }
                ?: 1
            // Taking the max means an item without a line price, or whose line price is below its
            // sale price, still adds its sale price.
            total = total.add(
                BigDecimal(
                    max(
                        it.linePrice.toDoubleOrNull() ?: 0.0,
                        it.salePrice.toDoubleOrNull() ?: 0.0
                    ).toString()
                ).multiply(BigDecimal.valueOf(userCount.toLong()))
            )
        }
        return total
    }

    /**
     * 本次选中总金额: 实售
     */
    fun getGameSkuTotalAmountAsSale(): BigDecimal {
        // Sums salePrice times count with the same parsing and count rules as the line total.
        // Example: sales "39.9" ×2 and "10" ×1 give 89.8.
        var total = BigDecimal(0.0.toString())
        submitGameSkuList.forEach {
            val userCount = it.skuCount?.nowSelectCount
                ?.takeIf { count -> count > 0 }
                ?: 1
            total = total.add(
                BigDecimal(
                    (it.salePrice.toDoubleOrNull() ?: 0.0).toString()
                ).multiply(BigDecimal.valueOf(userCount.toLong()))
            )
        }
        return total
    }

    /**
     * 本次选中划线和实售差额
     */
    fun getGameSkuTotalDiscountAmount(): BigDecimal {
        // Only items flagged isDiscountPrice contribute (linePrice − salePrice) × count, with
        // missing prices read as 0. Example: line "100", sale "80", count 3 adds 60.
        var total = BigDecimal(0.0.toString())
        submitGameSkuList.filter {
            it.isDiscountPrice
        }.forEach {
            val userCount = it.skuCount?.nowSelectCount
                ?.takeIf { count -> count > 0 }
                ?: 1
            total = total.add(
                (
                    (
                        it.linePrice.toDoubleOrNull()
                            ?.run { BigDecimal(this.toString()) }
                            ?: BigDecimal(0.0.toString())
                        ) - (
                        it.salePrice.toDoubleOrNull()
                            ?.run { BigDecimal(this.toString()) }
                            ?: BigDecimal(0.0.toString())
                        )
                    ).multiply(BigDecimal.valueOf(userCount.toLong()))
            )
        }
        return total
    }

    /**
     * 提交商品是否有特价和优惠
     */
    val hasDiscountGameSku: Boolean
        get() = submitGameSkuList.let {
            it.isNotEmpty() && it.any { pick ->
                pick.isDiscountPrice
            }
        }

    /**
     * 优惠券优惠金额
     */
    fun getGameSkuCouponOffAmount(): BigDecimal? {
        // Null when there is no optimal coupon or its offAmount does not parse. Callers use null
        // to mean no coupon row.
        return optimalCoupon?.offAmount?.toBigDecimalOrNull()
    }

    /**
     * 优惠总金额(划线和实售差额+优惠券优惠金额)
     */
    fun getGameSkuTotalOffAmount(): BigDecimal {
        // Example: discount 60 plus coupon 15 gives 75. Without a coupon it is just the discount.
        return getGameSkuTotalDiscountAmount() + (
            getGameSkuCouponOffAmount()
                ?: BigDecimal(0.0.toString())
            )
    }

    /**
     * 本次实际支付金额
     * 商品总价(实售)-优惠券优惠金额
     */
    fun getGameSkuActualAmount(): BigDecimal {
        // Result is clamped at zero. Example: sale total 30 with a coupon off 50 yields 0, not
        // −20.
        return (
            getGameSkuTotalAmountAsSale() - (
                getGameSkuCouponOffAmount()
                    ?: BigDecimal(0.0.toString())
                )
            ).takeIf {
                it >= BigDecimal(0.0.toString())
            } ?: BigDecimal(0.0.toString())
    }

    /**
     * 展示：本次选中总金额（划线）
     */
    fun getDisplayGameSkuTotalAmount(): String {
        // Formatting goes through toPlainString to avoid exponent notation, then through
        // tryTo2Decimal.
        return getGameSkuTotalAmountAsLine().toPlainString().tryTo2Decimal()
    }

    fun getDisplayGameSkuTotalDiscountAmount(): String? {
        // Null unless the discount is strictly positive, which lets the page hide the row.
        return getGameSkuTotalDiscountAmount().takeIf {
            it > BigDecimal(0.0.toString())
        }?.toPlainString()?.run {
            this.tryTo2Decimal()
        }
    }

    /**
     * Null whenever getGameSkuCouponOffAmount is null.
     */
    fun getDisplayGameSkuCouponOffAmount(): String? {
        return getGameSkuCouponOffAmount()?.toPlainString()?.run {
            this.tryTo2Decimal()
        }
    }

    /**
     * Uses the clamped payable amount, so this never shows a negative value.
     */
    fun getDisplayGameSkuActualAmount(): String {
        return getGameSkuActualAmount().toPlainString().tryTo2Decimal()
    }

    /**
     * 是否有优惠明细（优惠券或特价）
     */
    fun getHasOffDetails(): Boolean {
        // True if a coupon applies or any submitted item is discounted.
        return getGameSkuCouponOffAmount() != null || hasDiscountGameSku
    }

    /**
     * 游戏：获取[还差一件享满减]文案
     */
    fun getPieceCouponTipText(): String? {
        // Gap = thresholdPrice − sale total, kept only if positive. Any missing or unparsable
        // piece yields null. Example: threshold 100, sale total 70, offAmount 15 feed 30 and 15,
        // after tryTo2Decimal, into the text.
        return targetPieceCoupon?.let { targetPieceCoupon ->
            return@let targetPieceCoupon.thresholdPrice?.toBigDecimalOrNull()?.let {
                it - getGameSkuTotalAmountAsSale()
            }?.takeIf {
                it > BigDecimal(0.0.toString())
            }?.toPlainString()?.run {
                this.tryTo2Decimal()
            }?.let { thresholdPriceString ->
                return@let targetPieceCoupon.offAmount?.toBigDecimalOrNull()?.let {
                    it.toPlainString().tryTo2Decimal()
                }?.let { offPriceString ->
                    "再买¥$thresholdPriceString，可减¥$offPriceString"
                }
            }
        }
    }

    /**
     * 游戏：加购列表结果更新数据
     */
    fun inflateGameResponse(cartResponse: CartActionResponse) {
        // Full refresh: all three lists are rebuilt from scratch. Checked state is then reconciled
        // by skuId against the new wrappers.
        gameSkuInMonthAddedList.clear()
        gameSkuMonthAgoAddedList.clear()
        gameSkuInvalidList.clear()
        // 全量拉取的时候，会重新刷新数据。
        cartResponse.cartSkuList?.forEach {
            // A cart entry that fails to map is skipped and appears in no list.
            val rawPLPItem: PLPItemUIData = PLPItemUIData.mapByCartSkuModel(it, SkuTypeOption.GAME) ?: return@forEach

            // Invalidity is tested first, so an invalid entry added a month ago lands in the
            // invalid list.
            if (it.isInvalidCartSku) {
                // 无效商品
                gameSkuInvalidList += CartGameItemWrapperData(
                    rawSku = rawPLPItem,
                    listState = CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                )
            } else if (it.isMonthAgoAdded) {
                // 一个月前加购商品
                gameSkuMonthAgoAddedList += CartGameItemWrapperData(
                    rawSku = rawPLPItem,
                    listState = CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED
                )
            } else {
                // 一个月内加购商品
                gameSkuInMonthAddedList += CartGameItemWrapperData(
                    rawSku = rawPLPItem,
                    listState = CartGameItemWrapperData.ListStateEnum.IN_MONTH
                )
            }
        }

        // 预选商品只处理一次，处理后清空
        preCheckedGameSkuIds.forEach { preSkuId ->
            gameSkuAllList.find {
                // Pre-selection passes false so coupons are not recomputed per item. They are
                // computed once at the end. Ids with no match are ignored.
                it.skuId == preSkuId
            }?.let {
                gameItemCheckOn(it, false)
            }
        }
        preCheckedGameSkuIds.clear()

        // 需要清除已经选中且不能在当前列表中找到的
        checkedGameItemList.removeAll { checkedSku ->
            gameSkuAllList.none { checkedSku.skuId == it.skuId }
        }
        // 已选中的商品替换为本次刷新后的数据
        val refreshedCheckedList = checkedGameItemList.map { checkedSku ->
            gameSkuAllList.first { checkedSku.skuId == it.skuId }
        }
        // Each remaining checked entry is swapped for this refresh's wrapper with the same skuId.
        // first() cannot miss because unmatched entries were just removed. Later flag writes then
        // reach the displayed objects.
        checkedGameItemList.clear()
        checkedGameItemList.addAll(refreshedCheckedList)
        // Coupons are computed only after the checked list is final, because they are based on
        // submitGameItemList.
        calcUsageCoupon()

        // The new wrappers start with default flags; this sets isChecked, hasSteamOwn and
        // inManageMode on them.
        syncGameItemUIStatus(gameSkuAllList)
    }

    /**
     * 游戏：券列表更新数据
     */
    fun inflateCouponData(response: SearchUserAvailableCouponResponse, syncUsageCoupon: Boolean) {
        // Replaces the coupon list in place; a null result becomes an empty list. Recalculation is
        // optional so the caller can defer it.
        userAvailableCouponList
            .run {
                this.clear()
                this.addAll(response.getTimeValidGiftPacks() ?: emptyList())
            }
        if (syncUsageCoupon) {
            calcUsageCoupon()
        }
    }

    /**
     * 游戏：Steam更新数据
     */
    fun inflateSteamHasOwn(response: BatchQuerySkuInSteamOwnResponse) {
        // Replaces the owned id list in place.
        inSteamHasOwnSkuIds
            .run {
                this.clear()
                this.addAll(response.allInSteamOwnSkuIds)
            }
        // The wrapper sync here runs only when at least one owned id came back.
        if (inSteamHasOwnSkuIds.isNotEmpty()) {
            syncGameItemUIStatus(gameSkuAllList)
        }
    }

    /**
     * 游戏：商品更新为选中态
     */
    fun gameItemCheckOn(data: CartGameItemWrapperData, syncUsageCoupon: Boolean = true): Boolean {
        // isChecked is set even when the sku is already selected. Returns false for a duplicate
        // skuId and true when the item is added; coupons are recomputed only on an add with
        // syncUsageCoupon.
        data.isChecked = true
        return checkedGameItemList.find {
            it.skuId == data.skuId
        }.let {
            if (it != null) {
                return@let false
            }
            checkedGameItemList += data
            if (syncUsageCoupon) {
                calcUsageCoupon()
            }
            return@let true
        }
    }

    /**
     * 游戏：商品更新为取消选中态
     */
    fun gameItemCheckOff(data: CartGameItemWrapperData): Boolean {
        // Removes the first entry with the same skuId, if any. Coupons are always recomputed, and
        // the result is always true.
        data.isChecked = false

        checkedGameItemList.indexOfFirst { checkedItem ->
            checkedItem.skuId == data.skuId
        }.takeIf { it >= 0 }?.let {
            checkedGameItemList.removeAt(it)
        }
        calcUsageCoupon()
        return true
    }

    /**
     * 游戏：顶部全选按钮
     */
    fun toggleGameCheckAll() {
        // The current all-checked state is read before anything changes. If everything is checked,
        // the click unchecks the list below; otherwise it checks it.
        val isChecked = allGameHasChecked
        if (isManage) {
            // 【管理态】点击全选按钮，更新收缩的全部商品
            val processList = displayGameSkuAllList
                .run {
                    // In manage mode with showPriceOffOnly, displayGameSkuAllList already excludes
                    // invalid items, so this filter changes nothing there.
                    if (showInvalidItem) {
                        this
                    } else {
                        this.filter { it.listStateIsValid }
                    }
                }
            // Every item in the list is unchecked and its checkedGameItemList entry, found by
            // skuId, is removed.
            if (isChecked) {
                processList.forEach { cartItem ->
                    cartItem.let {
                        it.isChecked = false
                        checkedGameItemList.indexOfFirst { checkedItem ->
                            checkedItem.skuId == cartItem.skuId
                        }.takeIf { index -> index >= 0 }?.let { index ->
                            checkedGameItemList.removeAt(index)
                        }
                    }
                }
            } else {
                // Items are added only if their skuId is not yet selected, which keeps the checked
                // list free of duplicates.
                processList.forEach {
                    it.isChecked = true
                    if (!checkedGameItemList.any { checkedItem ->
                            checkedItem.skuId == it.skuId
                        }
                    ) {
                        checkedGameItemList += it
                    }
                }
            }
        } else {
            // 【非管理态】点击全选按钮，更新收缩的全部在售商品
            val processList = displayGameSkuAllInSaleList
            // The same toggle outside manage mode, limited to the selectable in-sale items.
            if (isChecked) {
                processList.forEach { cartItem ->
                    cartItem.let {
                        it.isChecked = false
                        checkedGameItemList.indexOfFirst { checkedItem ->
                            checkedItem.skuId == cartItem.skuId
                        }.takeIf { index -> index >= 0 }?.let { index ->
                            checkedGameItemList.removeAt(index)
                        }
                    }
                }
            } else {
                processList.forEach {
                    it.isChecked = true
                    if (!checkedGameItemList.any { checkedItem ->
                            checkedItem.skuId == it.skuId
                        }
                    ) {
                        checkedGameItemList += it
                    }
                }
            }
        }
        // One coupon recomputation after the whole batch instead of one per item.
        calcUsageCoupon()
    }

    /**
     * 游戏：计算每个商品的列表状态是否与上一个商品不同
     */
    private fun List<CartGameItemWrapperData>.calcGameSkuListStatus(): List<CartGameItemWrapperData> {
        // Items are updated in place and the same list is returned. IN_MONTH items are never
        // flagged. The others are flagged when the previous item has a different state or they
        // come first, since getOrNull(-1) is null.
        forEachIndexed { index, item ->
            when (item.listState) {
                CartGameItemWrapperData.ListStateEnum.IN_MONTH -> {
                    item.diffStateFromLast = false
                }

                CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED -> {
                    item.diffStateFromLast =
                        this.getOrNull(index - 1)?.listState != CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED
                }

                CartGameItemWrapperData.ListStateEnum.INVALID_STATUS -> {
                    item.diffStateFromLast =
                        this.getOrNull(index - 1)?.listState != CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                }
            }
        }
        return this
    }

    /**
     * 计算优惠券：最优可用券和凑单券
     */
    private fun calcUsageCoupon(skuCate: SkuTypeOption = SkuTypeOption.GAME, siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {
        // Only submitted (checked and valid) items take part. Each is described by category, area,
        // id and sale price, with GAME and ABROAD as defaults.
        val cartList = submitGameItemList
            .map {
                CouponSkuCalculator.Sku(
                    skuCate = skuCate.cate,
                    siteArea = siteArea,
                    skuId = it.skuId,
                    calcSalePrice = it.rawSku.salePrice
                )
            }
        // The best coupon for the selection, or null if none applies.
        optimalCoupon = userAvailableCouponList.queryOptCouponWithGivenSku(
            skuList = cartList
        )
        // The pieced coupon is searched relative to the chosen optimal coupon, looked up by
        // couponId in the available list. It is null when there is no optimal coupon or no match.
        targetPieceCoupon = userAvailableCouponList.queryPiecedCouponFromGivenCoupons(
            skuCate = skuCate.cate,
            skuList = cartList,
            currentCoupon = optimalCoupon?.couponId?.run {
                userAvailableCouponList.find { coupon ->
                    coupon.couponId == this
                }
            }
        )
    }

    /**
     * Derives three flags for each given wrapper from shared state. isChecked and hasSteamOwn come
     * from skuId matches in the checked list and owned ids; inManageMode mirrors isManage.
     */
    fun syncGameItemUIStatus(itemList: List<CartGameItemWrapperData>) {
        itemList.forEach {
            it.isChecked = checkedGameItemList.any { checkedSku ->
                it.skuId == checkedSku.skuId
            }
            it.hasSteamOwn = inSteamHasOwnSkuIds.any { skuId ->
                skuId == it.skuId
            }
            it.inManageMode = isManage
        }
    }

    fun onPostAddedWish(item: CartGameItemWrapperData) {
        // The flag is set on the cart wrapper with the same skuId, which may be a different object
        // from the one passed in.
        gameSkuAllList.find {
            it.skuId == item.skuId
        }?.apply {
            this.hasAddToWish = true
        }
    }

    fun onPostAddedCart(addedSku: PLPItemUIData, cartResponse: CartActionResponse?) {
        // First marks the matching recommendation as added.
        gameRecomSlotData?.recomSkuList?.find {
            it.skuId == addedSku.skuId
        }?.apply {
            this.hasAddToCart = true
        }
        cartResponse
            ?.findCartItemBySkuId(addedSku.skuId)
            ?.let {
                // The new entry is inserted at index 0 of the list chosen by the same rules as
                // inflateGameResponse. Selection and coupons are left unchanged here.
                val rawPLPItem = PLPItemUIData.mapByCartSkuModel(it, SkuTypeOption.GAME) ?: return@let
                when {
                    it.isInvalidCartSku -> {
                        gameSkuInvalidList.add(
                            index = 0,
                            element = CartGameItemWrapperData(
                                rawSku = rawPLPItem,
                                listState = CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                            )
                        )
                    }
                    it.isMonthAgoAdded -> {
                        gameSkuMonthAgoAddedList.add(
                            index = 0,
                            element = CartGameItemWrapperData(
                                rawSku = rawPLPItem,
                                listState = CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED
                            )
                        )
                    }
                    else -> {
                        gameSkuInMonthAddedList.add(
                            index = 0,
                            element = CartGameItemWrapperData(
                                rawSku = rawPLPItem,
                                listState = CartGameItemWrapperData.ListStateEnum.IN_MONTH
                            )
                        )
                    }
                }
            }
    }

    /**
     * Items are matched by skuId in all three lists and in the selection. Group header flags and
     * coupons are then recomputed for what remains.
     */
    fun onPostBatchDeleted(items: List<CartGameItemWrapperData>) {
        gameSkuInMonthAddedList.removeAll {
            items.any { willDeleted ->
                willDeleted.skuId == it.skuId
            }
        }
        gameSkuMonthAgoAddedList.removeAll {
            items.any { willDeleted ->
                willDeleted.skuId == it.skuId
            }
        }
        gameSkuInvalidList.removeAll {
            items.any { willDeleted ->
                willDeleted.skuId == it.skuId
            }
        }

        checkedGameItemList.removeAll {
            items.any { willDeleted ->
                willDeleted.skuId == it.skuId
            }
        }
        // gameSkuAllList is a new concatenated list, but it holds the same wrappers, so the header
        // flags land on the stored items.
        gameSkuAllList.calcGameSkuListStatus()
        calcUsageCoupon()
    }

    /**
     * Replaces any earlier pending ids; they take effect at the next inflateGameResponse.
     */
    fun inflatePreCheckedGameSkuIds(skuIds: List<String>) {
        preCheckedGameSkuIds.clear()
        preCheckedGameSkuIds.addAll(skuIds)
    }

    fun inflateGameRecomResponse(recomSkuSlotTitle: String?, recomSkuList: List<PLPItemUIData>?, bottomRecomSlotText: String?) {
        // hasAddToCart is recomputed on every call, set true if the cart holds the same skuId and
        // false otherwise.
        recomSkuList?.forEach {
            val targetSku = gameSkuAllList.find { oldSku ->
                oldSku.skuId == it.skuId
            }
            it.hasAddToCart = targetSku != null
        }

        gameRecomSlotData = CartGameRecomSlotUIData(
            recomSkuSlotTitle,
            recomSkuList,
            bottomRecomSlotText
        )
    }

    /**
     * Each factory returns one ShoppingCartBizData per matching cart entry, with only skuData
     * filled. That skuData may be null when mapping fails, and a null or empty cart gives an empty
     * list.
     */
    companion object {
        /**
         * Keeps entries for which isMonthAdded is true and that are not invalid.
         */
        fun mapInAMonthCartList(model: CartActionResponse, skuTypeOption: SkuTypeOption): List<ShoppingCartBizData> {
            return model.cartSkuList
                .takeIf { !it.isNullOrEmpty() }
                ?.filter {
                    it.isMonthAdded && !it.isInvalidCartSku
                }
                ?.map {
                    val rawSku = PLPItemUIData.mapByCartSkuModel(it, skuTypeOption)
                    ShoppingCartBizData(
                        skuData = rawSku
                    )
                }
                ?: arrayListOf()
        }

        /**
         * Keeps non-invalid entries for which isMonthAdded is false. This uses a different
         * predicate from the isMonthAgoAdded check in inflateGameResponse.
         */
        fun mapMonthAgoCartList(model: CartActionResponse, skuTypeOption: SkuTypeOption): List<ShoppingCartBizData> {
            return model.cartSkuList
                .takeIf { !it.isNullOrEmpty() }
                ?.filter {
                    !it.isMonthAdded && !it.isInvalidCartSku
                }
                ?.map {
                    val rawSku = PLPItemUIData.mapByCartSkuModel(it, skuTypeOption)
                    ShoppingCartBizData(
                        skuData = rawSku
                    )
                }
                ?: arrayListOf()
        }

        /**
         * Keeps only invalid entries, whatever their add date.
         */
        fun mapInvalidCartList(model: CartActionResponse, skuTypeOption: SkuTypeOption): List<ShoppingCartBizData> {
            return model.cartSkuList
                .takeIf { !it.isNullOrEmpty() }
                ?.filter {
                    it.isInvalidCartSku
                }
                ?.map {
                    val rawSku = PLPItemUIData.mapByCartSkuModel(it, skuTypeOption)
                    ShoppingCartBizData(
                        skuData = rawSku
                    )
                }
                ?: arrayListOf()
        }
    }
}
