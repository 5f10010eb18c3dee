/*
 * Holds the client-side state of the game shopping cart and derives from it everything the cart
 * screen and checkout need. inflateGameResponse splits a query response into three section lists:
 * added within a month, added earlier, and not purchasable. The checked list, pre-checked ids and
 * owned-id list are matched to those sections by skuId, and each item's UI flags are rewritten
 * from them. Totals, discounts and coupon hints are recomputed on every read from the checked,
 * still-valid items. calcUsageCoupon stores the best coupon and the coupon to piece toward, and
 * must run after any change to checks, quantities or the coupon list.
 */
package com.priritia.sonkwoandroid.cart.v3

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
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import java.math.BigDecimal

/**
 * The class has no synchronization, and its lists are plain ArrayLists changed in place. Derived
 * getters rebuild their lists on every access, so a value read before a mutation does not reflect
 * it.
 */
class ShoppingCartBizDataV3(
    // 选中状态
    var isChecked: Boolean = false,
    // 仅看优惠
    var showPriceOffOnly: Boolean = false,
    var skuData: PLPItemUIData? = null,
    var optimalCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    var targetPieceCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    // 购物车游戏推荐区
    var gameRecomSlotData: CartGameRecomSlotUIData? = null,
) {

    // 管理模式，切换时同步商品管理状态与不可购区展开状态
    var isManage: Boolean = false
        set(value) {
            // Setting manage mode also sets showInvalidItem to the same value. Leaving manage mode
            // therefore collapses the unpurchasable section and, through that setter, unchecks
            // every unpurchasable item and drops it from the checked list.
            field = value
            gameSkuAllList.forEach { it.inManageMode = value }
            showInvalidItem = value
        }

    // 是否展开不可购商品，收起时移除不可购商品的勾选
    var showInvalidItem: Boolean = false
        set(value) {
            field = value
            // Collapsing removes unpurchasable items from the selection by skuId, because only the
            // first of them stays visible. Expanding leaves checks untouched.
            if (!value) {
                checkedGameItemList.removeAll { checkedItem -> gameSkuInvalidList.any { it.skuId == checkedItem.skuId } }
                gameSkuInvalidList.forEach { it.isChecked = false }
            }
        }

    // 购物车游戏商品 -> 近一个月加入
    val gameSkuInMonthAddedList by lazy { arrayListOf<CartGameItemWrapperData>() }

    // 购物车游戏商品 -> 一个月前加入
    val gameSkuMonthAgoAddedList by lazy { arrayListOf<CartGameItemWrapperData>() }

    // 购物车游戏不可购 -> 失效/下掉/上新区
    val gameSkuInvalidList by lazy { arrayListOf<CartGameItemWrapperData>() }

    // 已勾选对象
    val checkedGameItemList by lazy { arrayListOf<CartGameItemWrapperData>() }

    // 预勾选的Sku Id - 接口多次调用时的中间数据
    val preCheckedGameSkuIds by lazy { arrayListOf<String>() }

    // 可用优惠列表
    val userAvailableCouponList by lazy { arrayListOf<UserAvailableCouponBean>() }

    // steam已拥有 sku数组
    val inSteamHasOwnSkuIds by lazy { arrayListOf<String>() }

    // 检测购物车数据是否为空
    val hasGameSku get() = gameSkuAllList.isNotEmpty()

    // 展示的不可购数据，未展开时仅展示第一条
    val displayGameSkuInvalidList: List<CartGameItemWrapperData> get() {
        return if (gameSkuInvalidList.isEmpty()) {
            emptyList()
        } else {
            // The collapsed view shows just the first item, so three invalid items yield a
            // one-item list. The empty guard above keeps subList from failing when there are none.
            if (showInvalidItem) gameSkuInvalidList else gameSkuInvalidList.subList(0, 1)
        }
    }

    // 购物车所有商品数据 [包含不可购的]
    val gameSkuAllList get() = gameSkuInMonthAddedList + gameSkuMonthAgoAddedList + gameSkuInvalidList

    // 获取信息流中内有效商品，去掉展示区中的失效数据；
    val validSkuList get() = gameSkuInMonthAddedList + gameSkuMonthAgoAddedList

    /**
     * Price-off-only mode drops the unpurchasable section entirely and keeps only purchasable
     * items with isPriceCutCartSku. Otherwise the two purchasable sections are followed by the
     * possibly collapsed unpurchasable ones, in that order.
     */
    val displayGameSkuAllList: List<CartGameItemWrapperData> get() {
        return if (showPriceOffOnly) {
            (gameSkuInMonthAddedList + gameSkuMonthAgoAddedList).filter { it.isPriceCutCartSku }
        } else {
            (gameSkuInMonthAddedList + gameSkuMonthAgoAddedList + displayGameSkuInvalidList)
        }
    }

    // 展示列表，非仅看优惠时计算分区状态
    val displayGameSkuAllListWithListStatus get() = if (showPriceOffOnly) displayGameSkuAllList else calcGameSkuListStatus(displayGameSkuAllList)

    /**
     * Returns the ids of every item in all three sections, including unpurchasable ones.
     * gameAllInSaleSkuIds below covers only the two purchasable sections.
     */
    fun getGameAllSkuIds() = gameSkuAllList.map { it.skuId }

    val gameAllInSaleSkuIds get() = (gameSkuInMonthAddedList + gameSkuMonthAgoAddedList).map { it.skuId }

    // 购物车游戏所有展示状态（在售、仅看优惠） sku数据
    val displayGameSkuAllInSaleList: List<CartGameItemWrapperData> get() {
        var listData = gameSkuInMonthAddedList + gameSkuMonthAgoAddedList
        if (showPriceOffOnly) {
            listData = listData.filter { it.isPriceCutCartSku }
        }
        return listData
    }

    // 检测购物车所有商品是否已选
    val allGameHasChecked get(): Boolean {
        // In manage mode the candidates are all sections, minus unpurchasable items while
        // collapsed; otherwise they are only the visible purchasable items. An empty candidate
        // list counts as all checked, because none returns true on empty input.
        return if (isManage) {
            var listData = gameSkuAllList
            if (!showInvalidItem) {
                listData = listData.filter { it.listStateIsValid }
            }
            listData.none { !it.isChecked }
        } else {
            displayGameSkuAllInSaleList.none { !it.isChecked }
        }
    }

    // 获取需要提交的数据，可以区分不提交下架商品
    val submitGameItemList get() = checkedGameItemList.filter { it.listStateIsValid }

    // 获取需要提交的Sku数据
    val submitGameSkuList get() = submitGameItemList.map { it.rawSku }

    // 获取需要提交的Sku数量
    val submitGameSkuTotalCount get() = submitGameItemList.sumOf { it.skuCount?.nowSelectCount ?: 0 }

    // 管理模式状态下获取当前勾选已选的Sku数量
    val manageModeGameSkuTotalCount get() = checkedGameItemList.sumOf { if (it.listStateIsValid) (it.skuCount?.nowSelectCount ?: 0) else 1 }

    // 获取需要提交的Sku与对应数量
    val submitGameSkuIdCountList get() = submitGameItemList.map { Pair(it.skuId, it.skuCount?.nowSelectCount ?: 1) }

    // 商品总金额，取line_price与sale_price中较大者
    val gameSkuTotalAmountAsLine get(): BigDecimal {
        // Sums in BigDecimal from the string forms of the parsed doubles; an unparsable price
        // counts as 0.
        var amount = BigDecimal("0.0")
        submitGameSkuList.forEach {
            val lineP = it.linePrice.toDoubleOrNull() ?: 0.0
            val saleP = it.salePrice.toDoubleOrNull() ?: 0.0
            val finallyP = Math.max(lineP, saleP)
            // A missing or non-positive count is billed as one unit: two units at 60 give 120,
            // while a count of 0 still gives 60.
            val count = (it.skuCount?.nowSelectCount ?: 0).takeIf { it > 0 } ?: 1
            val lineBigDecimal = BigDecimal(finallyP.toString())
            amount = amount.add(lineBigDecimal.multiply(BigDecimal.valueOf(count.toLong())))
        }
        return amount
    }

    // 商品总金额，只获取sale_price
    val gameSkuTotalAmountAsSale get(): BigDecimal {
        // Applies the same per-unit rules as the line-price total but uses only sale_price. This
        // total is the base that coupon savings and the piecing hint subtract from.
        var amount = BigDecimal("0.0")
        submitGameSkuList.forEach {
            val saleP = it.salePrice.toDoubleOrNull() ?: 0.0
            val count = (it.skuCount?.nowSelectCount ?: 0).takeIf { it > 0 } ?: 1
            val saleBigDecimal = BigDecimal(saleP.toString())
            amount = amount.add(saleBigDecimal.multiply(BigDecimal.valueOf(count.toLong())))
        }
        return amount
    }

    // 商品折扣金额，此项是商品折扣减免，与优惠券无关
    val gameSkuTotalDiscountAmount get(): BigDecimal {
        // Only items flagged isDiscountPrice contribute, and each one is priced with the same
        // count fallback as the totals above.
        var amount = BigDecimal("0.0")
        submitGameSkuList.filter { it.isDiscountPrice }.forEach {
            val linePrice = it.linePrice.toDoubleOrNull()?.run { BigDecimal(this.toString()) } ?: BigDecimal("0.0")
            val actualPrice = it.salePrice.toDoubleOrNull()?.run { BigDecimal(this.toString()) } ?: BigDecimal("0.0")
            val count = (it.skuCount?.nowSelectCount ?: 0).takeIf { it > 0 } ?: 1
            val CC = linePrice.subtract(actualPrice).multiply(BigDecimal.valueOf(count.toLong()))
            amount = amount.add(CC)
        }
        return amount
    }

    // 是否有折扣商品
    val hasDiscountGameSku get() = submitGameSkuList.any { it.isDiscountPrice }

    // step1：获取当前最优券优惠金额
    val gameSkuCouponOffAmount get() = optimalCoupon?.offAmount?.toBigDecimalOrNull()

    // x商品总优惠金额（优化券 + 商品降价）
    val gameSkuTotalOffAmount get() = gameSkuTotalDiscountAmount.add(gameSkuCouponOffAmount ?: BigDecimal("0.0"))

    // x商品实付金额（商品售价 - 优惠券优惠金额），不足0按0计
    val gameSkuActualAmount get(): BigDecimal {
        // Subtracts the optimal coupon's offAmount from the sale total and clamps the result at
        // zero, so a sale total of 40 with a 50 coupon gives 0. An absent or unparsable offAmount
        // subtracts nothing.
        val use = gameSkuTotalAmountAsSale.subtract(gameSkuCouponOffAmount ?: BigDecimal("0.0"))
        return if (use < BigDecimal("0.0")) {
            BigDecimal("0.0")
        } else {
            use
        }
    }

    // x商品总金额，格式化
    val displayGameSkuTotalAmount get() = gameSkuTotalAmountAsLine.toPlainString().tryTo2Decimal()

    // x商品优惠金额格式化
    val displayGameSkuTotalDiscountAmount get() = gameSkuTotalDiscountAmount.takeIf { it > BigDecimal("0.0") }?.toPlainString()?.tryTo2Decimal()

    // x优化券优惠金额格式化
    val displayGameSkuCouponOffAmount get() = gameSkuCouponOffAmount?.toPlainString()?.tryTo2Decimal()

    // x商品实付金额，（商品售价 - 优惠券优惠金额）
    val displayGameSkuActualAmount get() = gameSkuActualAmount.toPlainString().tryTo2Decimal()

    // 有优惠信息，才展示折叠按钮
    val hasOffDetails get() = gameSkuCouponOffAmount != null || hasDiscountGameSku

    // 凑单券提示
    val pieceCouponTipText get():String? {
        // Returns null when the piecing coupon, its threshold or its offAmount is missing or
        // unparsable, or when the selection already meets the threshold.
        val target = targetPieceCoupon ?: return null
        val thresholdPrice = target.thresholdPrice ?: return null
        val thresholdPriceDB = thresholdPrice.toBigDecimalOrNull() ?: return null
        // 凑单金额 = 最小满减门槛 - 当前选中商品总售价
        val pieceDB = thresholdPriceDB.subtract(gameSkuTotalAmountAsSale)
        // 凑单金额必须大于0.0
        if (pieceDB <= BigDecimal("0.0")) return null
        // With a threshold of 100 and a selected sale total of 44, the shortfall is 56; it is
        // formatted through tryTo2Decimal before being placed in the text.
        val pieceP = pieceDB.toPlainString().tryTo2Decimal()
        val saveDB = target.offAmount?.toBigDecimalOrNull() ?: return null
        val saveP = saveDB.toPlainString()
        // 例：再买¥56，可减¥33.88
        return "再买¥$pieceP，可减¥${saveP.tryTo2Decimal()}"
    }

    // 处理查询购物车接口游戏数据
    fun inflateGameResponse(cartResponse: QueryCartListResponseJava) {
        // The rebuild order matters. Sections are refilled first, pre-checked ids are then applied
        // against the new valid items, stale checks are dropped, UI flags are synced, and finally
        // the checked list is reordered to display order.
        gameSkuInMonthAddedList.clear()
        gameSkuMonthAgoAddedList.clear()
        gameSkuInvalidList.clear()
        cartResponse.cartSkuList?.forEach {
            // Entries the mapper cannot convert are skipped. Each converted entry goes to exactly
            // one section, and the invalid test takes priority over the added-date test.
            val uiData = PLPItemUIData.mapByCartSkuModel(it, SkuTypeOption.GAME) ?: return@forEach
            if (it.isInvalidCartSku()) {
                gameSkuInvalidList.add(CartGameItemWrapperData(uiData, CartGameItemWrapperData.ListStateEnum.INVALID_STATUS))
            } else {
                if (it.isMonthAgoAdded()) {
                    gameSkuMonthAgoAddedList.add(CartGameItemWrapperData(uiData, CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED))
                } else {
                    gameSkuInMonthAddedList.add(CartGameItemWrapperData(uiData, CartGameItemWrapperData.ListStateEnum.IN_MONTH))
                }
            }
        }
        // 预勾选购物车项
        preCheckedGameSkuIds.forEach { skuId ->
            validSkuList.firstOrNull { it.skuId == skuId }?.also { checkData ->
                gameItemCheckOn(checkData, false)
            }
        }
        // Pre-checked ids are consumed once, and ids with no matching purchasable item are
        // discarded with them. Coupons are not recalculated here, because gameItemCheckOn is
        // called without syncing.
        preCheckedGameSkuIds.clear()
        // 已勾选数据，如果有失效Sku，勾选数据移除失效Sku
        checkedGameItemList.removeAll { item -> validSkuList.none { it.skuId == item.skuId } }
        // 数据重新映射
        syncGameItemUIStatus(gameSkuAllList)
        // 校准后，勾选数据重新按顺序进行排序
        val fixCheckedList = validSkuList.filter { item -> checkedGameItemList.any { it.skuId == item.skuId } }
        // The checked list is rebuilt from the newly built wrappers in section order, replacing
        // the old instances. For example, checks made in order B, A on a cart listed A, B end up
        // as A, B.
        checkedGameItemList.clear()
        checkedGameItemList.addAll(fixCheckedList)
    }

    // 处理券正确数据，并计算最优券、凑单券
    fun inflateCouponData(response: SearchUserAvailableCouponResponse, syncUsageCoupon: Boolean) {
        // The previous coupon list is always discarded first, so a null result from
        // getTimeValidGiftPacks leaves no coupons.
        userAvailableCouponList.clear()
        response.getTimeValidGiftPacks()?.also {
            userAvailableCouponList.addAll(it)
        }
        // When the flag is false, optimalCoupon and targetPieceCoupon keep the values computed
        // from the old list until calcUsageCoupon runs.
        if (syncUsageCoupon) {
            calcUsageCoupon()
        }
    }

    // SteamHasOwn数据
    fun inflateSteamHasOwn(response: BatchQuerySkuInSteamOwnResponse) {
        // The owned-id list is replaced wholesale; item flags are re-synced only when at least one
        // owned id comes back.
        inSteamHasOwnSkuIds.clear()
        inSteamHasOwnSkuIds.addAll(response.allInSteamOwnSkuIds)
        if (inSteamHasOwnSkuIds.isNotEmpty()) {
            syncGameItemUIStatus(gameSkuAllList)
        }
    }

    // 处理购物车游戏推荐数据
    fun inflateGameRecomResponse(recomSkuSlotTitle: String?, recomSkuList: List<PLPItemUIData>?, bottomRecomSlotText: String?) {
        // Replaces the recommendation slot on each call, passing null arguments through unchanged.
        gameRecomSlotData = CartGameRecomSlotUIData(recomSkuSlotTitle, recomSkuList, bottomRecomSlotText)
    }

    // 勾选对象
    fun gameItemCheckOn(data: CartGameItemWrapperData, syncUsageCoupon: Boolean = true): Boolean {
        // The item is marked checked even when it is already in the list. The false return tells
        // the caller that no coupon recalculation happened, which the add-to-cart handler relies
        // on.
        data.isChecked = true
        if (checkedGameItemList.any { it.skuId == data.skuId }) {
            return false
        }
        checkedGameItemList.add(data)
        if (syncUsageCoupon) {
            calcUsageCoupon()
        }
        return true
    }

    /**
     * Unlike check-on, this always recalculates coupons and always returns true, whether or not
     * the item was in the checked list.
     */
    fun gameItemCheckOff(data: CartGameItemWrapperData): Boolean {
        data.isChecked = false
        val fIndex = checkedGameItemList.indexOfFirst { it.skuId == data.skuId }
        if (fIndex >= 0) {
            checkedGameItemList.removeAt(fIndex)
        }
        calcUsageCoupon()
        return true
    }

    // 全选切换
    fun toggleGameCheckAll() {
        // The all-checked state is read before any change, so one call turns the whole candidate
        // set either all off or all on.
        val isAllChecked = allGameHasChecked
        // Candidates follow allGameHasChecked, except that the manage-mode list starts from the
        // displayed items, so price-off-only filtering applies to it as well.
        val tempList = if (isManage) {
            var listData = displayGameSkuAllList
            if (!showInvalidItem) {
                listData = listData.filter { it.listStateIsValid }
            }
            listData
        } else {
            displayGameSkuAllInSaleList
        }
        if (isAllChecked) {
            tempList.forEach { item ->
                item.isChecked = false
                val fIndex = checkedGameItemList.indexOfFirst { it.skuId == item.skuId }
                if (fIndex >= 0) {
                    checkedGameItemList.removeAt(fIndex)
                }
            }
        } else {
            // Checking adds only items whose skuId is not yet present, so the checked list holds
            // no duplicates.
            tempList.forEach { item ->
                item.isChecked = true
                if (checkedGameItemList.all { it.skuId != item.skuId }) {
                    checkedGameItemList.add(item)
                }
            }
        }
        calcUsageCoupon()
    }

    // 处理购物车游戏商品展示状态，标记商品是否与上一项处于不同分区（近一个月加入、一个月前加入、失效区）
    private fun calcGameSkuListStatus(items: List<CartGameItemWrapperData>): List<CartGameItemWrapperData> {
        // Marks the first item of each later section; IN_MONTH items are always false. For
        // example, IN_MONTH, IN_MONTH, MONTH_AGO_ADDED, MONTH_AGO_ADDED, INVALID_STATUS yields
        // false, false, true, false, true. The flags are written into the given items, and the
        // same list is returned.
        items.forEachIndexed { index, wrapperData ->
            val prevItemState = items.getOrNull(index - 1)?.listState
            wrapperData.diffStateFromLast = when (wrapperData.listState) {
                CartGameItemWrapperData.ListStateEnum.IN_MONTH -> false
                CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED -> {
                    prevItemState != CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED
                }

                CartGameItemWrapperData.ListStateEnum.INVALID_STATUS -> {
                    prevItemState != CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                }
            }
        }

        return items
    }

    // 计算最优券、凑单券
    fun calcUsageCoupon(
        skuCate: SkuTypeOption = SkuTypeOption.GAME,
        siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,
    ) {
        // 仅限勾选数据才能参与券计算
        val calcSkuList = submitGameItemList.flatMap {
            // Each checked valid item becomes one calculator entry per unit at its sale price, so
            // a count of 3 yields three identical entries and a missing count yields one.
            MutableList(it.skuCount?.nowSelectCount ?: 1) { _ ->
                CouponSkuCalculator.Sku(skuCate.cate, siteArea, it.skuId, it.rawSku.salePrice)
            }
        }
        // 根据券与Sku合集，计算唯一最优券
        optimalCoupon = userAvailableCouponList.queryOptCouponWithGivenSku(calcSkuList)
        // The coupon bean matching the chosen optimal coupon is looked up by couponId and passed
        // to the piecing query; it is null when no optimal coupon was found.
        val targetCoupon = optimalCoupon?.couponId?.let { couponId ->
            userAvailableCouponList.firstOrNull { it.couponId == couponId }
        }
        targetPieceCoupon = userAvailableCouponList.queryPiecedCouponFromGivenCoupons(skuCate.cate, calcSkuList, targetCoupon)
    }

    /**
     * Flags are derived by skuId from the current checked list, owned-id list and manage mode, so
     * those must be updated before this is called.
     */
    fun syncGameItemUIStatus(itemList: List<CartGameItemWrapperData>) {
        itemList.forEach { wrapperData ->
            wrapperData.isChecked = checkedGameItemList.any { it.skuId == wrapperData.skuId }
            wrapperData.hasSteamOwn = inSteamHasOwnSkuIds.any { it == wrapperData.skuId }
            wrapperData.inManageMode = isManage
        }
    }

    // 处理添加收藏后数据
    fun onPostAddedWish(item: CartGameItemWrapperData) {
        // Only the first item with that skuId across all sections is flagged; the passed item is
        // changed only if it is that same instance.
        gameSkuAllList.firstOrNull { it.skuId == item.skuId }?.also { it.hasAddToWish = true }
    }

    // 处理修改购物车数量后数据
    fun onUpdateAddedCartQuantity(
        addedSku: PLPItemUIData,
        cartResponse: CartActionResponseJava?,
        isIncrease: Boolean = false,
        isDecrease: Boolean = false
    ): List<CartGameItemWrapperData>? {
        // Returns null if the response, the matching cart entry or its mapping is missing.
        // Otherwise it returns the section list the response places the sku in, after updating
        // that list's item.
        cartResponse ?: return null
        val cartSku = cartResponse.findCartItemBySkuId(addedSku.skuId) ?: return null
        val uiData = PLPItemUIData.mapByCartSkuModel(cartSku, SkuTypeOption.GAME) ?: return null
        fun modifyQuantity(sourceList: MutableList<CartGameItemWrapperData>) {
            sourceList.firstOrNull { it.skuId == uiData.skuId }?.also {
                // The quantity is written to the existing wrapper's raw sku count. If the sku is
                // not in that section nothing changes, but the section is still returned; coupons
                // are not recalculated here.
                it.rawSku.skuCount?.nowSelectCount = uiData.addedCartQuantity.toInt()
            }
        }
        when {
            cartSku.isInvalidCartSku() -> {
                modifyQuantity(gameSkuInvalidList)
                return gameSkuInvalidList
            }

            cartSku.isMonthAgoAdded() -> {
                modifyQuantity(gameSkuMonthAgoAddedList)
                return gameSkuMonthAgoAddedList
            }

            else -> {
                modifyQuantity(gameSkuInMonthAddedList)
                return gameSkuInMonthAddedList
            }
        }
    }

    // 处理加入购物车后数据
    fun onPostAddedCart(addedSku: PLPItemUIData, cartResponse: CartActionResponseJava?) {
        // Returns silently when the response lacks the added sku or the sku cannot be mapped.
        cartResponse ?: return
        val cartSku = cartResponse.findCartItemBySkuId(addedSku.skuId) ?: return

        val uiData = PLPItemUIData.mapByCartSkuModel(cartSku, SkuTypeOption.GAME) ?: return
        // A non-numeric quantity leaves the current count as it is.
        fun modifyQuantity(wrapperData: CartGameItemWrapperData) {
            uiData.addedCartQuantity.toIntOrNull()?.also {
                wrapperData.skuCount?.nowSelectCount = it
            }
        }
        when {
            // 1、失效商品
            cartSku.isInvalidCartSku() -> {

                // An item already in the target section stays where it is. One found in another
                // section is relabeled and moved; otherwise a new wrapper is created with the
                // current manage mode.
                var cartItem = gameSkuInvalidList.firstOrNull { it.skuId == uiData.skuId }
                if (cartItem == null) {
                    cartItem = gameSkuInMonthAddedList.firstOrNull { it.skuId == uiData.skuId }
                    if (cartItem != null) {
                        cartItem.listState = CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                        gameSkuInMonthAddedList.remove(cartItem)
                    }
                    if (cartItem == null) {
                        cartItem = gameSkuMonthAgoAddedList.firstOrNull { it.skuId == uiData.skuId }
                        if (cartItem != null) {
                            cartItem.listState = CartGameItemWrapperData.ListStateEnum.INVALID_STATUS
                            gameSkuMonthAgoAddedList.remove(cartItem)
                        } else {
                            cartItem = CartGameItemWrapperData(
                                uiData, CartGameItemWrapperData.ListStateEnum.INVALID_STATUS, isManage
                            )
                        }
                    }
                    // Moved or new items are placed at the top of the section.
                    gameSkuInvalidList.add(0, cartItem)
                }

                modifyQuantity(cartItem)

                // Unpurchasable items are not checked, but coupons are recalculated, because a
                // relabeled item that was checked drops out of submitGameItemList.
                calcUsageCoupon()
            }
            // 2、一个月前加入
            cartSku.isMonthAgoAdded() -> {
                // Uses the same find, relabel-and-move or create steps, with the recent section as
                // the only other source.
                var cartItem = gameSkuMonthAgoAddedList.firstOrNull { it.skuId == uiData.skuId }
                if (cartItem == null) {
                    cartItem = gameSkuInMonthAddedList.firstOrNull { it.skuId == uiData.skuId }
                    if (cartItem != null) {
                        cartItem.listState = CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED
                        gameSkuInMonthAddedList.remove(cartItem)
                    } else {
                        cartItem = CartGameItemWrapperData(
                            uiData, CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED, isManage
                        )
                    }
                    gameSkuMonthAgoAddedList.add(0, cartItem)
                }

                modifyQuantity(cartItem)

                // 已勾选时未触发券计算，单独重新计算
                if (!gameItemCheckOn(cartItem)) {
                    // gameItemCheckOn returns false when the item was already checked, and in that
                    // case it skipped the recalculation that the changed quantity still needs.
                    calcUsageCoupon()
                }
            }
            // 3、近一个月加入
            else -> {
                // Uses the same steps for the recent section, with the earlier-added section as
                // the only other source.
                var cartItem = gameSkuInMonthAddedList.firstOrNull { it.skuId == uiData.skuId }
                if (cartItem == null) {
                    cartItem = gameSkuMonthAgoAddedList.firstOrNull { it.skuId == uiData.skuId }
                    if (cartItem != null) {
                        cartItem.listState = CartGameItemWrapperData.ListStateEnum.IN_MONTH
                        gameSkuMonthAgoAddedList.remove(cartItem)
                    } else {
                        cartItem =
                            CartGameItemWrapperData(uiData, CartGameItemWrapperData.ListStateEnum.IN_MONTH, isManage)
                    }
                    gameSkuInMonthAddedList.add(0, cartItem)
                }

                modifyQuantity(cartItem)

                // 已勾选时未触发券计算，单独重新计算
                if (!gameItemCheckOn(cartItem)) {
                    calcUsageCoupon()
                }
            }
        }
    }

    // 处理删除购物车后数据
    fun onPostBatchDeleted(items: List<CartGameItemWrapperData>) {
        // Removal is by skuId, so the passed wrappers need not be the same instances held here.
        gameSkuInMonthAddedList.removeAll { item -> items.any { it.skuId == item.skuId } }
        gameSkuMonthAgoAddedList.removeAll { item -> items.any { it.skuId == item.skuId } }
        gameSkuInvalidList.removeAll { item -> items.any { it.skuId == item.skuId } }

        checkedGameItemList.removeAll { item -> items.any { it.skuId == item.skuId } }

        // Section-start flags are refreshed for the remaining items before coupons are
        // recalculated over the reduced selection.
        calcGameSkuListStatus(gameSkuAllList)
        calcUsageCoupon()
    }

    /**
     * Stores ids to check on the next inflateGameResponse, replacing any earlier set; they are
     * consumed and cleared there.
     */
    fun inflatePreCheckedGameSkuIds(skuIds: List<String>) {
        preCheckedGameSkuIds.clear()
        preCheckedGameSkuIds.addAll(skuIds)
    }

}
