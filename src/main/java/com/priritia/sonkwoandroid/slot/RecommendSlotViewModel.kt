/*
 * Loads "break point retain" recommendation slots and works out post-coupon prices for SKU lists.
 * fetchBreakPointRetainData runs a chain: layout config, then slot data for the supported slot
 * ids, then maps each supported slot kind to UI data. It stores the result in breakPointRecomData
 * and posts it to breakPointRetainEvent. inflateSkuCoupon fills couponList from the server when
 * asked, pushes the time-valid coupons into couponViewMode, sets postCouponPrice on qualifying
 * SKUs and posts the list. A call with an empty couponList posts nothing, so the first call needs
 * needRefreshCouponData set to true.
 */
package com.priritia.sonkwoandroid.slot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.UrlInfo
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutAdTitleAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutFocusSkuSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeFlashSaleSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutSteamBindSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutThreeColumnFixedRandomSlotBean
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByIdResponse
import com.obnotro.base.dal.endpoints.forum.response.breakPointRetainSupportedSlotIds
import com.obnotro.base.dal.endpoints.forum.response.findSlotDataByGivenKinds
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.constants.ApiLink
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainUIData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * RecommendSlotViewModel
 * ViewModel for RecommendSlot，cache data and share data
 * */
class RecommendSlotViewModel : ObnotroBaseViewModel() {

    /** repository */
    private val repository by lazy { RecommendSlotRepository() }

    /** current break point retain data */
    var breakPointRecomData: BreakPointRetainUIData? = null

    /** subscribe Home2.0 break point data */
    val breakPointRetainEvent by lazy { MutableLiveData<BreakPointRetainUIData>() }
    /** subscribe onUIData for event with UI data */
    val onBreakPointSkuDataUpdate by lazy { MutableLiveData<List<PLPItemUIData>>() }

    /**
     * Carries OnBizSuccess or OnBizFailed from the public fetchRecomSlotById, as a single-delivery
     * event.
     */
    val queryRecomSlotDataByIdResult by lazy { SingleLiveEvent<UIBizState<QueryRecommendSlotByIdResponse>>() }

    /** define supported data */
    private val breakPointRetainSupportedSlotTypes by lazy {
        // These kinds are passed to findSlotDataByGivenKinds in step 4, and each of the six has
        // its own branch in the when below.
        listOf(
            RecommendSlotEnum.FLASH_SALE,
            RecommendSlotEnum.FLASH_SALE_RANDOM,
            RecommendSlotEnum.STEAM_BIND,
            RecommendSlotEnum.FOCUS_SKU,
            RecommendSlotEnum.THREE_COLUMN_FIXED_RANDOM,
            RecommendSlotEnum.AD_TITLE
        )
    }

    /** coupon list cache */
    internal val couponList by lazy {  mutableListOf<CouponInfoConfigBeanItem>() }

    /**
     * Built directly here rather than shared; inflateSkuCoupon sets its validCoupons, and
     * getOptimalCoupon then reads that coupon state.
     */
    internal val couponViewMode by lazy { HomeRecommendViewModelV2() }

    /**
     * fetch break point data
     *
     * 1、fetch layout config
     * 2、check validity of layout config
     * 3、fetch focus slot data
     * 4、parse data into list of BaseRecommendSlotUIData which defined in product
     * */
    fun fetchBreakPointRetainData() {
        // Every failed, null or empty step ends the coroutine with return@launch. Nothing is
        // posted then, and breakPointRecomData keeps its previous value.
        viewModelScope.launch {

            /** step 1 */
            val layoutData =
                repository.fetchBreakPointRetainLayout().takeSuccessful?.data ?: return@launch

            /** combine step 2&3 */
            val recommendIds = layoutData.breakPointRetainSupportedSlotIds?.takeIf { it.isNotEmpty() } ?: return@launch
            // The repository call may itself return null, and that also aborts the chain.
            val recomData = repository.fetchRecomSlotById(
                recommendIds
            )?.takeSuccessful?.data ?: return@launch

            /** step 4 */
            val parseList = ArrayList<BaseRecommendSlotUIData>()
            // If no slots of the supported kinds are found, the let block is skipped entirely. If
            // slots exist but none map, an empty parseList is still recorded and posted.
            recomData.findSlotDataByGivenKinds(
                breakPointRetainSupportedSlotTypes
            )?.takeIf { it.isNotEmpty() }?.let { slotDataList ->
                slotDataList.forEach { data ->
                    val slotKind = RecommendSlotEnum.parseKind(data.kind)
                    // Each branch casts with as?. When the kind and the bean class do not match,
                    // return@forEach skips just that item and moves on to the next slot.
                    when (slotKind) {
                        RecommendSlotEnum.AD_TITLE -> {
                            // An ad title slot is kept only when mapFrom returns non-null and
                            // slotValidDisplay is true; otherwise it is skipped.
                            val adTitleSlotData = (data as? LayoutAdTitleAppSlotBean)?.let {
                                AdTitleSlotUIData.mapFrom(it)?.let { data ->
                                    if (data.slotValidDisplay) {
                                        data
                                    } else {
                                        null
                                    }
                                }
                            } ?: return@forEach
                            parseList.add(adTitleSlotData)
                        }
                        // The item is added inside the let chain. A failed cast or a null parse
                        // result skips the slot.
                        RecommendSlotEnum.FOCUS_SKU -> {
                            val focusSkuSlotData =
                                (data as? LayoutFocusSkuSlotBean)?.let { slotData ->
                                    FocusSkuRecomSlotUIData.parseBySteamBindSlotData(slotData)?.let { focusSku ->
                                        parseList.add(focusSku)
                                    }
                                } ?: return@forEach
                        }
                        // Both flash sale kinds take the same bean type and the same parser.
                        RecommendSlotEnum.FLASH_SALE, RecommendSlotEnum.FLASH_SALE_RANDOM -> {
                            val flashSaleSlotData =
                                (data as? LayoutHomeFlashSaleSlotBean)?.let { slotData ->
                                    FlashSaleRecomSlotUIData.parseByFlashSaleSlotData(slotData)?.let { flashSale ->
                                        parseList.add(flashSale)
                                    }
                                } ?: return@forEach
                        }
                        // This parser is called without ?., so its result goes straight into
                        // parseList once the cast succeeds. This slot is mapped to
                        // FlashSaleRecomSlotUIData.
                        RecommendSlotEnum.THREE_COLUMN_FIXED_RANDOM -> {
                            val flashSaleSlotData =
                                (data as? LayoutThreeColumnFixedRandomSlotBean)?.let { slotData ->
                                    FlashSaleRecomSlotUIData.parseByThreeColumnSlotData(slotData).let { flashSale ->
                                        parseList.add(flashSale)
                                    }
                                } ?: return@forEach
                        }
                        // As with the three column kind, a successful cast always adds the parsed
                        // item.
                        RecommendSlotEnum.STEAM_BIND -> {
                            val steamBindSlotData =
                                (data as? LayoutSteamBindSlotBean)?.let { slotData ->
                                    SteamBindRecomSlotUIData.parseBySteamBindSlotData(slotData).let { steamBind ->
                                        parseList.add(steamBind)
                                    }
                                } ?: return@forEach
                        }
                        else -> {
                            return@forEach
                        }
                    }
                }

                /** record for waiting subscriber */
                breakPointRecomData = BreakPointRetainUIData(parseList)

                // The field is set before posting, so a subscriber that attaches later can still
                // read the last result from breakPointRecomData.
                breakPointRetainEvent.postValue(breakPointRecomData)
            }
        }
    }

    /**
     * fetch coupon info data and post valid coupon modes to HomeRecommendViewModelV2 's validCoupons,
     * then calculate post coupon price of given SKUs and post them
     * */
    fun inflateSkuCoupon(givenSkuList: List<PLPItemUIData>, needRefreshCouponData: Boolean = false) {
        // An empty list returns at once, even when a coupon refresh was requested.
        if (givenSkuList.isEmpty()) return
        viewModelScope.launch {
            /** fetch coupon info if needed */
            if (needRefreshCouponData) {
                // A failed fetch is swallowed, and the existing couponList is reused.
                try {
                    val couponInfoList = fetchCouponInfo()
                    // The cache is replaced only when no item has a non-blank errorCode. For
                    // example, three items with one errorCode "E1" keep the old cache, while an
                    // empty response passes this check and clears the cache.
                    if (couponInfoList.firstOrNull { !it.errorCode.isNullOrBlank() } == null) {
                        couponList.clear()
                        couponList.addAll(couponInfoList)
                    }
                } catch (e: Exception) {
                }
            }

            /** create valid coupon modes and set to HomeRecommendViewModelV2 */
            val currentCouponInfoModes = couponList
            // The time is read once, so every coupon is compared against the same instant.
            val nowTimeStamp = getDeviceTimeMs()
            // With an empty cache, validCoupons is not updated and no SKU update is posted.
            if (currentCouponInfoModes.isNotEmpty()) {
                couponViewMode.validCoupons =
                    currentCouponInfoModes.filter {
                        try {
                            val startTimeMs = it.beginAt
                            val endTimeMs = it.endAt
                            // The window is inclusive at both ends. With beginAt 1000 and endAt
                            // 2000, a time of 2000 keeps the coupon and 2001 drops it; any
                            // exception also drops it.
                            nowTimeStamp <= endTimeMs && nowTimeStamp >= startTimeMs
                        } catch (e: Exception) {
                            false
                        }
                    }.let { validList ->
                        CouponInfoConfigBean().apply { addAll(validList) }
                    }

                /** check each on-sale abroad SKU and calculate its post coupon price */
                givenSkuList.forEach { skuData ->
                    if (skuData.area == "abroad" &&
                        skuData.isInSale) {
                        // A SKU is priced only when its area is "abroad", it is in sale, and both
                        // its id and price parse. For example, skuId "12a" gives null, and that
                        // SKU's postCouponPrice is left as it was.
                        val skuId = skuData.skuId.toIntOrNull()
                        val salePrice = skuData.salePrice.toDoubleOrNull()
                        if (skuId != null && salePrice != null) {
                            // If getOptimalCoupon throws, postCouponPrice is set to null rather
                            // than kept.
                            skuData.postCouponPrice = try {
                                couponViewMode.getOptimalCoupon(skuId, salePrice)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                }

                /** post UI data for process */
                onBreakPointSkuDataUpdate.postValue(givenSkuList)
            }
        }
    }
    /**
     * fetch coupon info from server
     * @return current coupon info list
     * */
    internal suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem> {
        // Exceptions from this request reach the caller; inflateSkuCoupon catches them.
        val api = ApiLink.COUPON_INFO_CONFIG("abroad", "cn")
        val request = CommonRequest.commonFetchRequest(api)
        request.putHeader("url_name", "https://static.store.example/")
        // The coroutineScope wraps the suspending get, so a failure inside it is thrown out of
        // fetchCouponInfo.
        return coroutineScope {
            CoroutineHttp.instance().get(
                request,
                object : TypeToken<List<CouponInfoConfigBeanItem>>() {},
                null
            )
        }
    }

    /**
     * fetch recom slot by id and post the result to queryRecomSlotDataByIdResult
     * */
    fun fetchRecomSlotById(slotIds: ArrayList<String>, disableMix: Boolean = false) {
        // launchApi from the base class runs the block and routes its outcome to one of the two
        // callbacks, each of which posts a UIBizState.
        launchApi(block = {
            repository.fetchRecomSlotById(
                slotIds,
                disableMix
            )
        }, onSuccess = { result ->
            queryRecomSlotDataByIdResult.postValue(UIBizState.OnBizSuccess(result))
        }, onFailed = { code: ResponseError, _: UrlInfo ->
            queryRecomSlotDataByIdResult.postValue(UIBizState.OnBizFailed(code))
        })
    }

    /**
     * calculate actual price with coupon and gameTheme sku
     * */
    private fun operateGameThemeData(
        data: GameThemeRandomSlotUIData,
        gameThemeSlot: List<SkuEndpointModel>?
    ): GameThemeRandomSlotUIData {
        // Any SKU list that is null is skipped; each SKU is handled on its own, so one failure
        // does not stop the loop.
        data.skuList?.forEach {
            try {
                val originalPrice: Double?
                if (it.supportCashPay && it.area == "abroad" && it.skuState == SkuState.IN_SALE) {
                    val skuId: String? = it.skuId
                    // The price comes from the gameThemeSlot entry with the same skuId (its
                    // discountPrice), falling back to the SKU's own salePrice.
                    originalPrice = gameThemeSlot?.firstOrNull { itx -> itx.skuId == skuId }?.discountPrice?.toDoubleOrNull()
                        ?: it.salePrice.toDoubleOrNull()
                    if (skuId != null && originalPrice != null) {
                        // skuId is converted through Double to Int, so "123" becomes 123, and a
                        // non-numeric id becomes 0.
                        it.postCouponPrice = couponViewMode.getOptimalCoupon(skuId.toDoubleOrNull()?.toInt() ?: 0, originalPrice)
                    }
                }
            } catch (e: Exception) {
            }
        }
        // The same instance is returned, with its SKUs changed in place.
        return data
    }

}
