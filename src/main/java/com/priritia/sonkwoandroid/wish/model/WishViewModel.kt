/*
 * Backs a wish list screen by loading a page of wished SKUs, joining in catalogue data, coupon
 * prices and the price and time each was wished, and posting the on-sale games as WishBizData
 * sorted newest first. It also removes SKUs from the wish list, adds a game to the cart, and keeps
 * the manage/delete flags and selection state that getWishList copies into each row. Results leave
 * through the LiveData fields, and loadingViewEvent is switched on before and off after most
 * requests.
 */
package com.priritia.sonkwoandroid.wish.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponFromStaticWithGivenSku
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.product.ProductApiWebSource
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.MeServiceQueryParams
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.dal.endpoints.statik.StaticApiWebSource
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.wish.bean.WishBizData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WishViewModel : ObnotroBaseViewModel() {
    private val repository by lazy { WishRepository() }

    val wishListsResult = SingleLiveEvent<UIBizState<List<WishBizData>>>()

    val addGameCartResult = SingleLiveEvent<UIBizState<Unit>>()

    /**
     * Copied into each WishBizData when getWishList builds rows, so a change takes effect on rows
     * only after a reload.
     */
    var isManage = false

    var isDelete = false

    val onDataUpdate = SingleLiveEvent<Unit>()

    /**
     * Holds only selected ids mapped to true, because deselecting removes the key instead of
     * storing false.
     */
    var selectGameIdMap = hashMapOf<String, Boolean>()

    /**
     * getWishList reads this to restore isChecked on rebuilt rows by matching skuId.
     */
    val selectIds = mutableListOf<PLPItemUIData>()

    /**
     * Used only for the wish list query; the catalogue search below always asks for page 1.
     */
    var page = 1

    fun getWishList(id: String,showLoading:Boolean =true) {
        val saleGameLists = mutableListOf<WishBizData>()
        if (showLoading) {
            loadingViewEvent.postValue(true)
        }
        viewModelScope.launch {
            val pageParams: ArrayList<Pair<String, String>> = ArrayList()

            val response = repository.queryWishList(id, PagingParams(page, 20))
            val responseNewest = response.takeSuccessful?.data?.list ?: run {
                wishListsResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                if (showLoading) {
                    loadingViewEvent.postValue(false)
                }
                return@launch
            }
            val ids = responseNewest.mapNotNull { it.skuId }
            // The search is fixed to page 1 with 20 per page, which matches the 20-item wish page,
            // so every id from one wish page fits in one search.
            pageParams.add("page" to "1")
            pageParams.add("per" to "20")
            pageParams.add("area" to SiteAreaEnum.ABROAD.key)
            // With no SKU ids the three follow-up requests are skipped and an empty success is
            // posted.
            if (ids.isEmpty()) {
                wishListsResult.postValue(UIBizState.OnBizSuccess(arrayListOf()))
                if (showLoading) {
                    loadingViewEvent.postValue(false)
                }
                return@launch
            }
            val commaIds = ids.joinToString(",")
            pageParams.add("ids" to commaIds)
            // The three requests run concurrently and are awaited afterwards; if the coupon call
            // fails, statikGiftPacks is null and every postCouponPrice stays null.
            val statikEntryDeferred = async { StaticApiWebSource.queryRemoteStaticCoupons() }
            val remoteEntryDeferred = async { ProductApiWebSource.searchSku(SearchActionParams.createBySearchSkuJava(pageParams)) }
            val obnotroCoinDeferred = async { repository.fetchMeService(SiteAreaEnum.ABROAD, MeServiceQueryParams(false, true, null)) }

            val result = statikEntryDeferred.await()
            val statikGiftPacks = result.takeSuccessful?.data?.mapToGiftPackJavaModel()
            val remoteEntryResult = remoteEntryDeferred.await()
            val obnotroCoinResult = obnotroCoinDeferred.await()
            obnotroCoinResult.takeSuccessful?.data

            // A failed catalogue search is reported as an empty success, unlike a failed wish list
            // query, which posts OnBizFailed.
            val list = remoteEntryResult.takeSuccessful?.data?.list ?: run {
                wishListsResult.postValue(UIBizState.OnBizSuccess(arrayListOf()))
                if (showLoading) {
                    loadingViewEvent.postValue(false)
                }
                return@launch
            }

            // Only entries with a non-blank skuId and in-sale status survive, and entries that
            // mapByWishSkuModel cannot map are dropped.
            list.filter { !it.skuId.isNullOrBlank() && it.status == SkuState.IN_SALE.intVal }
                .mapNotNull { target ->
                    PLPItemUIData.mapByWishSkuModel(target, SkuTypeOption.GAME)?.also { eachPlpData ->
                        val targetWishData = responseNewest.find { it.skuId == target.skuId }
                        // addedPrice is divided by 100, so "12900" becomes "129.0"; a missing or
                        // non-numeric value gives "0.0".
                        eachPlpData.addedWishPrice = ((targetWishData?.addedPrice?.toDoubleOrNull() ?: 0.0) / 100).toString()
                        // A non-numeric createTime yields null, and sortedByDescending below
                        // places such rows last.
                        eachPlpData.addedWishTime = targetWishData?.createTime?.toLongOrNull()
                    }
                }.onEach {
                    // Each coupon price is worked out for this one SKU on its own, as a
                    // single-item list in the abroad area.
                    it.postCouponPrice =
                        statikGiftPacks?.queryOptCouponFromStaticWithGivenSku(
                            listOf(
                                CouponSkuCalculator.Sku(
                                    SkuTypeOption.GAME.cate,
                                    SiteAreaEnum.ABROAD,
                                    it.skuId,
                                    it.salePrice
                                )
                            )
                        )?.postCouponPrice
                    it.isChecked = selectIds.any { sId -> sId.skuId == it.skuId }
                }
                .sortedByDescending { it.addedWishTime }
                .forEach { saleGameLists.add(WishBizData(isDelete, isManage, it)) }
            wishListsResult.postValue(UIBizState.OnBizSuccess(saleGameLists))
            if (showLoading) {
                loadingViewEvent.postValue(false)
            }
        }
    }
    val deleteHeartBeanSuccess = SingleLiveEvent<UIBizState<PLPItemUIData>>()

    /**
     * With type 0 the outcome is posted to deleteHeartBeanSuccess carrying the first item; with
     * type 1 only the success flag goes to deleteAllHeartBeanSuccess. Any other type posts
     * nothing, but loading is still cleared.
     */
    fun getDeleteHeartFormList(id: List<PLPItemUIData>,type:Int) {
        loadingViewEvent.postValue(true)
        viewModelScope.launch {
            repository.removeSkuFromWish(id.map { it.skuId }).apply {
                if(type == 0) {
                    if (takeSuccessful != null) {
                        deleteHeartBeanSuccess.postValue(UIBizState.OnBizSuccess(id.first()))
                    } else {
                        deleteHeartBeanSuccess.postValue(UIBizState.OnBizFailed(responseError ?: ResponseError.UnKnownError()))
                    }
                }else if(type == 1){
                    deleteAllHeartBeanSuccess.postValue(successful)
                }
            }
            loadingViewEvent.postValue(false)
        }
    }

    /**
     * On success both the cart result and onDataUpdate are posted. On a cart-count-limit error the
     * item is also marked as already in the cart, so the list refreshes it.
     */
    fun cartAction(item: PLPItemUIData) {
        launchApi(block = {
            repository.cartActionByJava(SiteAreaEnum.ABROAD, CartActionParamsJava.createByAddCartGame(listOf(item.skuId)))
        }, onSuccess = {
            addGameCartResult.postValue(UIBizState.OnBizSuccess(Unit))
            onDataUpdate.postValue(Unit) },
            onFailed = { error , _ ->
                addGameCartResult.postValue(UIBizState.OnBizFailed(error))
                if (error is ResponseError.AddCartOverCountLimit) {
                    item.hasAddToCart = true
                    onDataUpdate.postValue(Unit)
                }
            } ) { true }
    }

    /**
     * Returns the same mutable map held by the view model, not a copy.
     */
    fun putGameSelectState(id: String, selected: Boolean): HashMap<String, Boolean> {
        if(selected){
            selectGameIdMap[id] = true
        }else if(selectGameIdMap.containsKey(id)){
            selectGameIdMap.remove(id)
        }
        return selectGameIdMap
    }

    /**
     * Receives only the success flag of a bulk removal made with type 1.
     */
    val deleteAllHeartBeanSuccess = MutableLiveData<Boolean>()
}
