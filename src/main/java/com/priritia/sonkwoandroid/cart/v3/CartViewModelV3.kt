/*
 * Runs the game shopping cart screen. It loads the cart, coupons, Steam ownership and
 * recommendation data concurrently, writes each result into the shared cartBizData, and posts
 * SingleLiveEvents that tell the UI which part to re-read. Every user action (check, filter, wish,
 * add, delete, submit) follows the same pattern: change cartBizData, or call the repository and
 * change it on success, then post events. fetchGamePrimaryData must succeed first, because the
 * other handlers work on the cart data it loads.
 */
package com.priritia.sonkwoandroid.cart.v3

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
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
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CartViewModelV3 : ObnotroBaseViewModel() {

    internal val repository: ShoppingCartRepository by lazy { ShoppingCartRepository() }

    /**
     * Used here only to price recommendation slot SKUs through getOptimalCoupon.
     */
    internal val model: HomeRecommendViewModelV2 by lazy { HomeRecommendViewModelV2() }

    /**
     * The one holder of cart state; every method here reads or changes it before posting events.
     */
    val cartBizData: ShoppingCartBizDataV3 by lazy { ShoppingCartBizDataV3() }

    val onPaySuccessEvent by lazy { SingleLiveEvent<Unit>() }

    /**
     * description：游戏主要数据被请求到
     */
    val onGameDataFound by lazy { SingleLiveEvent<Unit>() }

    /**
     * description：游戏主要数据请求失败
     */
    val onGameDataFailed by lazy { SingleLiveEvent<ResponseError>() }

    /**
     * description：除游戏主要数据以外的数据被请求到并更新，请求实况游戏时也激活该事件，
     * 在更新完数据后也会发出
     */
    val onDataUpdated by lazy { SingleLiveEvent<Unit>() }

    /**
     * description：游戏推荐槽位数据请求到
     */
    val onGameRecomSlotDataFound by lazy { SingleLiveEvent<Unit>() }

    /**
     * description：游戏的 sku 状态被改变了，仅游戏
     */
    val onSkuStatusChanged by lazy { SingleLiveEvent<List<CartGameItemWrapperData>>() }

    /**
     * description：游戏 item 被添加到收藏了
     */
    val onGameItemAddedToWish by lazy { SingleLiveEvent<UIBizState<CartGameItemWrapperData>>() }

    /**
     * description：游戏推荐槽位 SKU 被添加到购物车
     */
    val onGameSkuAddedToCart by lazy { SingleLiveEvent<UIBizState<PLPItemUIData>>() }

    /**
     * description：游戏 SKU 数量被修改
     */
    val onGameSkuCountModified by lazy { SingleLiveEvent<UIBizState<PLPItemUIData>>() }

    /**
     * description：游戏 item 被删除了
     */
    val onGameItemBatchDeleted by lazy { SingleLiveEvent<UIBizState<List<CartGameItemWrapperData>>>() }

    /**
     * description：自动领取礼包
     */
    val autoReceiveGiftPackEvent by lazy { SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>>() }

    /**
     * description：去结算游戏
     */
    val gameToSubmitOrderEvent by lazy { SingleLiveEvent<List<Pair<String, Int>>>() }

    /**
     * description：注入预选中的游戏 SKU ID 集合
     */
    fun inflatePreCheckSkuIds(skuIds: List<String>) {
        cartBizData.inflatePreCheckedGameSkuIds(skuIds)
    }

    /**
     * description：请求游戏首次请求回来的数据
     */
    fun fetchGamePrimaryData(siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {

        // Runs in viewModelScope, so the whole load is cancelled when the ViewModel is cleared.
        this.viewModelScope.launch {

            // All five requests start before any await, so they run in parallel; the cart SKU
            // result is awaited first because nothing else is applied without it.
            val cartSkuDeferred = async { queryGameCartSku(siteArea) }

            val userAvailableCouponListDeferred =
                async { fetchUserAvailableCouponList(siteArea) }

            val gameRecomTitleDeferred = async { queryGameRecomTitle() }
            val couponDataDeferred = async { searchCouponData() }
            val gameBottomRecomDeferred = async { queryGameBottomRecom() }

            cartSkuDeferred.await().also {
                // A null payload posts the error, or UnKnownError if none is given, and
                // return@launch ends the coroutine; the other deferred results are then never read
                // or applied.
                val data = it.data ?: run {
                    onGameDataFailed.postValue(it.responseError ?: ResponseError.UnKnownError())
                    return@launch
                }
                cartBizData.inflateGameResponse(data)
                onGameDataFound.postValue(Unit)
            }

            // Started only after the cart data is inflated, so the ownership query is never sent
            // for a failed cart load.
            val fetchGameInSteamHasOwnDeferred =
                async { queryGameInSteamHasOwn(siteArea) }

            // Set by the coupon step or the ownership step, so onDataUpdated fires at most once
            // for both.
            var anyResponseReturn = false
            var couponApiResponse: SearchUserAvailableCouponResponse? = null

            val userAvailableCouponListResponseResult =
                userAvailableCouponListDeferred.await()
            // takeSuccessful yields null on failure, which skips coupon inflation without posting
            // any error.
            userAvailableCouponListResponseResult.takeSuccessful?.let { response ->
                couponApiResponse = response.data
                couponApiResponse?.let {
                    cartBizData.inflateCouponData(it, syncUsageCoupon = true)
                    anyResponseReturn = true
                }

                //处理实况游戏请求返回数据
            }

            // The awaited result itself may be null, hence the extra safe call before
            // takeSuccessful.
            fetchGameInSteamHasOwnDeferred.await()?.takeSuccessful?.let { response ->
                val fetchGameInSteamHasOwnResponse = response.data
                fetchGameInSteamHasOwnResponse?.let {
                    cartBizData.inflateSteamHasOwn(it)
                    // Posts the full SKU list, because ownership can change the status of any
                    // item.
                    onSkuStatusChanged.postValue(cartBizData.gameSkuAllList)
                    anyResponseReturn = true
                }
            }

            if (anyResponseReturn) {
                onDataUpdated.postValue(Unit)
            }

            var gameRecomTitle: String? = null
            var gameRecomSlotList: List<PLPItemUIData>? = null

            val gameRecomTitleResult = gameRecomTitleDeferred.await()

            // `also` runs even when the title request failed and `it` is null; the slot list and
            // title then stay null.
            gameRecomTitleResult.takeSuccessful?.data.also {

                // Waits for searchCouponData to finish before slot prices are computed; its return
                // value is not used.
                couponDataDeferred.await()

                // Picks the slot with the highest numeric weight, and a missing or non-numeric
                // weight counts as 0. For weights "3", null and "7" the third slot wins, and on a
                // tie the first slot found is kept.
                it?.gameBigDataSlot?.maxByOrNull { bean -> bean.weight?.toIntOrNull() ?: 0 }
                    .also { bean ->
                        //为下面搞的一个优惠信息
                        gameRecomSlotList = bean?.skus?.mapNotNull { item ->
                            PLPItemUIData.mapBySkuEndpointModel(item, SkuTypeOption.GAME)
                        }?.onEach { data ->
                            val parseInt = data.skuId.toInt()
                            // A sale price that does not parse is priced as 0.0 for the coupon
                            // lookup.
                            val d = data.salePrice.toDoubleOrNull()
                            data.postCouponPrice = model.getOptimalCoupon(parseInt, d ?: 0.0)
                        }
                        gameRecomTitle = it?.getCartGameRecomTitle()
                    }
            }

            var gameRecomHintStr: String? = null

            // Also runs when the bottom request fails, so cartBizData is still inflated (hint
            // null) and onGameRecomSlotDataFound still fires.
            gameBottomRecomDeferred.await().takeSuccessful?.data.also { result ->
                gameRecomHintStr = result?.getCartHint()
                cartBizData.inflateGameRecomResponse(
                    gameRecomTitle,
                    gameRecomSlotList,
                    gameRecomHintStr
                )
                onGameRecomSlotDataFound.postValue(Unit)
            }
        }
    }

    /**
     * description：选中游戏 item
     * @param data CartGameItemWrapperData
     */
    fun requestGameCheckOn(data: CartGameItemWrapperData) {
        // Events are posted only when gameItemCheckOn returns true; a false result emits nothing.
        if (cartBizData.gameItemCheckOn(data)) {
            onSkuStatusChanged.postValue(listOf(data))
            onDataUpdated.postValue(Unit)
        }
    }

    /**
     * description：取消选中游戏 item
     * @param data CartGameItemWrapperData
     */
    fun requestGameCheckOff(data: CartGameItemWrapperData) {
        if (cartBizData.gameItemCheckOff(data)) {
            onSkuStatusChanged.postValue(listOf(data))
            onDataUpdated.postValue(Unit)
        }
    }

    /**
     * description：切换游戏全选状态
     */
    fun toggleGameCheckAll() {
        cartBizData.toggleGameCheckAll()
        // Posts the whole list because toggling can flip every item.
        onSkuStatusChanged.postValue(cartBizData.gameSkuAllList)
        onDataUpdated.postValue(Unit)
    }

    fun handleGameManageMode(inManageMode: Boolean) {
        cartBizData.isManage = inManageMode
        // Reuses onGameDataFound as a redraw signal; unlike the filter methods below, it does not
        // post onDataUpdated.
        onGameDataFound.postValue(Unit)
    }

    /**
     * description：请求显示仅有优惠的组
     */
    fun requestShowPriceOffGameOnly() {
        // Posts both events: the list is redrawn through onGameDataFound and the other cart data
        // through onDataUpdated.
        cartBizData.showPriceOffOnly = true
        onGameDataFound.postValue(Unit)
        onDataUpdated.postValue(Unit)
    }

    /**
     * description：请求取消显示仅有优惠的组
     */
    fun cancelShowPriceOffGameOnly() {
        cartBizData.showPriceOffOnly = false
        onGameDataFound.postValue(Unit)
        onDataUpdated.postValue(Unit)
    }

    /**
     * description：切换是否显示无码单项
     */
    fun toggleShowInvalidGameSkuSwitch() {
        cartBizData.showInvalidItem = cartBizData.showInvalidItem.not()
        onGameDataFound.postValue(Unit)
    }

    /**
     * description：删除全部无码单项
     */
    fun deleteAllInvalidGameSku() {
        // toList hands the delete a snapshot of the list. When there are no invalid items,
        // onGameDataFound is still posted so the UI redraws.
        cartBizData.gameSkuInvalidList.takeIf { it.isNotEmpty() }?.let { list ->
            gameItemBatchDelete(list.toList())
        } ?: onGameDataFound.postValue(Unit)
    }

    fun gameItemAddToWish(item: CartGameItemWrapperData) {
        // cartBizData records the wish before the success event, so observers read updated state.
        launchApi(
            block = {
                repository.addSkuToWish(item.skuId)
            }, onSuccess = {
                cartBizData.onPostAddedWish(item)
                onGameItemAddedToWish.postValue(UIBizState.OnBizSuccess(item))
            }, onFailed = { errorCode, _ ->
                onGameItemAddedToWish.postValue(UIBizState.OnBizFailed(errorCode))
            }
        )
    }

    fun onGameSkuAddToCart(
        sku: PLPItemUIData,
        isDecrease: Boolean = false,
        isFromSlot: Boolean = false,
        isClickEditButton: Boolean = false
    ) {
        // Each call changes the quantity by exactly one: +1, or -1 when isDecrease.
        launchApi(
            block = {
                repository.cartActionByJava(
                    siteArea = SiteAreaEnum.ABROAD,
                    params = CartActionParamsJava.createByAddCartGame(
                        gameSkuIds = listOf(sku.skuId),
                        quantity = if (isDecrease) -1 else 1
                    )
                )
            }, onSuccess = { response ->
                cartBizData.onPostAddedCart(sku, response)
                onGameDataFound.postValue(Unit)
                when {
                    // isClickEditButton is tested first, so if both flags are true only
                    // onGameSkuCountModified fires.
                    isClickEditButton -> {
                        // SKU 编辑数量成功，发射专用事件
                        onGameSkuCountModified.postValue(UIBizState.OnBizSuccess(sku))
                    }

                    isFromSlot -> {
                        onGameSkuAddedToCart.postValue(UIBizState.OnBizSuccess(sku))
                        // The slot event is posted again so the recommendation list redraws after
                        // the add.
                        onGameRecomSlotDataFound.postValue(Unit)
                    }

                    else -> {
                        // 其他来源，暂不处理
                    }
                }
            }, onFailed = { errorCode, _ ->
                if (isClickEditButton) {
                    // Failure routing mirrors success; when neither flag is set, a failure posts
                    // nothing.
                    onGameSkuCountModified.postValue(UIBizState.OnBizFailed(errorCode))
                } else if (isFromSlot) {
                    onGameSkuAddedToCart.postValue(UIBizState.OnBizFailed(errorCode))
                }
            }
        )
    }

    fun deleteAllCheckedGameSku() {
        // Unlike deleteAllInvalidGameSku, this does nothing at all when no item is checked.
        cartBizData.checkedGameItemList.takeIf { it.isNotEmpty() }?.let { list ->
            gameItemBatchDelete(list.toList())
        }
    }

    /**
     * Local state is changed only after the server confirms the delete; on failure cartBizData is
     * left as it was and only the failed state is posted.
     */
    fun gameItemBatchDelete(items: List<CartGameItemWrapperData>, siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {
        launchApi(
            block = {
                val skuIds = items.map { it.skuId }
                repository.deleteCartByJava(
                    siteArea = siteArea,
                    params = CartActionParamsJava.createByDeleteCartGame(skuIds),
                )
            }, onSuccess = {
                cartBizData.onPostBatchDeleted(items)
                onGameItemBatchDeleted.postValue(UIBizState.OnBizSuccess(items))
                onDataUpdated.postValue(Unit)
            }, onFailed = { errorCode, _ ->
                onGameItemBatchDeleted.postValue(UIBizState.OnBizFailed(errorCode))
            }
        )
    }

    /**
     * description：去结算游戏，最优券尚未领取时先领取再去结算
     */
    fun gameSkuRequestToSubmitOrder(siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD) {
        // With nothing to submit, it returns without posting any event.
        val skuIdCountItems = cartBizData.submitGameSkuIdCountList.takeIf { it.isNotEmpty() }
            ?: return
        val optimalCoupon = cartBizData.optimalCoupon

        // The coupon is claimed before checkout only when an optimal coupon exists and the user
        // does not yet own it; otherwise checkout starts at once.
        if (optimalCoupon != null && optimalCoupon.hasOwn.not()) {
            this.viewModelScope.launch {
                loadingViewEvent.postValue(true)
                // A blank gift pack id is treated the same as a missing one.
                val giftPackId = optimalCoupon.giftPackId?.takeIf(String::isNotBlank)
                optimalCoupon.let { optimalCoupon ->
                    if (optimalCoupon.isMemberCoupon)
                        // Member coupons go through receiveMemberCoupon: a null benefitId is sent
                        // as "", and couponId is sent only for member pricing coupons.
                        repository.receiveMemberCoupon(
                            CouponActionParams.createByTakeBenefit(
                                benefitId = optimalCoupon.benefitId ?: "",
                                couponId = if (optimalCoupon.isMemberPricingCoupon) optimalCoupon.couponId else null
                            )
                        ).takeSuccessful

                    else {
                        // With no gift pack id there is nothing to claim, so loading is hidden and
                        // checkout proceeds without an autoReceive event.
                        giftPackId?.let { repository.receiveGiftPackByJava(siteArea, it).takeSuccessful }
                            ?: run {
                                loadingViewEvent.postValue(false)
                                gameToSubmitOrderEvent.postValue(skuIdCountItems)
                                return@launch
                            }
                    }
                }?.also {
                    // The let block evaluates to the takeSuccessful result, so a failed claim
                    // gives null and skips this event. Checkout still proceeds below: a failed
                    // claim posts only loading false and the submit list.
                    autoReceiveGiftPackEvent.postValue(UIBizState.OnBizSuccess(optimalCoupon to true))
                }
                loadingViewEvent.postValue(false)
                gameToSubmitOrderEvent.postValue(skuIdCountItems)
            }
        } else {
            // This path shows no loading indicator, because no request is made.
            gameToSubmitOrderEvent.postValue(skuIdCountItems)
        }
    }

    /**
     * description：购物车单片券页面回流流程对接购物车
     * @param addedCartGameSkuIds List<String>
     */
    fun onPieceCouponPageResult(addedCartGameSkuIds: List<String>) {
        // Marks the SKUs added on the coupon page as pre-checked and resets manage mode and the
        // invalid-item switch; it posts no event itself.
        cartBizData.inflatePreCheckedGameSkuIds(addedCartGameSkuIds)
        cartBizData.isManage = false
        cartBizData.showInvalidItem = false
    }

}
