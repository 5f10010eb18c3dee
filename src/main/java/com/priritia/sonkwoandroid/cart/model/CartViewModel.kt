/*
 * Backs the shopping cart screens with two flows that share one repository. ROUND items are
 * grouped into CartEntity sections held in multiList and posted through multiListResult. GAME
 * items keep their state in cartBizData, and their changes are announced through events such as
 * onGameDataFound, onDataUpdated and onSkuStatusChanged. Network calls run either in
 * viewModelScope coroutines or through launchApi with onSuccess and onFailed callbacks, and their
 * results reach the UI only via postValue. Recommendation cards are priced per SKU through the
 * lazily created HomeRecommendViewModelV2, while userAvailableCouponList, filled by fetchCoupon,
 * feeds calcOptimalCoupon.
 */
package com.priritia.sonkwoandroid.cart.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.getCartGameRecomTitle
import com.obnotro.base.dal.endpoints.forum.response.getCartHint
import com.obnotro.base.dal.endpoints.forum.response.getTimeValidGiftPacks
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.bean.CartEntity
import com.priritia.sonkwoandroid.cart.data.CartBottomBarUIData
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds state for the whole cart page, so its lazy fields persist across requests. multiList,
 * priceCutList and cartRecommendData are cleared and refilled in place rather than replaced, so a
 * reference already posted to an observer always shows the latest contents.
 */
class CartViewModel : ObnotroBaseViewModel()
{
    /**
     * 推荐数据 ViewModel
     */
    internal val model : HomeRecommendViewModelV2 by lazy { HomeRecommendViewModelV2() }

    /**
     * 实物列表
     */
    val multiList: MutableList<CartEntity> = mutableListOf()

    /**
     * 获取 Data Model Api Repository
     */
    internal val repository : ShoppingCartRepository by lazy { ShoppingCartRepository() }

    /**
     * 降价实物 cartEntity
     */
    val priceCutList: MutableList<CartEntity> = mutableListOf()

    /**
     * 购物车实物商品信息
     */
    val cartBizData : ShoppingCartBizData by lazy { ShoppingCartBizData() }

    /**
     * 购物车实物底部信息
     */
    val cartBottomBarUIData : CartBottomBarUIData by lazy { CartBottomBarUIData() }

    /**
     * 实物推荐信息列表
     */
    val cartRecommendData : MutableList<PLPItemUIData> by lazy { arrayListOf<PLPItemUIData>() }

    /**
     * 实物商品列表 解析结果
     */
    val multiListResult : MutableLiveData<UIBizState<List<CartEntity>>> by lazy { MutableLiveData() }

    /**
     * 购物车实物操作
     */
    val wishActionResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }
    /**
     * deleteAction and cartAction post to these only after multiListResult has received the
     * reinflated list, so by then multiList already reflects the server reply.
     */
    val cartActionResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }
    /**
     * Carries the skuIds that were sent for deletion, not ids read back from the response.
     */
    val cartDeleteResult: SingleLiveEvent<UIBizState<List<String>>> by lazy { SingleLiveEvent() }
    /**
     * Receives only OnBizSuccess, from getCartHintData; a failed request or a missing hint posts
     * nothing.
     */
    val tipResult : SingleLiveEvent<UIBizState<String>> by lazy { SingleLiveEvent() }

    /**
     * 游戏推荐标题与推荐列表 (CartGameFragment)
     */
    val recommendDataTitle : SingleLiveEvent<UIBizState<String>> by lazy { SingleLiveEvent() }
    /**
     * Receives cartRecommendData itself on every fetchCoupon run, even when no recommendation slot
     * was found, in which case the list is empty.
     */
    val recommendDataResult : SingleLiveEvent<UIBizState<List<PLPItemUIData>>> by lazy { SingleLiveEvent() }

    /**
     * 支付成功事件
     */
    val onPaySuccessEvent : SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }



    /**
     * Tells the game list to rebuild from cartBizData: after the cart loads, on manage mode or
     * filter changes, after an empty invalid-delete, and after a recommended game is added.
     */
    val onGameDataFound : SingleLiveEvent<Unit> by lazy{
        SingleLiveEvent()
    }
    /**
     * Posted only by fetchGamePrimaryData when the cart request fails, carrying the response's own
     * error or UnKnownError when it has none.
     */
    val onGameDataFailed : SingleLiveEvent<ResponseError> by lazy{
        SingleLiveEvent()
    }
    /**
     * Posted after check changes, filter changes and batch deletes, and at most once per
     * fetchGamePrimaryData load when coupon or ownership data arrived.
     */
    val onDataUpdated : SingleLiveEvent<Unit> by lazy{
        SingleLiveEvent()
    }
    /**
     * Posted once the recommendation slot data in cartBizData has been filled, and again after
     * recomGameSkuAddToCart changes it.
     */
    val onGameRecomSlotDataFound : SingleLiveEvent<Unit> by lazy{
        SingleLiveEvent()
    }
    /**
     * Carries only the items whose status changed: a one-item list for check on or off, the whole
     * gameSkuAllList for check-all and ownership results.
     */
    val onSkuStatusChanged : SingleLiveEvent<List<CartGameItemWrapperData>> by lazy{
        SingleLiveEvent()
    }

    /**
     * Success carries the item that was added, so the UI can update just that row.
     */
    val onGameItemAddedToWish : SingleLiveEvent<UIBizState<CartGameItemWrapperData>> by lazy{
        SingleLiveEvent()
    }

    val onGameSkuAddedToCart : SingleLiveEvent<UIBizState<PLPItemUIData>> by lazy{
        SingleLiveEvent()
    }

    /**
     * Success carries the exact items sent for deletion, which cartBizData has already removed by
     * the time this is posted.
     */
    val onGameItemBatchDeleted : SingleLiveEvent<UIBizState<List<CartGameItemWrapperData>>> by lazy{
        SingleLiveEvent()
    }




    /**
     * 实物处理逻辑
     */
    fun setAllCheck(allCheck:Boolean, data:List<CartEntity>, isManage:Boolean) : List<CartEntity>{
        // Mutates the CartEntity items in place. In manage mode every SKU is set, including the
        // INVALID group. Otherwise INVALID groups keep their state. Example: groups WITHIN_A_MONTH
        // and INVALID with allCheck true and isManage false check only the first group.
        data.forEach { ele -> if(isManage){
            ele.data.forEach { cartData-> cartData.skuData?.let { it.isChecked = allCheck } }
        }else{
            ele.data.forEach { cartData->
                if(ele.entity != CartEnums.INVALID) {
                    cartData.skuData?.let { it.isChecked = allCheck }
                }
            }
        } }
        // Returns the same list it was given, not a copy.
        return data
    }



    var optimalCoupon : CouponSkuCalculator.OptimalCoupon? = null

    /**
     * SKUs whose area cannot be parsed are treated as ABROAD. userAvailableCouponList is filled
     * by fetchCoupon, so the result depends on what the list already holds.
     */
    fun calcOptimalCoupon(skuList : List<PLPItemUIData>)
        = userAvailableCouponList.queryOptCouponWithGivenSku(
            skuList = skuList.map {
                // Each card becomes a calculator Sku: category from skuType.cate, price from
                // salePrice, area parsed from its area key.
                CouponSkuCalculator.Sku(
                    skuCate = it.skuType.cate,
                    siteArea = SiteAreaEnum.parseKey(it.area) ?: SiteAreaEnum.ABROAD,
                    skuId = it.skuId,
                    calcSalePrice = it.salePrice
                )
            }
        )


    fun clearAllInvalidGameSku(
        cartSkuCate : SkuTypeOption
    ){
        // Only the first INVALID group is considered; inflateCartListData builds at most one.
        val        invalidCartEntity       = multiList.firstOrNull{it.entity == CartEnums.INVALID}
        invalidCartEntity?.data             ?.let {
            // Entries without skuData are dropped. Example: three invalid entries, one lacking
            // skuData, send two ids.
            it.mapNotNull { it.skuData?.skuId }
                .let{ skuIdList ->
                    if(skuIdList.isEmpty()){
                        // Mapping an empty id list to null stops the chain, so no delete request
                        // is sent.
                        null
                    }else{
                        skuIdList
                    }
                }
        }                                   ?.let {
            // deleteAction reinflates multiList from the reply, so the INVALID group disappears on
            // success.
            skuIdList ->
            deleteAction(
                skuIds = skuIdList,
                skuTypeOption = cartSkuCate
            )
        }
    }

    /**
     * Rebuilds multiList from scratch on every server reply and returns multiList itself, so the
     * value callers post is this shared list.
     */
    private fun inflateCartListData( cartData : CartActionResponse ,cartSkuCate : SkuTypeOption) : List<CartEntity>{
        multiList.clear()
        // Sections are added in a fixed order, WITHIN_A_MONTH, A_MONTH_AGO, INVALID, and an empty
        // mapping adds no section at all.
        ShoppingCartBizData.mapInAMonthCartList(cartData,cartSkuCate).takeIf { 
            it.isNotEmpty()
        }?.let {
            multiList.add(
                CartEntity(CartEnums.WITHIN_A_MONTH,it)
            )
        }
        ShoppingCartBizData.mapMonthAgoCartList(cartData,cartSkuCate).takeIf {
            it.isNotEmpty()
        }?.let {
            multiList.add(CartEntity(CartEnums.A_MONTH_AGO,it))
        }
        ShoppingCartBizData.mapInvalidCartList(cartData,cartSkuCate).takeIf {
            it.isNotEmpty()
        }?.let { multiList.add(CartEntity(CartEnums.INVALID,it)) }

        // Fresh server data carries no selection, so checks are restored by matching skuId against
        // cartBottomBarUIData.selectSku. This only sets isChecked to true and never clears it.
        multiList.forEach {
            it.data.forEach { s ->
                cartBottomBarUIData.selectSku.firstOrNull {
                    it.skuId == s.skuData?.skuId
                }?.let {
                    s.skuData?.isChecked = true
                }
            }
        }

        return multiList
    }


    /**
     * 过滤出降价实物
     */
    fun filterPriceCutList(skuTypeOption : SkuTypeOption) : List<CartEntity> {
        // Cleared first so repeated calls never stack PRICE_CUT groups; the result depends on
        // multiList, so this must run after inflateCartListData.
        priceCutList.clear()

        // Takes every price-cut item matching skuTypeOption from each non-invalid group.
        val list: List<ShoppingCartBizData> = multiList
            .filter { it.entity != CartEnums.INVALID }
            .flatMap {
                it.data.filter { skuData ->
                    //过滤出降价属性的商品
                    skuData.skuData?.isPriceCutCartSku == true
                        && skuData.skuData?.skuType == skuTypeOption
                }
            }
        // At most one PRICE_CUT group is built; with no matches the returned priceCutList is
        // empty.
        if (list.isNotEmpty()) {
            priceCutList.add(
                CartEntity(
                    CartEnums.PRICE_CUT,
                    list
                )
            )
        }


        return priceCutList
    }

    /**
     * 获取购物车实物提示信息
     */
    fun getCartHintData(){

        // Failures are silent here: nothing is posted unless the request succeeds, the data is a
        // QueryRecommendSlotByNameResponse and getCartHint is non-null.
        viewModelScope.launch {
            repository.queryFixedRecommendSlot(
                apiSite = SiteAreaEnum.NATIVE,
                recommendSlots = arrayListOf(RecommendSlotEnum.CART_HINT)
            ).takeSuccessful?.let {
                it.data as? QueryRecommendSlotByNameResponse
            }?.let {
                it.getCartHint()?.let {
                    tipResult.postValue(UIBizState.OnBizSuccess(it))
                }
            }
        }

    }



    /**
     * Any failure, including a reply that is not a CartActionResponse, is reported as UnKnownError
     * rather than the response's own error. The elvis branch cannot run after a success because
     * let returns the Unit from postValue.
     */
    fun getCartPhysicalListData(){
        viewModelScope.launch {
            (repository.queryCartSkuList(
                SiteAreaEnum.NATIVE,CartActionParams(queryCartPhysicalList = true)
            ).takeSuccessful?.data as? CartActionResponse)?.let { cartResponse ->
                multiListResult.postValue(UIBizState.OnBizSuccess(
                    inflateCartListData(cartResponse,SkuTypeOption.ROUND)
                ))
            } ?: multiListResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))

        }
    }

    /**
     * 购物车游戏列表 (CartGameFragment)
     */
    fun getCartGameListData(){
        // Same as the ROUND list, but reads the ABROAD cart through fetchCartSku and inflates with
        // SkuTypeOption.GAME.
        viewModelScope.launch {
            (fetchCartSku(SiteAreaEnum.ABROAD).takeSuccessful?.data as? CartActionResponse)?.let { cartResponse ->
                multiListResult.postValue(UIBizState.OnBizSuccess(
                    inflateCartListData(cartResponse,SkuTypeOption.GAME)
                ))
            } ?: multiListResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
        }
    }

    /**
     * 游戏：用户可用优惠券 (calcOptimalCoupon) 与优惠券信息, 然后带券后价的游戏推荐 (CartGameFragment).
     * Fetched once per page: the cart list's reloads keep the recommendations' added-to-cart marks.
     */
    fun fetchCoupon(siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD){
        // All steps run one after another in a single coroutine. Coupons are fetched, then
        // fetchCouponData, then the recommendation title, and the priced recommendations are built
        // last.
        viewModelScope.launch {
            (fetchUserAvailableCouponList(siteArea).takeSuccessful?.data as? SearchUserAvailableCouponResponse)?.let {
                // The list is replaced only on success; a failed request keeps the coupons from
                // the previous call.
                userAvailableCouponList.clear()
                userAvailableCouponList.addAll(it.getTimeValidGiftPacks() ?: emptyList())
            }
            fetchCouponData()
            val recomTitle = fetchGameRecomTitle().takeSuccessful?.data as? QueryRecommendSlotByNameResponse
            recomTitle?.getCartGameRecomTitle()?.let { recommendDataTitle.postValue(UIBizState.OnBizSuccess(it)) }
            cartRecommendData.apply {
                clear()
                // A missing title or slot turns into an empty list, which is still posted as
                // success below.
                addAll(gameRecomSkuList(recomTitle).orEmpty())
            }
            // The posted value is the mutable list itself; cartAction later flips hasAddToCart on
            // its elements in place.
            recommendDataResult.postValue(UIBizState.OnBizSuccess(cartRecommendData))
        }
    }

    /**
     * 加入和移出心愿单
     */
    fun wishAction(skuId: String) {
        // Calls addSkuToWish; only the outcome is posted, with no payload.
        launchApi(
            block = {
                repository.addSkuToWish(skuId)
            },
            onSuccess = {
                wishActionResult.postValue(UIBizState.OnBizSuccess(Unit))
            },
            onFailed = { error, _ ->
                wishActionResult.postValue(UIBizState.OnBizFailed(error))

            }
        )
    }

    /**
     * 删除
     */
    fun deleteAction(skuIds: List<String>, skuTypeOption : SkuTypeOption) {

        // ROUND SKUs go to the NATIVE site as roundSkuIds, all other types to ABROAD as
        // gameSkuIds, so exactly one id list is non-null.
        launchApi(
            block = {
                repository.deleteCartSku(
                    if( skuTypeOption == SkuTypeOption.ROUND ) SiteAreaEnum.NATIVE else SiteAreaEnum.ABROAD ,
                    CartActionParams(
                        gameSkuIds = if( skuTypeOption == SkuTypeOption.ROUND ) null else skuIds,
                        roundSkuIds=  if( skuTypeOption == SkuTypeOption.ROUND ) skuIds else null,
                        deleteSkuFromCart = true
                    )
                )
            },
            onSuccess = {
                it?.let { rep ->
                    multiListResult.postValue(UIBizState.OnBizSuccess(
                        inflateCartListData(rep,skuTypeOption)
                    ))
                    // Posted only when the reply is non-null; a null reply posts neither success
                    // nor failure.
                    cartDeleteResult.postValue(UIBizState.OnBizSuccess(skuIds))
                }

            },
            onFailed = { error, _ ->
                cartDeleteResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

    /**
     * 购物车操作
     */
    fun cartAction(skuId: String, skuTypeOption : SkuTypeOption, isAdd: Boolean) {

        // addSkuToCart and removeSkuFromCart are always opposites; isAdd false sends a remove for
        // the single skuId.
        launchApi(
            block = {
                repository.cartAction(
                    if( skuTypeOption == SkuTypeOption.ROUND ) SiteAreaEnum.NATIVE else SiteAreaEnum.ABROAD ,
                   CartActionParams(
                        addSkuToCart = isAdd,
                        removeSkuFromCart = !isAdd,
                        gameSkuIds = if( skuTypeOption == SkuTypeOption.ROUND ) null else arrayListOf(skuId),
                        roundSkuIds=  if( skuTypeOption == SkuTypeOption.ROUND ) arrayListOf(skuId) else null,
                        )
                )
            },
            onSuccess = {
                it?.let { response ->
                    multiListResult.postValue(UIBizState.OnBizSuccess(
                        inflateCartListData(response,skuTypeOption
                    ) ))
                    // For ROUND items that are currently selected, the fresh addedCartQuantity
                    // from the reinflated multiList is copied into the selectSku entry. A null
                    // quantity leaves the old value.
                    if(skuTypeOption == SkuTypeOption.ROUND){
                            cartBottomBarUIData.let { manager ->
                                manager.selectSku.firstOrNull { e ->
                                    e.skuId == skuId
                                }?.let { unCheckSku ->
                                    multiList.forEach { bigList->
                                        bigList.data.forEach { bizData ->
                                            bizData.skuData?.let { sku->
                                                if (sku.skuId== skuId){
                                                    sku.addedCartQuantity?.let {
                                                        unCheckSku.addedCartQuantity = it
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    }
                    else{
                        // For other types only the first recommendation card with this skuId is
                        // marked hasAddToCart; the list is not reposted, since the posted instance
                        // is this same list.
                        cartRecommendData.firstOrNull { ele ->
                            ele.skuId == skuId
                        }?.apply {
                            hasAddToCart = true
                        }
                    }
                    // Posted in every non-null success case, after multiListResult.
                    cartActionResult.postValue(UIBizState.OnBizSuccess(Unit))
                }

            },
            onFailed = { error, _ ->
                cartActionResult.postValue(UIBizState.OnBizFailed(error))

            }
        )
    }


    // -------------------------------------------------

    /**
     * 游戏商品处理
     */

    fun inflatePreCheckSkuIds(skuIds : List<String>)
        = cartBizData.inflatePreCheckedGameSkuIds(skuIds)


    /**
     * Starts five requests concurrently, then awaits the cart first. If the cart fails,
     * return@launch skips all later processing, but the other async children still run to
     * completion as children of this launch, and their results are discarded.
     */
    fun fetchGamePrimaryData(siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD){
        viewModelScope.launch {
            /**
             * 购物车中的游戏商品
             */
            val cartSkuDeferred                 = async { fetchCartSku(siteArea) }

            /**
             * 用户当前可用的优惠券
             */
            val userAvailableCouponListDeferred = async { fetchUserAvailableCouponList(siteArea) }

            /**
             * 购物车游戏推荐
             */
            val gameRecomTitleDeferred          =  async { fetchGameRecomTitle() }

            /**
             * 领取可优惠的优惠券
             */
            val couponData                      = async { fetchCouponData() }

            /**
             * 底部热门游戏推荐
             */
            val gameBottomRecomDeferred         = async { fetchGameBottomRecom() }

            /**
             * 解析获取的 CartSkuPrimaryData , 失败时通知 onGameDataFailed
             */
            val cartSkuResponse = cartSkuDeferred.await()
            ( cartSkuResponse.data as? CartActionResponse )
                ?.apply {
                    // The cart is inflated before coupons and ownership are applied, which lets
                    // the list render as soon as onGameDataFound arrives.
                    cartBizData.inflateGameResponse(
                        cartResponse = this
                    )
                    onGameDataFound.postValue(Unit)
                }
                ?: return@launch onGameDataFailed.postValue(
                    cartSkuResponse.responseError ?: ResponseError.UnKnownError() )



            // Collects whether the coupon or ownership step changed cartBizData, so onDataUpdated
            // is posted at most once for both.
            var hasDataUpdated = false




            /**
             * 游戏商品自行查询成功是否拥有
             */
            val steamHasOwnDeferred             = async { fetchGameInSteamHasOwn(siteArea) }

            /**
             * 处理可用优惠券逻辑
             */

            (
             userAvailableCouponListDeferred.await().takeSuccessful?.data as? SearchUserAvailableCouponResponse
             )
                        ?.let {
                            // syncUsageCoupon is true here; the coupon reply goes into
                            // cartBizData, not userAvailableCouponList.
                            cartBizData.inflateCouponData(
                                response = it,
                                syncUsageCoupon = true
                            )
                            hasDataUpdated = true
                        }

            /**
             * 处理已经拥有游戏
             */
            (steamHasOwnDeferred.await()
                ?.takeSuccessful?.data as? BatchQuerySkuInSteamOwnResponse)
                ?.let {
                    cartBizData
                        .inflateSteamHasOwn(it)
                    // Ownership can affect any SKU, so the whole list is reported as changed.
                    onSkuStatusChanged.postValue(
                        cartBizData.gameSkuAllList
                    )
                    hasDataUpdated = true
                }

            if(hasDataUpdated){
                onDataUpdated.postValue(Unit)
            }

            /**
             * 处理推荐逻辑
             */
            val mGameRecomTitle= gameRecomTitleDeferred.await().takeSuccessful?.data as? QueryRecommendSlotByNameResponse
            // Waits for fetchCouponData to finish before gameRecomSkuList prices the
            // recommendations, the same order fetchCoupon keeps.
            couponData.await()

            val skuList = gameRecomSkuList(mGameRecomTitle)

            // The bottom recommendation text is awaited inline; a failed request passes null as
            // bottomRecomSlotText.
            cartBizData.inflateGameRecomResponse(
                recomSkuSlotTitle           = mGameRecomTitle?.getCartGameRecomTitle(),
                recomSkuList         = skuList,
                bottomRecomSlotText      = (gameBottomRecomDeferred
                                .await()
                                .takeSuccessful
                                ?.data
                                        as?
                                QueryRecommendSlotByNameResponse)
                                ?.getCartHint()
            )

            onGameRecomSlotDataFound.postValue(Unit)


        }
    }

    /**
     * Picks the slot with the highest numeric weight; a null or non-numeric weight counts as 0,
     * and ties keep the first slot. Example: weights "3", "x", "5" pick the third slot. Returns
     * null when there is no response, no slot or no skus.
     */
    private fun gameRecomSkuList(recomTitle: QueryRecommendSlotByNameResponse?) =
        recomTitle?.gameBigDataSlot?.maxByOrNull {
            it.weight?.toIntOrNull() ?: 0
        }?.skus?.mapNotNull {
            // SKUs that mapBySkuEndpointModel cannot map are dropped.
            PLPItemUIData.mapBySkuEndpointModel(
                it,
                SkuTypeOption.GAME
            )
        }?.onEach { slot ->
            val optimalCoupon = model.getOptimalCoupon(
                slot.skuId.toInt(),
                slot.salePrice.toDoubleOrNull() ?: 0.0
            )
            // Each card gets its after-coupon price from model.getOptimalCoupon. skuId must be an
            // Int-parsable string or toInt throws, and an unparsable salePrice is priced as 0.0.
            slot.postCouponPrice = optimalCoupon
        }





    /**
     * Events are posted only when gameItemCheckOn reports a change, and only this item is passed
     * for a partial refresh.
     */
    fun requestGameCheckOn(data : CartGameItemWrapperData){
        if(cartBizData.gameItemCheckOn(
            data = data
            )
        ){
            onSkuStatusChanged.postValue(
                listOf(data)
            )
            onDataUpdated.postValue(Unit)

        }
    }

    /**
     * Same contract as requestGameCheckOn, using gameItemCheckOff.
     */
    fun requestGameCheckOff(data : CartGameItemWrapperData){
        if(cartBizData.gameItemCheckOff(
            data = data
            )
        ){

            onSkuStatusChanged.postValue(
                listOf(data)
            )

            onDataUpdated.postValue(Unit)

        }
    }

    /**
     * Posted unconditionally; check-all can touch every row, so the full list is sent.
     */
    fun toggleGameCheckAll(){
        cartBizData.toggleGameCheckAll()
        onSkuStatusChanged.postValue(
            cartBizData.gameSkuAllList
        )
        onDataUpdated.postValue(Unit)

    }

    /**
     * 处理管理状态
     */
    fun handleGameManageMode(inManageMode : Boolean){
        // Only sets the flag and requests a rebuild; no request is made.
        cartBizData.isManage = inManageMode
        onGameDataFound.postValue(Unit)
    }

    /**
     * 请求查看Only Price 商品
     */
    fun requestShowPriceOffGameOnly(){
        // Both events fire: the filter changes which rows show, and the filtered view may change
        // derived data.
        cartBizData.showPriceOffOnly = true
        onGameDataFound.postValue(Unit)
        onDataUpdated.postValue(Unit)
    }

    /**
     * 取消查看Only Price 商品
     */
    fun cancelShowPriceOffGameOnly(){
        cartBizData.showPriceOffOnly = false
        onGameDataFound.postValue(Unit)
        onDataUpdated.postValue(Unit)
    }

    /**
     * 切换 Show Invalid Item Switch
     */
    fun toggleShowInvalidGameSkuSwitch(){
        // Flips the current value, so two calls restore the original view.
        cartBizData.showInvalidItem = !cartBizData.showInvalidItem
        onGameDataFound.postValue(Unit)
    }

    /**
     *  Invalid Item 一键删除
     */
    fun deleteAllInvalidGameSku(){
        // Copies the list with ArrayList so the batch delete works on a snapshot independent of
        // later changes to cartBizData. An empty list sends no request and only triggers a
        // rebuild.
        cartBizData.gameSkuInvalidList.takeIf {
            it.isNotEmpty()
        }
        ?.let {
            gameItemBatchDelete(
                ArrayList(it)
            )
        }
            ?: run {
                onGameDataFound.postValue(Unit)
            }

    }

    /**
     * cartBizData is updated before the success event, so observers see the item already marked.
     */
    fun gameItemAddToWish(item: CartGameItemWrapperData) {

        launchApi(
            block = {
                repository.addSkuToWish(item.skuId)
            },
            onSuccess = {
                cartBizData
                    .onPostAddedWish(item)
                onGameItemAddedToWish.postValue(
                    UIBizState.OnBizSuccess(item)
                )
            },
            onFailed = { error, _ ->
                onGameItemAddedToWish.postValue(
                    UIBizState.OnBizFailed(error)
                )
            }
        )


    }

    /**
     * Always adds one game SKU on the ABROAD site. On success cartBizData takes both the card and
     * the server reply, then list and recommendation views are both rebuilt.
     */
    fun recomGameSkuAddToCart(sku : PLPItemUIData){
        launchApi(
            block = {
                repository.cartAction(
                    SiteAreaEnum.ABROAD,
                    CartActionParams(
                        addSkuToCart = true,
                        gameSkuIds = listOf(sku.skuId)
                    )
                )
            },
            onSuccess = {
                cartBizData.onPostAddedCart(
                    sku,
                    it
                )


                onGameSkuAddedToCart.postValue(
                    UIBizState.OnBizSuccess(
                        sku
                    )
                )

                onGameDataFound.postValue(Unit)
                onGameRecomSlotDataFound.postValue(Unit)
            },
            onFailed = { error, _ ->
                onGameSkuAddedToCart.postValue(
                    UIBizState.OnBizFailed(
                        error
                    )
                )
            }
        )
    }

    /**
     * With nothing checked this does nothing: no request and no event.
     */
    fun deleteAllCheckedGameSku(){
        cartBizData.checkedGameItemList.takeIf {
            it.isNotEmpty()
        }
        ?.let {
            gameItemBatchDelete(
                ArrayList(it)
            )
        }
    }

    /**
     * 游戏商品批量删除
     */
    fun gameItemBatchDelete(items : List<CartGameItemWrapperData>,siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD){
        launchApi(
            block = {
                repository.deleteCartSku(
                    siteArea,
                    CartActionParams(
                        gameSkuIds = items.map {
                            // Every item goes into gameSkuIds, so this is meant for GAME items;
                            // the success handler does not read the reply.
                            it.skuId
                        },
                        deleteSkuFromCart = true
                    )
                )
            },
            onSuccess = {
                cartBizData.onPostBatchDeleted(items)
                onGameItemBatchDeleted.postValue(
                    UIBizState.OnBizSuccess(
                        items
                    )
                )

                onDataUpdated.postValue(
                    Unit
                )

            },
            onFailed = { error, _ ->
                onGameItemBatchDeleted.postValue(
                    UIBizState.OnBizFailed(
                        error
                    )
                )
            }
        )
    }

    /**
     * Filled only by fetchCoupon and read only by calcOptimalCoupon.
     */
    private val userAvailableCouponList: ArrayList<UserAvailableCouponBean> by lazy { ArrayList<UserAvailableCouponBean>() }

    /**
     * The Boolean is true in every post; it is posted only after a coupon was actually claimed.
     */
    val autoReceiveGiftPackEvent : SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon,Boolean>>> by lazy { SingleLiveEvent() }
    val gameToSubmitOrderEvent : SingleLiveEvent<List<Pair<String,Int>>> by lazy { SingleLiveEvent() }

    /**
     * 提交订单前处理优惠券逻辑 , 如果没拥有的话会自动领取
     */
    fun gameSkuRequestToSubmitOrder(
        siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD
    ){
        // With no SKUs to submit nothing happens. Without an optimal coupon, or when it is already
        // owned, the order event is posted at once. Otherwise the coupon is claimed first, and the
        // order proceeds whether or not the claim succeeds.
        cartBizData.submitGameSkuIds.takeIf {
            it.isNotEmpty()
        }
        ?.let { gameSkuIds ->
            cartBizData.optimalCoupon?.let { targetCoupon ->
                if (!targetCoupon.hasOwn){
                    viewModelScope.launch {
                        // The loading view stays up for the claim request and is hidden on every
                        // path below before the order event.
                        loadingViewEvent.postValue(true)
                        // The if expression yields the claim response, which becomes the receiver
                        // of the with block.
                        with(if (!targetCoupon.isMemberCoupon){
                            // A null or blank giftPackId cannot be claimed, so the run branch
                            // proceeds straight to the order.
                            targetCoupon.giftPackId?.takeIf { i ->
                                i.isNotBlank()
                            }?.let { giftPackId ->
                                repository.receiveGiftPackByJava(siteArea, giftPackId)
                            } ?: run {
                                loadingViewEvent.postValue(false)
                                gameToSubmitOrderEvent.postValue(
                                    gameSkuIds
                                )
                                // Leaves the coroutine so the with block never runs without a
                                // response.
                                return@launch
                            }
                        }else{
                            // A null benefitId is sent as an empty string; couponId is sent only
                            // for member pricing coupons.
                            repository.receiveMemberCoupon(
                                CouponActionParams.createByTakeBenefit(
                                    targetCoupon.benefitId ?: "",
                                    if (targetCoupon.isMemberPricingCoupon) targetCoupon.couponId else null,
                                )
                            )
                        }) {
                            // A failed claim posts no autoReceive event but still continues to the
                            // order below.
                            takeSuccessful?.let {
                                autoReceiveGiftPackEvent.postValue(
                                    UIBizState.OnBizSuccess(
                                        targetCoupon to true
                                    )
                                )
                            }
                            loadingViewEvent.postValue(false)
                            gameToSubmitOrderEvent.postValue(
                                gameSkuIds
                            )
                        }
                    }

                    // Stops the synchronous post below; the coroutine posts the order event once
                    // the claim completes.
                    return@let
                }

                gameToSubmitOrderEvent.postValue(
                    gameSkuIds
                )
            }
                ?: run {
                    // No optimal coupon to claim, so the order goes ahead directly.
                    gameToSubmitOrderEvent.postValue(
                        gameSkuIds
                    )
                }

        }
    }


    /**
     * Pre-checks the given SKUs and resets manage mode and the invalid-item view. It posts no
     * event, so the change shows at the next rebuild.
     */
    fun onPieceCouponPageResult(
        addedCartGameSkuIds : List<String>
    ) {
        cartBizData.inflatePreCheckedGameSkuIds(
            addedCartGameSkuIds
        )
        cartBizData.isManage = false
        cartBizData.showInvalidItem = false
    }


}
