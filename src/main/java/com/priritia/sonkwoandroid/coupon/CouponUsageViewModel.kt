/*
 * Drives a coupon order-building page: it loads the user's usable coupons together with any
 * preselected SKUs, their purchase-limit data and, for games, the mall filter config, then serves
 * SKU search, count and check changes, a flow for DLC that needs a base game, and batch
 * add-to-cart. The selected, checked and counted SKU state lives in usageBizData. Each handler
 * mutates it first, then posts SingleLiveEvents (onDataUpdated, onSkuStatusChanged, addSkuEvent
 * and others) for the UI. fetchCouponPrimaryData has to run before the other calls, because the
 * site area, SKU category and given SKU list they read are set by its inflateBasic call.
 * Repository requests run in viewModelScope coroutines, and loadingViewEvent brackets the slower
 * ones.
 */
package com.priritia.sonkwoandroid.coupon

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.dal.endpoints.forum.response.gameDlcAllGameBaseList
import com.obnotro.base.dal.endpoints.forum.response.gameDlcAllOtherDlcList
import com.obnotro.base.dal.endpoints.forum.response.hasBindSteam
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.isInSale
import com.obnotro.base.dal.endpoints.service.supportCash
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.MallParamsV3
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean
import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData
import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.ui.bean.GameDLCBuyDialogUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CouponUsageViewModel : ObnotroBaseViewModel() {

    /**
     * Created on first use, so requests made before any fetch share one repository instance.
     */
    private val repository: CouponRepository by lazy { CouponRepository() }

    /**
     * Shared mutable state for the whole page; every flow below reads and updates it rather than
     * keeping its own copies.
     */
    val usageBizData: CouponUsageBizData by lazy { CouponUsageBizData() }
    /**
     * Computed getters, re-read on every access, so they always reflect the latest inflateBasic
     * values instead of a snapshot.
     */
    private val siteArea: SiteAreaEnum get() = usageBizData.couponSiteArea
    private val skuCate: SkuTypeOption get() = usageBizData.couponSkuCate
    private val givenCouponId: String get() = usageBizData.givenCouponId

    // 获取基础数据，然后查询商品数据
    val onCouponDataFound = SingleLiveEvent<Unit>()
    /**
     * Posted with the coupon request's error, or a generic error when the coupon data cannot be
     * applied.
     */
    val onCouponDataFailed = SingleLiveEvent<ResponseError>()

    fun fetchCouponPrimaryData(
        siteArea: SiteAreaEnum,
        givenCouponId: String?,
        givenPieceTargetCouponId: String?,
        givenSkuIdCountList: List<Pair<String, Int>>?,
        givenSkuHandleDlcBuy: Boolean,
    ) {
        // Must come before the launch, since the async blocks read givenSkuIdCountList and
        // siteArea from usageBizData.
        usageBizData.inflateBasic(
            couponSiteArea = siteArea,
            givenCouponId = givenCouponId,
            givenPieceTargetCouponId = givenPieceTargetCouponId,
            givenSkuIdCountList = givenSkuIdCountList,
            givenSkuHandleDlcBuy = givenSkuHandleDlcBuy
        )
        // The four requests run concurrently; only the coupon result is mandatory, and the others
        // degrade to null or a failed filter state.
        viewModelScope.launch {
            val skuDeferred = async {
                // Yields null when no SKU ids were given, which makes haveSkuData null further
                // down.
                usageBizData.givenSkuIdCountList.map { it.first }.takeIf { it.isNotEmpty() }?.let { skuIds ->
                    repository.queryPreOrderSkuFromJava(this@CouponUsageViewModel.siteArea, skuIds)
                }
            }
            val checkedSkuCountDeferred = async {
                // Only ids whose limit data is not cached yet are queried; if the filter returns
                // null, no request is made.
                usageBizData.filterOutSkuCountDataHasCachedIds(usageBizData.givenSkuIdCountList.map { it.first })
                    ?.let { skuIds ->
                        repository.querySkuCountData(this@CouponUsageViewModel.siteArea, skuIds)
                    }
            }
            val userCouponsDeferred = async {
                repository.fetchUserAvailableCoupon(
                    this@CouponUsageViewModel.siteArea
                )
            }
            val mallFilterDeferred = async {
                // Non-game categories skip the request, and the null later produces an OnBizFailed
                // filter state.
                if (skuCate == SkuTypeOption.GAME) fetchMallGameFilters() else null
            }
            // 必须要处理优惠券的数据保证优惠券有数据才能真正展示
            val couponResp = userCouponsDeferred.await().takeSuccessful?.data
            // Without coupon data the whole initialisation stops, so no SKUs or filters are
            // applied.
            if (couponResp == null) {
                onCouponDataFailed.postValue(userCouponsDeferred.await().responseError ?: ResponseError.UnKnownError())
                return@launch
            }

            // Limit data is cached before the SKUs are mapped so that updateSkuCountDataModel
            // below can check against it.
            checkedSkuCountDeferred.await()?.takeSuccessful?.data?.also {
                usageBizData.cacheSkuCountDataApiResponse(it)
            }

            // Each mapped SKU takes its count from the given list, falling back to 1; for example,
            // a given pair (skuId, 3) records a count of 3. Items that updateSkuCountDataModel
            // reports as invalid are dropped.
            val haveSkuData = skuDeferred.await()?.takeSuccessful?.data?.mapNotNull { skuEndPoint ->
                PLPItemUIData.mapBySkuEndpointModel(skuEndPoint, SkuTypeOption.GAME)?.let { skuUIItem ->
                    val nowSelectCount = usageBizData.givenSkuIdCountList
                        .firstOrNull { (skuId, _) ->
                            skuId == skuUIItem.skuId
                        }?.second ?: 1
                    usageBizData.recordSkuCount(skuUIItem, nowSelectCount)
                    val invalidItem = usageBizData.updateSkuCountDataModel(skuUIItem)
                    if (invalidItem) null else skuUIItem
                }
            }

            val baseSkuItem = haveSkuData?.firstOrNull { it.isGameDLC }
            // When DLC handling was requested and the first DLC found needs a base game, no SKUs
            // are passed to the coupon data; that DLC is instead routed through
            // requestSkuCountChange at the end.
            val dlcInvalid = usageBizData.givenSkuHandleDlcBuy && baseSkuItem != null && baseSkuItem.baseRequired
            val couponInitBs = usageBizData.inflateCouponData(couponResp, if (dlcInvalid) null else haveSkuData, syncUsageCoupon = true)
            // A false result from inflateCouponData is reported as a generic failure, and no data
            // events are posted.
            if (!couponInitBs) {
                onCouponDataFailed.postValue(ResponseError.UnKnownError())
                return@launch
            }
            onCouponDataFound.postValue(Unit)
            onDataUpdated.postValue(Unit)

            // Filters are published only when the config call succeeded and the coupon supports
            // the game toolbar; every other case, including non-game categories, posts
            // OnBizFailed.
            mallFilterDeferred.await().takeIf { configBs ->
                configBs?.success == true && usageBizData.supportMallGameToolBarUse
            }?.data?.let { mallData ->
                mallFiltersEvent.postValue(UIBizState.OnBizSuccess(Pair(
                    MallFilterGroupUIData.createByMallGameFilters(mallData, addPriceFreeFilterItem = false),
                    MallFilterGroupUIData.createByMallGameOuterVisibleFilters(mallData, addPriceFreeFilterItem = false)
                )))
            } ?: mallFiltersEvent.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))

            // Runs after the data and filter events, so the page is already populated when the DLC
            // flow starts; outside the added area this DLC takes the base-selection path.
            if (baseSkuItem != null && dlcInvalid) {
                // 如果首次匹配后需要显示DLC，且有可用的DLC数据，则尝试展示选择DLC对话框
                requestSkuCountChange(baseSkuItem, true)
            }
        }
    }

    /**
     * 获取 商品数据
     */
    val skuListEvent = SingleLiveEvent<UIBizState<List<PLPItemUIData>>>()
    val onDataUpdated = SingleLiveEvent<Unit>()

    /**
     * Pass showLoading = false for a silent refresh that does not post a loading state first.
     */
    fun getSkuList(params: MallParamsV3, showLoading: Boolean = true) {
        viewModelScope.launch {
            if (showLoading) {
                skuListEvent.postValue(UIBizState.OnBizLoading())
            }
            val skuResp = repository.fetchUsageSkuListJava(SearchActionParams.createBySearchSkuJava(params = params.exportedQueryParams))
            // A successful response with a null list becomes an empty success; only missing data
            // counts as failure. Items that cannot be mapped for the current category are dropped.
            val skuItems = skuResp.takeSuccessful?.data?.run { list.orEmpty() }?.mapNotNull {
                PLPItemUIData.mapBySkuEndpointModel(it, skuCate)
            }
            if (skuItems == null) {
                skuListEvent.postValue(UIBizState.OnBizFailed(skuResp.responseError ?: ResponseError.UnKnownError()))
                return@launch
            }
            skuListEvent.postValue(UIBizState.OnBizSuccess(skuItems))
        }
    }

    /**
     * byManually additionally toggles the full-screen loading view; the loading filter state is
     * posted synchronously, before the request starts.
     */
    fun retryFetchMallFilters(byManually: Boolean = false) {
        if (byManually) {
            loadingViewEvent.postValue(true)
        }
        mallFiltersEvent.postValue(UIBizState.OnBizLoading())
        viewModelScope.launch {
            val mallConfigBs = when (skuCate) {
                SkuTypeOption.GAME -> fetchMallGameFilters()
                else -> null
            }
            if (byManually) {
                loadingViewEvent.postValue(false)
            }
            // The success flag must be exactly true; a null flag counts as failure.
            val mallData = mallConfigBs?.takeIf { it.success == true }?.data
            if (mallData == null) {
                mallFiltersEvent.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                return@launch
            }
            mallFiltersEvent.postValue(UIBizState.OnBizSuccess(Pair(
                MallFilterGroupUIData.createByMallGameFilters(mallData, addPriceFreeFilterItem = false),
                MallFilterGroupUIData.createByMallGameOuterVisibleFilters(mallData, addPriceFreeFilterItem = false)
            )))
        }
    }

    val onSkuStatusChanged = SingleLiveEvent<List<PLPItemUIData>>()
    val addSkuEvent = SingleLiveEvent<UIBizState<Unit>>()

    /**
     * Intentionally empty; adding an item now goes through requestSkuCountChange.
     */
    @Deprecated("v6.29.0 sku支持多次购买，凑单页商品项支持数量编辑，添加行为归属于请求调整数量方法requestSkuCountChange")
    fun requestAddSku(sku: PLPItemUIData) {
    }

    /**
     * SKUs without count data are ignored. With both flags false, an item already in the added
     * area is only checked on, and an item outside it is added. If both flags are true, the
     * increase branch wins.
     */
    fun requestSkuCountChange(sku: PLPItemUIData, toIncrease: Boolean = false, toDecrease: Boolean = false) {
        val skuCountData = sku.skuCount
        if (skuCountData == null) {
            return
        }
        val inAddedArea = usageBizData.inAddedAreaSkuIds.contains(sku.skuId) == true
        // 已在加购区的商品：确保已勾选后再调整数量；否则走加入加购区的流程
        if (inAddedArea) {
            val skuChecked = usageBizData.checkedSkuIds.contains(sku.skuId)
            // An unchecked item is checked first; skuCheckOn runs only when the item is not
            // checked yet, and if it returns false the count is left unchanged.
            if (skuChecked || usageBizData.skuCheckOn(sku)) {
                if (toIncrease) {
                    usageBizData.skuRequestChangeCount(sku, true,false, true)
                } else if (toDecrease) {
                    usageBizData.skuRequestChangeCount(sku, false, true, true)
                }
                onDataUpdated.postValue(Unit)
                onSkuStatusChanged.postValue(listOf(sku))
            }
        } else {
            // A DLC that needs a base game cannot be added alone, so it goes through base
            // selection instead.
            if (sku.isGameDLC && sku.baseRequired) {
                // 需要本体的DLC先选择本体
                handleGameDlcSkuRequestBaseToSelectArea(sku)
            } else {
                handleSkuRequestToSelectArea(sku)
            }
        }
    }

    /** 勾选已选区中的商品；状态变化后刷新页面数据 */
    fun requestSkuCheckOn(sku: PLPItemUIData) {
        // Events fire only when skuCheckOn reports an actual state change.
        if (usageBizData.skuCheckOn(sku)) {
            onDataUpdated.postValue(Unit)
            onSkuStatusChanged.postValue(listOf(sku))
        }
    }

    /** 取消勾选已选区中的商品；状态变化后刷新页面数据 */
    fun requestSkuCheckOff(sku: PLPItemUIData) {
        if (usageBizData.skuCheckOff(sku)) {
            onDataUpdated.postValue(Unit)
            onSkuStatusChanged.postValue(listOf(sku))
        }
    }

    private fun handleSkuRequestToSelectArea(
        sku: PLPItemUIData,
    ) {
        viewModelScope.launch {
            // 首次检测是否超过最大限购数量
            val hasCachedIds = usageBizData.filterOutSkuCountDataHasCachedIds(listOf(sku.skuId))
            hasCachedIds?.also { ids ->
                loadingViewEvent.postValue(true)
                repository.querySkuCountData(siteArea, ids).takeSuccessful?.data?.also {
                    usageBizData.cacheSkuCountDataApiResponse(it)
                }
                loadingViewEvent.postValue(false)
            }
            // A true result means the purchase limit would be exceeded, so the add is rejected
            // with a message.
            usageBizData.updateSkuCountDataModel(sku).takeIf { it }?.also {
                onSkuAddedResult(listOf(sku), ResponseError.UnKnownError(msg = "超过限购数量"))
                return@launch
            }
            onSkuAddedResult(listOf(sku), null)
        }
    }

    /**
     * The common exit for add flows: it always hides the loading view, and only on success moves
     * the items into the added area and posts the update events.
     */
    private fun onSkuAddedResult(sku: List<PLPItemUIData>, error: ResponseError?) {
        loadingViewEvent.postValue(false)
        if (error != null) {
            addSkuEvent.postValue(
                UIBizState.OnBizFailed(error)
            )
            return
        }
        usageBizData.handleSkuAddToAddedArea(sku, true)
        onDataUpdated.postValue(Unit)
        onSkuStatusChanged.postValue(sku)
        addSkuEvent.postValue(
            UIBizState.OnBizSuccess(Unit)
        )
    }

    /**
     * Carries the candidate base games and DLCs for the base-selection dialog.
     */
    val dlcChoiceBaseEvent = SingleLiveEvent<GameDLCBuyDialogUIData>()

    val showDlcTipEvent = SingleLiveEvent<Unit>()

    private var hasShowDlcTip = false

    /**
     * Steps: load the DLC detail to find its base games and sibling DLCs, check limits, skip the
     * dialog if the user already owns a base, otherwise fetch on-sale SKUs and post a selection
     * dialog. Every failure ends through onSkuAddedResult.
     */
    private fun handleGameDlcSkuRequestBaseToSelectArea(dlc: PLPItemUIData,) {
        val dlcSkuId = dlc.skuId
        viewModelScope.launch {
            // 获取DLC详情以得到本体数据
            loadingViewEvent.postValue(true)
            val skuRespErr = repository.fetchSkuDetailJavaById(siteArea, dlcSkuId)
            val skuDetail = skuRespErr.takeSuccessful?.data
            if (skuDetail == null) {
                onSkuAddedResult(listOf(dlc), skuRespErr.responseError ?: ResponseError.UnKnownError())
                return@launch
            }
            val otherDlcSkuIds = skuDetail.gameDlcAllOtherDlcList()?.mapNotNull { skuModel -> skuModel.skuId } ?: emptyList()
            val gameBaseSkuIds = skuDetail.gameDlcAllGameBaseList()?.mapNotNull { sku -> sku.skuId } ?: emptyList()
            // Order is the DLC itself, then the other DLCs, then the base games; this combined
            // list drives both the limit query and the batch SKU query.
            val fetchIds = mutableListOf(dlcSkuId).apply {
                addAll(otherDlcSkuIds)
                addAll(gameBaseSkuIds)
            }
            // Checked before any limit or ownership request, so a DLC with no base game fails
            // fast.
            if (gameBaseSkuIds.isEmpty()) {
                onSkuAddedResult(listOf(dlc), ResponseError.ApiBizFailed(msg = "抱歉，该DLC暂无可售的本体，无法下单~"))
                return@launch
            }
            val hasCachedIds = usageBizData.filterOutSkuCountDataHasCachedIds(fetchIds)
            hasCachedIds?.also { ids ->
                repository.querySkuCountData(siteArea, ids).takeSuccessful?.data?.also {
                    usageBizData.cacheSkuCountDataApiResponse(it)
                }
            }
            // 首次检测是否超过最大限购数量
            val dlcMaxReached = usageBizData.updateSkuCountDataModel(dlc)
            if (dlcMaxReached) {
                onSkuAddedResult(listOf(dlc), ResponseError.UnKnownError(msg = "超过限购数量"))
                return@launch
            }
            // 匹配用户已拥有的本体
            val skuOwnResp = repository.querySkuOwn(siteArea, gameBaseSkuIds)
            val hasOwnIds = skuOwnResp.takeSuccessful?.data
            if (hasOwnIds == null) {
                onSkuAddedResult(listOf(dlc), skuOwnResp.responseError ?: ResponseError.UnKnownError())
                return@launch
            }
            // Owning any one base, on either platform, lets the DLC be added directly without a
            // dialog.
            if (hasOwnIds.any { it.hasObnotroOwn || it.hasSteamOwn }) {
                onSkuAddedResult(listOf(dlc), null)
                return@launch
            }
            // 询问是否购买相应本体
            val batchParams = BatchQuerySkuParams.createByBatchSkuInfo(siteArea, fetchIds)
            val batchSkuResp = repository.batchFetchSku(batchParams)
            val inSaleGameBases = mutableListOf<SkuEndpointModel>()
            val inSaleOtherDlc = mutableListOf<SkuEndpointModel>()
            val inSaleItself = mutableListOf<SkuEndpointModel>()

            // Keeps only entries with a non-blank id that are on sale and support cash payment;
            // null data is treated as a request failure.
            val skuSaleModels = batchSkuResp.takeSuccessful?.data?.filter {
                 !it.skuId.isNullOrBlank() && it.isInSale() && it.supportCash
            }
            if (skuSaleModels == null) {
                onSkuAddedResult(listOf(dlc), batchSkuResp.responseError ?: ResponseError.UnKnownError())
                return@launch
            }
            // Base games are matched first, so an id listed as both a base and a DLC is treated as
            // a base.
            skuSaleModels.forEach {
                if (gameBaseSkuIds.contains(it.skuId)) {
                    inSaleGameBases.add(it)
                } else if (otherDlcSkuIds.contains(it.skuId)) {
                    inSaleOtherDlc.add(it)
                } else if (dlcSkuId == it.skuId) {
                    inSaleItself.add(it)
                }
            }

            if (inSaleGameBases.isEmpty()) {
                onSkuAddedResult(listOf(dlc), ResponseError.ApiBizFailed(msg = "抱歉，该DLC暂无可售的本体，无法下单~"))
                return@launch
            }

            // Bases get the default count and are then dropped if updateSkuCountDataModel reports
            // a limit error.
            val gameBasePlpUIModels = inSaleGameBases.mapNotNull {
                PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME)?.apply {
                    usageBizData.recordSkuCount(this)
                }
            }.filter {
                val dlcSkuAddError = usageBizData.updateSkuCountDataModel(it)
                dlcSkuAddError == false
            }

            if (gameBasePlpUIModels.isEmpty()) {
                onSkuAddedResult(listOf(dlc),
                    ResponseError.ApiBizFailed(msg = "抱歉，该DLC的本体均已超过限购数量，无法下单~"))
                return@launch
            }

            // The requested DLC keeps its current selected count (1 if unknown); the other DLCs
            // get the default count.
            val otherPlpUIModels = (inSaleItself + inSaleOtherDlc).mapNotNull {
                PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME)?.apply {
                    if (skuId == dlc.skuId) {
                        usageBizData.recordSkuCount(this, givenCheckedCount = dlc.skuCount?.nowSelectCount ?: 1)
                    } else {
                        usageBizData.recordSkuCount(this)
                    }
                }
            }.filter {
                val dlcSkuAddError = usageBizData.updateSkuCountDataModel(it)
                dlcSkuAddError == false
            }

            // Cannot be null here after the empty check above; the first base and the requested
            // DLC are preselected in the dialog.
            val defaultBaseItem = gameBasePlpUIModels.firstOrNull()
            defaultBaseItem
                ?: return@launch onSkuAddedResult(listOf(dlc), ResponseError.UnKnownError())
            defaultBaseItem.isChecked = true
            val possibleOwnDlc = otherPlpUIModels.find { it.skuId == dlcSkuId }
            possibleOwnDlc?.isChecked = true
            // All DLC models are passed to the dialog; only the requested DLC is marked checked.
            val checkedDlcs = otherPlpUIModels

            // Uses the server's binding flag, falling back to the cached login user; if both are
            // missing, the user counts as unbound.
            val hasBi = if (dlc.inSteamActivation) {
                // 需要检查用户是否已绑定Steam账号
                val bindTag = repository.queryHasBindSteam().takeSuccessful?.data?.hasBindSteam
                    ?: UserManager.loginUser?.hasBindSteam
                bindTag == true
            } else false
            val needBindSteam = dlc.inSteamActivation && !hasBi

            // The success path does not go through onSkuAddedResult, so the loading view is hidden
            // here.
            loadingViewEvent.postValue(false)
            dlcChoiceBaseEvent.postValue(GameDLCBuyDialogUIData(
                gameBasePlpUIModels,
                checkedDlcs,
                null,
                needBindSteam,
                DlcActionEnum.SIMPLE_SELECT,
            ))
        }
    }

    /**
     * Called when the dialog is confirmed; the chosen base and DLCs are added together through the
     * shared success path.
     */
    fun onPostDlcSelectBaseConfirmed(gameBaseSku: PLPItemUIData, gameDlcSkuList: List<PLPItemUIData>) {
        onSkuAddedResult(listOf(gameBaseSku) + gameDlcSkuList, null)
    }

    /**
     * 批量加购
     */
    val batchAddCartEvent = SingleLiveEvent<UIBizState<Unit>>()
    /**
     * Sends one cart request with every given SKU id, and reports success or failure through
     * batchAddCartEvent.
     */
    fun batchAddToCart(skuList: List<PLPItemUIData>) {
        val params = CartActionParams(addSkuToCart = true, gameSkuIds = skuList.map { it.skuId })
        launchApi(
            block = {
                repository.cartAction(siteArea, params)
            },
            onSuccess = {
                batchAddCartEvent.postValue(UIBizState.OnBizSuccess(Unit))
            },
            onFailed = { err, _ ->
                batchAddCartEvent.postValue(UIBizState.OnBizFailed(err))
            }
        )
    }

    /**
     * The first list holds the full filter groups; the second holds the items shown outside the
     * filter panel.
     */
    val mallFiltersEvent: SingleLiveEvent<UIBizState<Pair<List<MallFilterGroupUIData>, List<UIBeanObject>>>> =
        SingleLiveEvent()

    /**
     * Issues a GET for the "tag/config" path with a url_name header, parsed into
     * MallGameConfigBean.
     */
    private suspend fun fetchMallGameFilters(): MallGameConfigBean? = CommonRequest.commonFetchRequest(
        "tag/config"
    ).also { req ->
        req.putHeader("url_name", "https://api.store.example/")
    }.let { req -> coroutineScope { CoroutineHttp.instance().get(request = req, type = MallGameConfigBean::class.java) } }
}
