/*
 * Loads the game shopping cart with its side data and reports changes to the UI through
 * single-delivery events, keeping all cart state in one ShoppingCartBizDataV4 instance.
 * fetchGamePrimaryData starts five requests at once and waits for the cart first. If the cart
 * yields no data it stops there; otherwise it starts the Steam-library lookup and fills coupons,
 * ownership and recommendations into cartBizData. Checkbox, manage-mode and invalid-item toggles
 * change cartBizData and post events without a request. Add, delete, wish and checkout calls go
 * through the repository and change cartBizData only on success. The keyword, sort option and
 * selected filter items feed isContainsFilterCondition, which is passed into cart inflation and
 * add-to-cart handling.
 */
package com.priritia.sonkwoandroid.cart.v4

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.response.getCartGameRecomTitle
import com.obnotro.base.dal.endpoints.forum.response.getCartHint
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.model.ShoppingCartRepository
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.MallParamsV3
import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData
import com.priritia.sonkwoandroid.mall.v2.MallFilterItemUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CartViewModelV4 : ObnotroBaseViewModel() {

    /**
     * In the shown code this is used only for getOptimalCoupon on recommended SKUs, so it is
     * created only once recommendations arrive.
     */
    internal val model: HomeRecommendViewModelV2 by lazy { HomeRecommendViewModelV2() }
    internal val repository by lazy { ShoppingCartRepository() }

    /**
     * The single source of cart state; every local toggle and every successful request mutates
     * this instance before an event tells the UI to redraw.
     */
    val cartBizData: ShoppingCartBizDataV4 by lazy { ShoppingCartBizDataV4() }

    val onPaySuccessEvent = SingleLiveEvent<Unit>()
    val onGameDataFound = SingleLiveEvent<Unit>()
    val onGameDataFailed = SingleLiveEvent<ResponseError>()
    val onDataUpdated = SingleLiveEvent<Unit>()
    val onGameRecomSlotDataFound = SingleLiveEvent<Unit>()
    /**
     * Carries only the items whose status changed: a one-element list for a single check change,
     * or the whole gameSkuAllList after a select-all or ownership update.
     */
    val onSkuStatusChanged = SingleLiveEvent<List<CartGameItemWrapperData>>()
    val onGameItemAddedToWish = SingleLiveEvent<UIBizState<CartGameItemWrapperData>>()
    val onGameSkuAddedToCart = SingleLiveEvent<UIBizState<PLPItemUIData>>()
    val onGameSkuCountModified = SingleLiveEvent<UIBizState<PLPItemUIData>>()
    val onGameItemBatchDeleted = SingleLiveEvent<UIBizState<List<CartGameItemWrapperData>>>()
    val autoReceiveGiftPackEvent = SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>>()
    /**
     * Each pair is a SKU id and its count, taken from submitGameSkuIdCountList.
     */
    val gameToSubmitOrderEvent = SingleLiveEvent<List<Pair<String, Int>>>()

    /**--------------------------------筛选分割线-------------------------------------------------*/
    val mallFiltersEvent = SingleLiveEvent<UIBizState<Pair<List<MallFilterGroupUIData>, List<UIBeanObject>>>>()

    /**
     * Recomputed on every read, so it always reflects the current isSelected flags on
     * sharedFilterItems.
     */
    val selectedFilterItems: List<MallFilterItemUIData>
        get() = sharedFilterItems.filter { it.isSelected }

    /**
     * The items of all cart filter groups flattened into one list and built once; selection lives
     * on these item objects.
     */
    val sharedFilterItems by lazy { MallFilterGroupUIData.createByCartGameFilters().flatMap { it.filterItems }.toMutableList() }


    var selectedSortingOption: SortingOption = SortingOption.DEFAULT_SORT
    var usedSearchKeyword: String = ""
    /**
     * True as soon as any one of the three conditions holds, e.g. a blank keyword, no selected
     * items but a non-default sort still gives true.
     */
    fun isContainsFilterCondition(): Boolean {
        return usedSearchKeyword.isNotBlank() || selectedFilterItems.isNotEmpty() || (selectedSortingOption != SortingOption.DEFAULT_SORT)
    }
    fun inflateFilterData() {
        mallFiltersEvent.postValue(UIBizState.OnBizSuccess(Pair(MallFilterGroupUIData.createByCartGameFilters(),MallFilterGroupUIData.createByCartGameOuterVisibleFilters())))
    }
    /**--------------------------------筛选分割线-------------------------------------------------*/

    fun fetchGamePrimaryData(params: MallParamsV3? = null, siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {
        // All five async calls start immediately and run concurrently; each await below only
        // blocks until that particular result is ready.
        viewModelScope.launch {
            //游戏购物车数据接口
            val deferred1 = async { fetchCartSkuDeferred(siteArea, params) }
            //搭配凑单优惠券接口
            val deferred2 = async { fetchUserAvailableCouponListDeferred(siteArea) }
            //游戏购物车推荐位标题接口
            val deferred3 = async { fetchGameRecomTitleDeferred() }
            //游戏搭配凑单优惠券接口
            val deferred5 = async { fetchCouponData() }
            //游戏购物车底部推荐位标题接口
            val deferred6 = async { fetchGameBottomRecomDeferred() }

            //返回相关的接口数据：购物车为空情况--> onGameDataFailed处理
            deferred1.await().apply { if (data == null) onGameDataFailed.postValue(responseError ?: ResponseError.UnKnownError()) }.data
                ?.also {
                    // The cart is inflated before any other result is applied, because coupons,
                    // ownership and recommendations are filled into the lists built here.
                    cartBizData.inflateGameResponse(it, selectedSortingOption, isContainsFilterCondition())
                    onGameDataFound.postValue(Unit) //游戏购物车数据初次回来更新
                } ?: return@launch
            //处理其他数据返回
            var isDataChanged = false
            // Started only after the cart succeeded because the lookup depends on the cart's SKUs;
            // when the cart returns no data the launch has already returned and this is never
            // requested.
            val deferredUser1 = async { fetchGameInSteamHasOwnDeferred(siteArea) } //依赖于购物车sku返回的结果请求

            deferred2.await().takeSuccessful?.apply {
                //搭配凑单优惠券结果
                data?.let {
                    cartBizData.inflateCouponData(it, true);
                    isDataChanged = true
                }
            }

            // The deferred itself may yield null, so a missing lookup is skipped the same way as a
            // failed one.
            deferredUser1.await()?.takeSuccessful?.apply {
                //游戏购物车 packSku 查询steam库结果
                data?.let {
                    cartBizData.inflateSteamHasOwn(it)
                    onSkuStatusChanged.postValue(cartBizData.gameSkuAllList)
                    isDataChanged = true
                }
            }

            // One update event is posted even when both the coupon and the ownership results
            // changed the data.
            if (isDataChanged) onDataUpdated.postValue(Unit)

            val gameRecomSlotData = deferred3.await().takeSuccessful?.data
            // The result is discarded; awaiting it means the recommended prices below are computed
            // only after that request has finished.
            deferred5.await()
            // Picks the slot with the highest weight, counting a null or non-numeric weight as 0:
            // weights "3", null and "x" pick the "3" slot, and on a tie the first slot wins.
            val gameRecomSkuData = gameRecomSlotData?.gameBigDataSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.skus?.mapNotNull {
                PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME)
            }?.apply {
                //会员价 + 优惠券
                forEach { sku ->
                    sku.postCouponPrice = model.getOptimalCoupon(sku.skuId.toInt(), sku.salePrice.toDoubleOrNull() ?: 0.0)
                }
            }
            val gameRecomHint = gameRecomSlotData?.getCartGameRecomTitle()
            val gamePageFooterHint = deferred6.await().takeSuccessful?.data?.getCartHint()

            // Called even when every part is null, so once the cart succeeded the recommendation
            // area is always refreshed.
            cartBizData.inflateGameRecomResponse(gameRecomHint, gameRecomSkuData, gamePageFooterHint)
            onGameRecomSlotDataFound.postValue(Unit) //游戏购物车 + 底部推荐位 初次回来更新

        }
    }

    //游戏购物车【单个】选中状态接口
    fun modifyCheckStatus(data: CartGameItemWrapperData, siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {
        viewModelScope.launch {
            // Only the server is told here; the local check state is changed separately through
            // requestGameCheckOn or requestGameCheckOff, and the response is ignored.
            repository.batchModifyCartCheckedStatus(siteArea, CartActionParamsJava.batchModifyCartCheckStatus(listOf(data.skuId), data.isChecked))
        }
    }

    //游戏购物车【全选】选中状态接口
    fun modifyAllCheckStatus(siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {
        viewModelScope.launch {
            // In manage mode all items, invalid ones included, are sent; otherwise only valid
            // ones. The target state is read from allGameHasChecked, so the result depends on
            // whether toggleGameCheckAll ran before this.
            val skuIds = if (cartBizData.isManage) cartBizData.gameSkuAllList.map { it.skuId } else cartBizData.gameSkuValidList.map { it.skuId }
            repository.batchModifyCartCheckedStatus(siteArea, CartActionParamsJava.batchModifyCartCheckStatus(skuIds, cartBizData.allGameHasChecked))
        }
    }

    //购物车游戏 勾选 本地损益更新
    fun requestGameCheckOn(data: CartGameItemWrapperData) {
        // Events are posted only when gameItemCheckOn reports that something changed, so repeated
        // checks of the same item redraw nothing.
        if (cartBizData.gameItemCheckOn(data)) {
            onSkuStatusChanged.postValue(listOf(data))
            onDataUpdated.postValue(Unit)
        }
    }

    //购物车游戏 去掉勾选 本地损益更新
    fun requestGameCheckOff(data: CartGameItemWrapperData) {
        if (cartBizData.gameItemCheckOff(data)) {
            onSkuStatusChanged.postValue(listOf(data))
            onDataUpdated.postValue(Unit)
        }
    }

    //购物车游戏 全选切换 本地损益更新
    fun toggleGameCheckAll() {
        // Unlike single checks this always posts, with the whole list, since any item may have
        // flipped.
        cartBizData.toggleGameCheckAll()
        onSkuStatusChanged.postValue(cartBizData.gameSkuAllList)
        onDataUpdated.postValue(Unit)
    }

    //购物车游戏 管理模式开关 本地更新
    fun handleGameManageMode(inManageMode: Boolean) {
        cartBizData.isManage = inManageMode
        // onGameDataFound doubles as the redraw signal for local switches.
        onGameDataFound.postValue(Unit) //局部更新--管理模式开关
    }

    //购物车游戏 展示失效商品开关 本地更新
    fun toggleShowInvalidGameSkuSwitch() {
        cartBizData.showInvalidItem = !cartBizData.showInvalidItem
        onGameDataFound.postValue(Unit) //局部更新--展示失效商品的开关
    }

    //删除 "全部失效游戏" 的商品
    fun deleteAllInvalidGameSku() {
        // With nothing to delete the list is just redrawn and no request is sent.
        if (cartBizData.gameSkuInvalidList.isEmpty()) return onGameDataFound.postValue(Unit)
        // A copy is passed so the list deleted and reported on success is the one present now, not
        // what cartBizData holds when the response arrives.
        gameItemBatchDelete(ArrayList(cartBizData.gameSkuInvalidList))
    }

    //移除游戏Sku到心愿单
    fun gameItemAddToWish(item: CartGameItemWrapperData) {
        launchApi(
            block = { repository.addSkuToWish(item.skuId) },
            onSuccess = {
                cartBizData.onPostAddedWish(item)
                onGameItemAddedToWish.postValue(UIBizState.OnBizSuccess(item))//加单个心愿单
            },
            onFailed = { error, _ -> onGameItemAddedToWish.postValue(UIBizState.OnBizFailed(error)) }
        )
    }


    //游戏购物车添加sku 或 更新sku数量（商品服务/已下架/流量分发/猜你喜欢）
    fun onGameSkuAddToCart(sku: PLPItemUIData, isDecrease: Boolean = false, isFromSlot: Boolean = false, isClickEditButton: Boolean = false) {
        // The request carries a quantity change of +1 or -1, not an absolute count, and always
        // targets ABROAD.
        launchApi(
            block = {
                //添加到购物车-增量累计计算 true-best
                repository.cartActionByJava(
                    SiteAreaEnum.ABROAD,
                    CartActionParamsJava.createByAddCartGame(gameSkuIds = listOf(sku.skuId), quantity = if (isDecrease) -1 else 1)
                )
            },
            onSuccess = {
                cartBizData.onPostAddedCart(sku, it, isContainsFilterCondition())//添加款游戏
                onGameDataFound.postValue(Unit)
                if (isClickEditButton) {
                    //编辑按钮调整数量
                    onGameSkuCountModified.postValue(UIBizState.OnBizSuccess(sku))
                } else {
                    //加车调起子类的具体流程
                    if (isFromSlot) {
                        // Only slot adds get this event and the slot redraw; a plain add from
                        // elsewhere posts just onGameDataFound.
                        onGameSkuAddedToCart.postValue(UIBizState.OnBizSuccess(sku)) //事件带来源,针对流量分发 需要单独提示
                        onGameRecomSlotDataFound.postValue(Unit) //局部更新--需要刷新流量分发 商品'已添加'
                    }
                }
            },
            onFailed = OnGameSkuAddToCartErrorHandler(isClickEditButton, this, sku, isFromSlot),
            onAddCartInWaitingOrderFound = OnGameSkuAddToCartResponseCheck
        )
    }

    //删除选中的游戏
    fun deleteAllCheckedGameSku() {
        // Nothing is staged, so no request and no event.
        if (cartBizData.staggingSkuList.isEmpty()) return
        gameItemBatchDelete(items = ArrayList(cartBizData.staggingSkuList))
    }

    //游戏Sku 批量删除
    fun gameItemBatchDelete(items: List<CartGameItemWrapperData>, siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {
        // Items are removed from cartBizData only after the server confirms; on failure the cart
        // stays as it was and only the failure event is posted.
        launchApi(
            block = { repository.deleteCartByJava(siteArea, CartActionParamsJava.createByDeleteCartGame(gameSkuIds = items.map { it.skuId })) },
            onSuccess = {
                cartBizData.onPostBatchDeleted(items)
                onGameItemBatchDeleted.postValue(UIBizState.OnBizSuccess(items)) //单独移除时,单个写
                onDataUpdated.postValue(Unit)
            },
            onFailed = { error, _ -> onGameItemBatchDeleted.postValue(UIBizState.OnBizFailed(error)) }
        )
    }

    //游戏Sku 去结算触发
    fun gameSkuRequestToSubmitOrder(siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {
        val submitGameSkuIdCounts = cartBizData.submitGameSkuIdCountList
        if (submitGameSkuIdCounts.isEmpty()) return
        // An optimal coupon the user does not yet own is received before moving to checkout; with
        // no coupon, or one already owned, checkout is posted right away.
        cartBizData.optimalCoupon?.takeIf { !it.hasOwn }?.let {
            viewModelScope.launch {
                loadingViewEvent.postValue(true)
                val receiveResponse = if (!it.isMemberCoupon) {
                    // A regular coupon without a usable gift pack id skips receiving and goes
                    // straight to checkout with the loading view hidden.
                    val giftPackId = it.giftPackId?.takeIf { packId -> packId.isNotBlank() } ?: let {
                        loadingViewEvent.postValue(false)
                        gameToSubmitOrderEvent.postValue(submitGameSkuIdCounts)
                        return@launch //空判断
                    }
                    repository.receiveGiftPackByJava(siteArea, giftPackId) //普通领券
                } else {
                    // A missing benefitId is sent as an empty string; the coupon id is sent only
                    // for member-pricing coupons.
                    repository.receiveMemberCoupon(CouponActionParams.createByTakeBenefit(it.benefitId?:"",if(it.isMemberPricingCoupon)it.couponId else null)) //会员领券
                }
                // A failed receive posts no event of its own, and the checkout event below is
                // posted whatever the result.
                if (receiveResponse.takeSuccessful != null) autoReceiveGiftPackEvent.postValue(UIBizState.OnBizSuccess(it to true))
                loadingViewEvent.postValue(false)
                //优惠价未领取的情况-自动领取-随着结算跳转，后边不管结果如何都无所谓
                gameToSubmitOrderEvent.postValue(submitGameSkuIdCounts)
            }
        } ?: gameToSubmitOrderEvent.postValue(submitGameSkuIdCounts)
    }

    //游戏凑单 推荐到游戏的模式启动
    fun onPieceCouponPageResult(addedCartGameSkuIds: List<String>) {
        // Presets which SKUs are checked and returns the cart to normal mode with invalid items
        // hidden; no event is posted, so the caller has to trigger the redraw.
        cartBizData.inflatePreCheckedGameSkuIds(addedCartGameSkuIds)
        cartBizData.isManage = false
        cartBizData.showInvalidItem = false
    }

    /**
     * Presets checks like onPieceCouponPageResult but leaves manage mode and the invalid-item
     * switch unchanged.
     */
    fun inflatePreCheckSkuIds(skuIds: List<String>) = cartBizData.inflatePreCheckedGameSkuIds(skuIds)

}
