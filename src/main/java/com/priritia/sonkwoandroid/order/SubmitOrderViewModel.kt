/*
 * Drives the order-submission screen by filling one shared PreOrderBizData from parallel
 * repository calls and reporting progress through LiveData and SingleLiveEvent fields.
 * fetchPrimaryData has to run first, because its inflateBasic call sets the site area, category,
 * points flag and SKU ids that every private getter and later handler reads. After that, user
 * actions such as count changes, coupon picks, pieced-coupon additions, point usage and address
 * edits update PreOrderBizData and then post onDataUpdated or their own event. submitOrder picks a
 * handler by the points flag and the SKU category, and each handler posts its result through
 * postSubmitOrderResult.
 */
package com.priritia.sonkwoandroid.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.response.CouponReceivedResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryJavaApiSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserAddressListResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualSkuInventoryResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderMemberRelationDataResponse
import com.obnotro.base.dal.endpoints.forum.response.inProgressSecKilEventSkuIds
import com.obnotro.base.dal.endpoints.forum.response.onPreSecKilEventSkuIds
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCheckoutStatusInfoResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.dal.endpoints.main.response.QueryPointsRedeemDataResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Apart from two one-way flags and the events, all order state lives in preOrderBizData, which
 * each handler reads and changes in place.
 */
class SubmitOrderViewModel : ObnotroBaseViewModel() {

    /**
     * There is one lazily created instance per view model, so changes made by one handler are
     * visible to every later handler and submit call.
     */
    val preOrderBizData: PreOrderBizData by lazy { PreOrderBizData() }
    /**
     * Posted once the primary SKU data has inflated into a non-empty SKU list; coupon, address and
     * points results follow separately through onDataUpdated.
     */
    val onPrimaryDataFound: MutableLiveData<Unit> by lazy { MutableLiveData() }
    /**
     * Receives the server error when a primary request that was started fails, or UnKnownError
     * when no primary data of the expected type resolves or the SKU list comes out empty.
     */
    val onPrimaryDataFailed: SingleLiveEvent<ResponseError> by lazy { SingleLiveEvent() }
    val onDataUpdated: MutableLiveData<Unit> by lazy { MutableLiveData() }
    /**
     * Carries the optimal coupon paired with true; fetchPrimaryData posts it only after that
     * coupon was received and the user had not yet picked a coupon by hand.
     */
    val autoReceiveGiftPackEvent: SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>> by lazy { SingleLiveEvent() }

    val onSelectedAddressUpdated: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }

    val onBottomBarUpdate: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }
    /**
     * Outcome of handleOnPostPiecedCoupon: failure when the merged SKU info request fails, success
     * after coupons and piece data are recalculated.
     */
    val postPiecedCouponEvent: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }
    /**
     * Outcome of virtualSkuCheckPrice, posted after virtualSkuNowPrice has been overwritten or
     * when the detail request fails.
     */
    val virtualSkuCheckPriceEvent: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }

    /**
     * Each value posted here goes through postSubmitOrderResult, so loading is cleared first.
     */
    val submitOrderResult: SingleLiveEvent<SubmitOrderResult> by lazy { SingleLiveEvent() }

    /**
     * Filled by querySkuCheckoutStatusInfo; a failed query still posts an empty list.
     */
    val withSecKilEventSkuFound: SingleLiveEvent<List<PLPItemUIData>> by lazy { SingleLiveEvent() }

    /**
     * Submit SKUs whose count after inflation differs from the count first requested; when this
     * list is posted, the repeated-bought tip is not sent on that load.
     */
    val preSelectCountHasFixedTipEvent: SingleLiveEvent<List<PLPItemUIData>> by lazy { SingleLiveEvent() }
    /**
     * Sent at most once per view model, guarded by hasSendRepeatedBoughtTip.
     */
    val repeatedBoughtTipEvent: SingleLiveEvent<List<PLPItemUIData>> by lazy { SingleLiveEvent() }

    internal val repository: SubmitOrderRepository by lazy { SubmitOrderRepository() }
    /**
     * Set after the first repeated-bought tip is posted and never reset, so later count changes
     * cannot show the tip again.
     */
    private var hasSendRepeatedBoughtTip = false
    /**
     * Set by handleOnUserSelectedCoupon and never reset; afterwards, coupons received
     * automatically in fetchPrimaryData or after a count change no longer raise
     * autoReceiveGiftPackEvent and are passed to inflateCouponReceivedResponse with false.
     */
    private var hasManuallySelectCoupon = false

    /**
     * These getters read through to preOrderBizData on every access, so they reflect inflateBasic
     * and any later updates instead of a value cached at construction.
     */
    private val orderArea: SiteAreaEnum get() = preOrderBizData.submitSiteArea
    private val srcSubmitSkuIds: List<String> get() = preOrderBizData.srcSubmitSkuIdList
    private val submitOrderSkuIdList: List<String>
        get() = preOrderBizData.submitSkuIdList
    private val pointsRedeemId: String get() = preOrderBizData.submitPointsRedeemId
    private val orderCate: SkuTypeOption get() = preOrderBizData.submitSkuCate
    private val orderType: String get() = preOrderBizData.submitOrderType
    private val pointSubmitOrder: Boolean get() = preOrderBizData.pointSubmitOrder
    /**
     * Internal mirrors that let code in the same module read the private getters.
     */
    internal val _orderArea get() = orderArea
    internal val _srcSubmitSkuIds get() = srcSubmitSkuIds
    internal val _orderCate get() = orderCate
    internal val _pointSubmitOrder get() = pointSubmitOrder
    internal val _pointsRedeemId get() = pointsRedeemId

    /**
     * Stores the request with inflateBasic, then starts up to eight requests in parallel, each
     * chosen by the points flag and the category and yielding null when not needed. The three
     * primary results (SKU info, virtual detail and redeem data) are checked first: any started
     * request that fails ends the load with onPrimaryDataFailed. Secondary results (coupons, Steam
     * ownership, counts, address and inventory) are awaited only where they are used, and their
     * failures are simply left out.
     */
    fun fetchPrimaryData(
        siteArea: SiteAreaEnum,
        skuIdCountList: List<Pair<String, Int>>,
        pointsRedeemId: String,
        skuCate: SkuTypeOption,
        submitType: String,
        disablePieceCoupon: Boolean
    ) {
        // This must come before launch, because the async blocks decide what to request through
        // getters that read these values.
        preOrderBizData.inflateBasic(
            siteArea = siteArea,
            skuIdCountList = skuIdCountList,
            pointsRedeemId = pointsRedeemId,
            skuCate = skuCate,
            submitType = submitType,
            disablePieceCoupon = disablePieceCoupon
        )

        viewModelScope.launch {
            // coroutineScope lets return@coroutineScope abort the rest of the load, while the
            // scope still waits for the async children that were not awaited to finish before it
            // returns.
            coroutineScope {
                // GAME and LUCKY_BAG use queryPreOrderSkuFromJava and ROUND uses
                // skuDataByServerDeferred; points orders, VIRTUAL and any other category yield
                // null, so this result is skipped below.
                val skuInfoDeferred = async {
                    when {
                        pointSubmitOrder -> null
                        orderCate == SkuTypeOption.GAME || orderCate == SkuTypeOption.LUCKY_BAG ->
                            repository.queryPreOrderSkuFromJava(orderArea, srcSubmitSkuIds)
                        orderCate == SkuTypeOption.ROUND ->
                            skuDataByServerDeferred()
                        else -> null
                    }
                }
                val skuDetailDeferred = async {
                    if (!pointSubmitOrder && orderCate == SkuTypeOption.VIRTUAL) {
                        // Only the first source SKU id is used, or an empty string when the list
                        // is empty.
                        repository.queryPreOrderSkuFromJavaDetail(orderArea, srcSubmitSkuIds.firstOrNull().orEmpty())
                    } else {
                        null
                    }
                }
                val skuRedeemDeferred = async {
                    // For points orders the redeem data is the only primary source, whatever the
                    // category.
                    if (pointSubmitOrder) {
                        skuDataByPointsOrderDeferred()
                    } else {
                        null
                    }
                }
                val userAvailableCouponDeferred = async {
                    // Coupons are needed only for cash GAME and LUCKY_BAG orders.
                    if (!pointSubmitOrder && (orderCate == SkuTypeOption.GAME || orderCate == SkuTypeOption.LUCKY_BAG)) {
                        repository.fetchUserAvailableCoupon(orderArea)
                    } else {
                        null
                    }
                }
                val gameInSteamOwnDeferred = async {
                    // Ownership is requested for every cash category except VIRTUAL, so ROUND is
                    // included.
                    if (!pointSubmitOrder && orderCate != SkuTypeOption.VIRTUAL) {
                        repository.querySkuInSteamOwn(orderArea, srcSubmitSkuIds)
                    } else {
                        null
                    }
                }
                val gameSkuCountDataDeferred = async {
                    // Count data is requested under the same condition as coupons and is later
                    // used when GAME and LUCKY_BAG SKUs are inflated.
                    if (!pointSubmitOrder && (orderCate == SkuTypeOption.GAME || orderCate == SkuTypeOption.LUCKY_BAG)) {
                        repository.querySkuCountData(orderArea, srcSubmitSkuIds)
                    } else {
                        null
                    }
                }
                val addressInfoDeferred = async {
                    // Only the category is checked here, so a points order with category ROUND
                    // still loads addresses, but they are applied only in the cash ROUND branch
                    // below.
                    if (orderCate == SkuTypeOption.ROUND) {
                        repository.queryUserAddressInfo()
                    } else {
                        null
                    }
                }
                val virtualSkuInventoryDeferred = async {
                    if (!pointSubmitOrder && orderCate == SkuTypeOption.VIRTUAL) {
                        // Inventory is requested for the same single SKU id as the VIRTUAL detail
                        // request.
                        repository.fetchVirtualSkuInventory(orderArea, srcSubmitSkuIds.firstOrNull().orEmpty())
                    } else {
                        null
                    }
                }

                // Awaiting one after another still lets all eight requests run at once, since each
                // was started above before the first await.
                val skuInfoResp = skuInfoDeferred.await()
                val skuDetailResp = skuDetailDeferred.await()
                val skuRedeemResp = skuRedeemDeferred.await()
                // 已发起的请求若没有拿到数据，视为主数据拉取失败
                var skuInfoData: IEndpointModel? = null
                // A null response means the request was never started and is skipped. A non-null
                // one whose successful data is missing or of another type fails the whole load,
                // using UnKnownError when responseError is null.
                skuInfoResp?.also {
                    // The cast to IEndpointModel accepts both the GAME and LUCKY_BAG response and
                    // the ROUND cart response; the category branch below narrows it to the
                    // concrete type.
                    val successfulResponse = it.takeSuccessful?.data as? IEndpointModel?
                    if (successfulResponse != null) {
                        skuInfoData = successfulResponse
                    } else {
                        onPrimaryDataFailed.postValue(it.responseError ?: ResponseError.UnKnownError())
                        return@coroutineScope
                    }
                }
                var skuDetailData: SkuDetailJavaResponse? = null
                skuDetailResp?.also {
                    val successfulResponse = it.takeSuccessful?.data as? SkuDetailJavaResponse?
                    if (successfulResponse != null) {
                        skuDetailData = successfulResponse
                    } else {
                        onPrimaryDataFailed.postValue(it.responseError ?: ResponseError.UnKnownError())
                        return@coroutineScope
                    }
                }
                var skuDataByPointsData: QueryPointsRedeemDataResponse? = null
                skuRedeemResp?.also {
                    val successfulResponse = it.takeSuccessful?.data as? QueryPointsRedeemDataResponse?
                    if (successfulResponse != null) {
                        skuDataByPointsData = successfulResponse
                    } else {
                        onPrimaryDataFailed.postValue(it.responseError ?: ResponseError.UnKnownError())
                        return@coroutineScope
                    }
                }

                // primaryData ends up as the object that inflated the SKUs, or null when the
                // expected type was absent, for example a ROUND result that is not a
                // CartActionResponse.
                val primaryData: IEndpointModel? = if (pointSubmitOrder) {
                    skuDataByPointsData?.also { data ->
                        preOrderBizData.pointSubmitInflateSkuByRedeemDataResponse(redeemDataResponse = data)
                    }
                } else {
                    when (orderCate) {
                        SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                            (skuInfoData as? QueryJavaApiSkuInfoResponse)?.also { data ->
                                val steamAlreadyOwnData = gameInSteamOwnDeferred.await()
                                    ?.takeSuccessful?.data as? BatchQuerySkuInSteamOwnResponse?
                                val gameSkuCountData = gameSkuCountDataDeferred.await()
                                    ?.takeSuccessful?.data as? BatchQuerySkuCountDataResponse
                                // Ownership and count data are awaited only here; when either
                                // failed, null is passed and inflation goes on without it.
                                preOrderBizData.cashSubmitInflateSkuByJavaResponse(
                                    skuInfoResponse = data,
                                    inSteamHasOwnResponse = steamAlreadyOwnData,
                                    skuCountDataResponse = gameSkuCountData
                                )
                                // 预选数量与实际可选数量不一致的商品
                                val preSelectList = preOrderBizData.srcSubmitSkuIdCountList
                                // For a request of ("a", 3) where inflation set nowSelectCount to
                                // 1, "a" is kept. SKUs missing from the request or without a
                                // skuCount are dropped, and an empty result becomes null.
                                val updateList = preOrderBizData.submitSkuList.filter { uiData ->
                                    val selectCount =
                                        preSelectList.find { it.first == uiData.skuId }?.second
                                    val defaultCount = uiData.skuCount?.nowSelectCount
                                    if (selectCount != null && defaultCount != null) {
                                        selectCount != defaultCount
                                    } else {
                                        false
                                    }
                                }.let { if (it.isNotEmpty()) it else null }

                                // The count-fixed tip takes priority; the repeated-bought tip is
                                // tried only when no count had to be adjusted.
                                if (updateList != null) {
                                    preSelectCountHasFixedTipEvent.postValue(updateList)
                                } else {
                                    notifyRepeatedBoughtTipIfNeeded()
                                }
                            }
                        }

                        SkuTypeOption.ROUND -> {
                            (skuInfoData as? CartActionResponse)?.also { data ->
                                val steamAlreadyOwnData = gameInSteamOwnDeferred.await()
                                    ?.takeSuccessful?.data as? BatchQuerySkuInSteamOwnResponse?
                                preOrderBizData.cashSubmitInflateSkuByRubyCartResponse(data, steamAlreadyOwnData)
                            }
                        }

                        SkuTypeOption.VIRTUAL -> {
                            // The count comes from the first requested pair and falls back to 1
                            // when the list is empty.
                            skuDetailData?.also { data ->
                                val inventoryData = virtualSkuInventoryDeferred.await()
                                    ?.takeSuccessful?.data as? QueryVirtualSkuInventoryResponse?
                                val skuId = preOrderBizData.srcSubmitSkuIdCountList.firstOrNull()
                                preOrderBizData.cashSubmitInflateSkuByJavaSkuDetailResponse(
                                    skuDetailResponse = data,
                                    skuInventoryResponse = inventoryData,
                                    skuCount = skuId?.second ?: 1
                                )
                            }
                        }
                    }
                }

                // Reached when no primary response of the expected type was found; no server
                // message is available, so a bare UnKnownError is posted.
                if (primaryData == null) {
                    onPrimaryDataFailed.postValue(ResponseError.UnKnownError())
                    return@coroutineScope
                }
                // A successful response can still inflate zero SKUs; this is treated as a failure
                // with a fixed message so the page does not show an empty order.
                if (preOrderBizData.submitSkuList.isEmpty()) {
                    onPrimaryDataFailed.postValue(
                        ResponseError.UnKnownError(msg = "无订单商品数据，请稍后重试")
                    )
                    return@coroutineScope
                }
                // Posted before coupons, address and points are applied, so the UI may get up to
                // two onDataUpdated posts after this one.
                onPrimaryDataFound.postValue(Unit)

                // Tracks whether the secondary step changed anything, so onDataUpdated is posted
                // once after coupons or address and again after the points step.
                var needUpdateData = false
                when (orderCate) {
                    SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                        if (!pointSubmitOrder) {
                            val couponData = userAvailableCouponDeferred.await()
                                ?.takeSuccessful?.data as? SearchUserAvailableCouponResponse
                            // inflateCouponData with true returns the optimal coupon. When the
                            // user does not own it yet, it is received: member coupons go through
                            // receiveMemberCoupon, passing couponId only for member pricing
                            // coupons, and other coupons go through their non-blank giftPackId;
                            // otherwise nothing is requested.
                            if (couponData != null) {
                                // 最优优惠券尚未领取时，自动领取
                                preOrderBizData.inflateCouponData(couponData, true)
                                    ?.takeIf { !it.hasOwn }
                                    ?.also { coupon ->
                                        val giftPackId = coupon.giftPackId?.takeIf { it.isNotBlank() }
                                        val receivedResponse = if (coupon.isMemberCoupon) {
                                            repository.receiveMemberCoupon(
                                                CouponActionParams.createByTakeBenefit(
                                                    coupon.benefitId.orEmpty(),
                                                    if (coupon.isMemberPricingCoupon) coupon.couponId else null
                                                )
                                            )
                                        } else if (giftPackId != null) {
                                            repository.receiveGiftPackByJava(orderArea, giftPackId)
                                        } else {
                                            null
                                        }
                                        // If the receipt request failed, inflateOptimalOrderCoupon
                                        // recomputes the choice from what the user owns; if no
                                        // request was made, the earlier inflation stands.
                                        if (receivedResponse != null) {
                                            val receivedData =
                                                receivedResponse.takeSuccessful?.data as? CouponReceivedResponse
                                            if (receivedData != null) {
                                                // The flag is read now, after the receipt request,
                                                // so a coupon the user picked while the request was
                                                // running is not overridden.
                                                if (!hasManuallySelectCoupon) {
                                                    autoReceiveGiftPackEvent.postValue(
                                                        UIBizState.OnBizSuccess(coupon to true)
                                                    )
                                                }
                                                preOrderBizData.inflateCouponReceivedResponse(
                                                    receivedData,
                                                    !hasManuallySelectCoupon
                                                )
                                            } else {
                                                preOrderBizData.inflateOptimalOrderCoupon()
                                            }
                                        }
                                    }
                                // Runs whenever coupon data arrived, after the coupon choice has
                                // settled, so piece calculation sees the final coupon.
                                preOrderBizData.calcPieceCoupon()
                                needUpdateData = true
                            }
                        }
                    }

                    SkuTypeOption.ROUND -> {
                        val addressInfoData = addressInfoDeferred.await()
                            ?.takeSuccessful?.data as? QueryUserAddressListResponse
                        if (addressInfoData != null) {
                            // A null id asks inflateAddressData to pick from the list without a
                            // specific address in mind.
                            preOrderBizData.inflateAddressData(null, addressInfoData)
                            needUpdateData = true
                        }
                    }

                    else -> {

                    }
                }
                if (needUpdateData) {
                    onDataUpdated.postValue(Unit)
                }
                needUpdateData = false
                // This step runs after the coupon step because its parameters carry the chosen
                // coupon ticket and current SKU counts. It runs in sequence inside this coroutine,
                // not through launchApi.
                if (preOrderBizData.pointsDeductionSupport) {
                    // 拉取积分抵扣信息
                    val params = OrderActionParams.createByFetchSkuUsablePoints(
                        skuIdCountList = preOrderBizData.submitOrderSkuIdCountList,
                        couponTicketId = preOrderBizData.submitCoupon?.couponTicketId
                    )
                    // A failed points request is ignored; the page keeps whatever points state it
                    // had.
                    val relationData = repository.fetchPreOrderMemberRelationData(orderArea, params)
                        .takeSuccessful?.data as? SubmitOrderMemberRelationDataResponse
                    if (relationData != null) {
                        preOrderBizData.inflateMemberRelationData(relationData)
                        needUpdateData = true
                    }
                }
                if (needUpdateData) {
                    onDataUpdated.postValue(Unit)
                }
            }
        }
    }

    /**
     * 订单类型为Virtual时，需要调用java商品详情接口，二次校对商品价格
     */
    fun virtualSkuCheckPrice() {
        // Returns without any event when no virtual SKU has been inflated yet.
        val virtualSkuId = preOrderBizData.submitVirtualSku?.skuId ?: return
        // On success the price is overwritten with salePrice, or with null when the response
        // carries no data, before success is reported.
        launchApi(
            block = { repository.queryPreOrderSkuFromJavaDetail(orderArea, virtualSkuId) },
            onSuccess = { data ->
                preOrderBizData.virtualSkuNowPrice = data?.salePrice
                virtualSkuCheckPriceEvent.postValue(UIBizState.OnBizSuccess(Unit))
            },
            onFailed = { error, urlInfo ->
                virtualSkuCheckPriceEvent.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

    fun submitOrder() {
        // Marks the start time before any check, so the beginTimePoint passed to a successful
        // result is measured from this call.
        preOrderBizData.markSubmitOrderBegin()
        // Points orders are handled first, whatever the category.
        if (pointSubmitOrder) {
            handlePointSubmitOrder()
            return
        }

        when (orderCate) {
            SkuTypeOption.GAME,
            SkuTypeOption.LUCKY_BAG -> {
                handleJavaCashSubmitOrder()
            }

            SkuTypeOption.ROUND -> {
                // ROUND orders need a selected address that is not flagged needUpdate; otherwise a
                // failure with a message is posted at once and no request is sent.
                val addressInfo = preOrderBizData.submitAddress
                if (addressInfo == null) {
                    postSubmitOrderResult(
                        SubmitOrderResult.onFailed(ResponseError.UnKnownError(msg = "请选择收货地址后再下单"))
                    )
                    return
                }
                if (addressInfo.needUpdate) {
                    postSubmitOrderResult(
                        SubmitOrderResult.onFailed(ResponseError.UnKnownError(msg = "请更新收货地址后再下单"))
                    )
                    return
                }
                handleRubyCashSubmitOrder()
            }

            SkuTypeOption.VIRTUAL -> {
                handleJavaCashSubmitOrder()
            }

            else -> {

            }
        }
    }

    /**
     * 积分兑换商品下单
     */
    private fun handlePointSubmitOrder() {
        // The address id is optional for points orders and is sent as null when none is selected.
        launchApi(
            block = {
                val params = OrderActionParams.createByPointSubmitOrder(
                    siteArea = orderArea,
                    redeemId = pointsRedeemId,
                    addressId = preOrderBizData.submitAddress?.addressId
                )
                repository.submitOrderByPoints(orderArea, params)
            },
            onSuccess = doOnSuccess@{ response ->
                val orderId = response?.orderId
                // A response without a non-blank orderId counts as a failure, even though the call
                // itself succeeded.
                val result =
                    if (!orderId.isNullOrBlank()) {
                        SubmitOrderResult.onSuccess(
                            orderId = orderId,
                            orderType = response?.orderType.orEmpty(),
                            siteArea = orderArea,
                            skuCate = orderCate,
                            beginTimePoint = preOrderBizData.submitOrderBeginTimePoint
                        )
                    } else {
                        SubmitOrderResult.onFailed(
                            error = ResponseError.UnKnownError()
                        )
                    }
                postSubmitOrderResult(result)
            },
            onFailed = doOnFailure@{ error, url ->
                val result = SubmitOrderResult.onFailed(error = error)
                postSubmitOrderResult(result)
            }
        )
    }

    /**
     * SkuCate为Ruby的商品使用现金购买时的下单
     */
    private fun handleRubyCashSubmitOrder() {
        // The category is checked again, so calling this for anything but ROUND does nothing and
        // posts no result.
        when (orderCate) {
            SkuTypeOption.ROUND -> {
                launchApi(
                    block = {
                        val params = OrderActionParams.createByRubyCashSubmitOrder(
                            siteArea = orderArea,
                            skuCate = orderCate.cate,
                            skuIdList = submitOrderSkuIdList,
                            couponTicketId = preOrderBizData.submitCoupon?.couponTicketId,
                            addressId = preOrderBizData.submitAddress?.addressId,
                            orderType = orderType
                        )
                        repository.submitOrderByRubyCash(orderArea, params)
                    },
                    onSuccess = doOnSuccess@{ response ->
                        val orderId = response?.orderId
                        val result =
                            if (!orderId.isNullOrBlank()) {
                                SubmitOrderResult.onSuccess(
                                    orderId = orderId,
                                    orderType = response?.orderType.orEmpty(),
                                    siteArea = orderArea,
                                    skuCate = orderCate,
                                    beginTimePoint = preOrderBizData.submitOrderBeginTimePoint
                                )
                            } else {
                                SubmitOrderResult.onFailed(error = ResponseError.UnKnownError())
                            }
                        postSubmitOrderResult(result)
                    },
                    onFailed = doOnFailure@{ error, url ->
                        val result = SubmitOrderResult.onFailed(error = error)
                        postSubmitOrderResult(result)
                    }
                )
            }

            else -> {

            }
        }
    }

    /**
     * SkuCate为Game、LuckyBag、Virtual的商品使用现金购买时的下单
     */
    private fun handleJavaCashSubmitOrder() {
        // For VIRTUAL, the selected count is read up front; with no virtual SKU or count the
        // method returns without sending a request or posting a result. Other categories use 0,
        // which their parameters never read.
        val virtualSkuNowSelectCount = when (orderCate) {
            SkuTypeOption.VIRTUAL -> {
                preOrderBizData.submitVirtualSku?.skuCount?.nowSelectCount ?: return
            }

            else -> 0
        }
        when (orderCate) {
            SkuTypeOption.GAME,
            SkuTypeOption.LUCKY_BAG,
            SkuTypeOption.VIRTUAL -> {
                launchApi(
                    block = {
                        when (orderCate) {
                            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                                // GAME and LUCKY_BAG orders send per-SKU counts, the coupon ticket
                                // and the selected usage points, which are null when the points
                                // data never loaded.
                                val params = OrderActionParams.createByGamePurchaseSubmitOrderJava(
                                    siteArea = orderArea,
                                    skuIdAndCountList = preOrderBizData.submitOrderSkuIdCountList,
                                    couponTicketId = preOrderBizData.submitCoupon?.couponTicketId,
                                    orderType = orderType,
                                    skuCate = orderCate.cate,
                                    pointsUsage = preOrderBizData.memberRelationData?.selectUsagePoints
                                )
                                repository.gamePurchaseSubmitOrderJava(orderArea, params)
                            }

                            else -> {
                                // VIRTUAL orders send one SKU id and the count read before launch,
                                // without a coupon or points.
                                val params =
                                    OrderActionParams.createByVirtualPurchaseSubmitOrderJava(
                                        siteArea = orderArea,
                                        skuId = preOrderBizData.submitVirtualSku?.skuId.orEmpty(),
                                        orderType = orderType,
                                        skuCate = orderCate.cate,
                                        count = virtualSkuNowSelectCount
                                    )
                                repository.virtualPurchaseSubmitOrderJava(orderArea, params)
                            }
                        }
                    },
                    onSuccess = { response ->
                        val orderId = response?.orderId
                        val result =
                            if (!orderId.isNullOrBlank()) {
                                SubmitOrderResult.onSuccess(
                                    orderId = orderId,
                                    orderType = response?.orderType.orEmpty(),
                                    siteArea = orderArea,
                                    skuCate = orderCate,
                                    beginTimePoint = preOrderBizData.submitOrderBeginTimePoint
                                )
                            } else {
                                SubmitOrderResult.onFailed(
                                    error = ResponseError.UnKnownError()
                                )
                            }
                        postSubmitOrderResult(result)
                    },
                    onFailed = doOnFailure@{ error, url ->
                        val result = SubmitOrderResult.onFailed(error = error)
                        postSubmitOrderResult(result)
                    }
                )
            }

            else -> {

            }
        }
    }

    private fun postSubmitOrderResult(result: SubmitOrderResult) {
        // Clearing loading here keeps every submit path, whether it succeeds, fails or is rejected
        // before a request, consistent about hiding the loading view.
        loadingViewEvent.value = false
        submitOrderResult.postValue(result)
    }

    private fun notifyRepeatedBoughtTipIfNeeded() {
        // The flag is set only when a non-empty list was posted, so an empty repeated-bought list
        // at one call does not stop a later call from showing the tip.
        if (hasSendRepeatedBoughtTip) return
        preOrderBizData.repeatedBoughtSkuList
            .takeIf { it.isNotEmpty() }
            ?.also { tipSkuList ->
                repeatedBoughtTipEvent.postValue(tipSkuList)
                hasSendRepeatedBoughtTip = true
            }
    }

    /**
     * Returns false for non-VIRTUAL orders, and otherwise returns what
     * updateVirtualSkuSelectedCount reports; no event is posted here.
     */
    fun handleVirtualSelectCountChanged(count: Int): Boolean {
        return if (orderCate != SkuTypeOption.VIRTUAL) {
            false
        } else {
            preOrderBizData.updateVirtualSkuSelectedCount(count)
        }
    }

    /**
     * 该方法只支持 SkuCate 为 Game 和 LuckyBag 的 Sku 计数
     *
     * SkuCount 没有更新的情况下，不会修改任何数据，也不会触发刷新
     *
     */
    fun handleGameSkuCountChangeRequest(
        skuId: String,
        increase: Boolean = false,
        decrease: Boolean = true
    ) {
        // Points orders, categories other than GAME and LUCKY_BAG, unknown SKU ids and SKUs
        // without a skuCount are ignored. With the defaults, a call with only skuId requests a
        // decrease.
        if (pointSubmitOrder) return
        when (orderCate) {
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                val targetSku =
                    preOrderBizData.submitSkuList.find { it.skuId == skuId } ?: return
                val targetSkuCount = targetSku.skuCount ?: return
                // nowSelectedCountChanged returns false when the count stays put, for example at a
                // limit, and then nothing is recalculated or posted.
                if (targetSkuCount.nowSelectedCountChanged(increase, decrease)) {
                    notifyRepeatedBoughtTipIfNeeded()
                    // The coupon in use before the change is captured before
                    // inflateOptimalOrderCoupon(true) replaces it. Both ids default to an empty
                    // string, so having no coupon before and after counts as unchanged.
                    val commonCouponId = preOrderBizData.submitCoupon?.couponId.orEmpty()
                    val optimalCoupon = preOrderBizData.inflateOptimalOrderCoupon(true)
                    val optimalCouponId = optimalCoupon?.couponId.orEmpty()
                    if (commonCouponId == optimalCouponId) {
                        // Same coupon: only the points data needs refreshing, done without the
                        // loading view.
                        refreshPreOrderMemberRelationData(false)
                        onDataUpdated.postValue(Unit)
                    } else {
                        // 最优优惠券发生变化，尝试领取新的最优优惠券
                        viewModelScope.launch {
                            // A new optimal coupon that is already owned, or none at all, skips
                            // receiving. A failed receipt is ignored here without a fallback, and
                            // points are refreshed either way.
                            optimalCoupon?.takeIf { !it.hasOwn }?.also { coupon ->
                                val giftPackId = coupon.giftPackId?.takeIf { it.isNotBlank() }
                                val receivedResponse = if (coupon.isMemberCoupon) {
                                    repository.receiveMemberCoupon(
                                        CouponActionParams.createByTakeBenefit(
                                            coupon.benefitId.orEmpty(),
                                            if (coupon.isMemberPricingCoupon) coupon.couponId else null
                                        )
                                    )
                                } else if (giftPackId != null) {
                                    repository.receiveGiftPackByJava(orderArea, giftPackId)
                                } else {
                                    null
                                }
                                (receivedResponse?.takeSuccessful?.data as? CouponReceivedResponse)?.also {
                                    preOrderBizData.inflateCouponReceivedResponse(it, !hasManuallySelectCoupon)
                                }
                            }
                            refreshPreOrderMemberRelationData(false)
                            onDataUpdated.postValue(Unit)
                        }
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * 处理自动拼购流程：会更新用户优惠券相关，和积分规则相关
     */
    fun handleOnPostPiecedCoupon(addedSkuIdCountList: List<Pair<String, Int>>?) {
        // A null or empty list of added SKUs leaves the order untouched and posts no event.
        if (addedSkuIdCountList.isNullOrEmpty()) return

        // A copy is built so the source list in preOrderBizData changes only after the SKU info
        // request succeeds.
        val mixingToPostSkuIdCountList = arrayListOf<Pair<String, Int>>().apply {
            addAll(preOrderBizData.srcSubmitSkuIdCountList)
        }
        val preSkuIdNeedPlus = arrayListOf<Pair<String, Int>>()

        // 已有的 sku 替换为新的数量，新增的 sku 追加到末尾
        addedSkuIdCountList.forEach { (skuId, skuCount) ->
            val needPlusPair = mixingToPostSkuIdCountList.find { it.first == skuId }
            // With source [(a,1),(b,2)] and added [(b,5),(c,1)], b is removed and re-added, giving
            // [(a,1),(b,5)], and then c is appended, giving [(a,1),(b,5),(c,1)]. Replaced SKUs
            // move to the end of the existing entries.
            if (needPlusPair != null) {
                mixingToPostSkuIdCountList.remove(needPlusPair)
                mixingToPostSkuIdCountList.add(Pair(skuId, skuCount))
            } else {
                preSkuIdNeedPlus.add(Pair(skuId, skuCount))
            }
        }
        mixingToPostSkuIdCountList.addAll(preSkuIdNeedPlus)
        val allSkuIds = mixingToPostSkuIdCountList.map { it.first }
        viewModelScope.launch {
            loadingViewEvent.postValue(true)
            // Ownership and count data load in parallel while SKU info is fetched directly, since
            // only SKU info decides whether to go on.
            val steamOwnDeferred = async { repository.querySkuInSteamOwn(orderArea, allSkuIds) }
            val skuCountDataDeferred = async { repository.querySkuCountData(orderArea, allSkuIds) }
            val skuInfoResponse = repository.queryPreOrderSkuFromJava(orderArea, allSkuIds)
            val skuInfoData = skuInfoResponse.takeSuccessful?.data as? QueryJavaApiSkuInfoResponse
            // On failure the source list is left as it was, loading is hidden and the ownership
            // and count results are never read.
            if (skuInfoData == null) {
                loadingViewEvent.postValue(false)
                postPiecedCouponEvent.postValue(
                    UIBizState.OnBizFailed(skuInfoResponse.responseError ?: ResponseError.UnKnownError())
                )
                return@launch
            }
            val steamAlreadyOwnData =
                steamOwnDeferred.await().takeSuccessful?.data as? BatchQuerySkuInSteamOwnResponse
            val gameSkuCountData =
                skuCountDataDeferred.await().takeSuccessful?.data as? BatchQuerySkuCountDataResponse
            // The merged list is stored before re-inflation so the rebuilt SKU list and later
            // count lookups use the new counts.
            preOrderBizData.updateSrcSkuIdCountList(mixingToPostSkuIdCountList)
            preOrderBizData.cashSubmitInflateSkuByJavaResponse(
                skuInfoResponse = skuInfoData,
                inSteamHasOwnResponse = steamAlreadyOwnData,
                skuCountDataResponse = gameSkuCountData
            )
            // The previous piece target is cleared so calcPieceCoupon below works from the merged
            // SKUs only.
            preOrderBizData.targetPieceCoupon = null

            val couponData = repository.fetchUserAvailableCoupon(orderArea)
                .takeSuccessful?.data as? SearchUserAvailableCouponResponse
            // Works like the coupon step in fetchPrimaryData, but a failed coupon fetch falls back
            // to inflateOptimalOrderCoupon, and receipts always pass true with no
            // autoReceiveGiftPackEvent.
            if (couponData == null) {
                preOrderBizData.inflateOptimalOrderCoupon()
            } else {
                preOrderBizData.inflateCouponData(couponData, true)
                    ?.takeIf { !it.hasOwn }
                    ?.also { coupon ->
                        val giftPackId = coupon.giftPackId?.takeIf { it.isNotBlank() }
                        val receivedResponse = if (coupon.isMemberCoupon) {
                            repository.receiveMemberCoupon(
                                CouponActionParams.createByTakeBenefit(
                                    coupon.benefitId.orEmpty(),
                                    if (coupon.isMemberPricingCoupon) coupon.couponId else null
                                )
                            )
                        } else if (giftPackId != null) {
                            repository.receiveGiftPackByJava(orderArea, giftPackId)
                        } else {
                            null
                        }
                        if (receivedResponse != null) {
                            val receivedData = receivedResponse.takeSuccessful?.data as? CouponReceivedResponse
                            if (receivedData != null) {
                                preOrderBizData.inflateCouponReceivedResponse(receivedData, true)
                            } else {
                                preOrderBizData.inflateOptimalOrderCoupon()
                            }
                        }
                    }
            }
            preOrderBizData.calcPieceCoupon()
            // Loading is hidden before refreshPreOrderMemberRelationData, which runs with its
            // default withLoading of true.
            loadingViewEvent.postValue(false)
            refreshPreOrderMemberRelationData()
            postPiecedCouponEvent.postValue(UIBizState.OnBizSuccess(Unit))
        }
    }

    /**
     * 用户手动选择优惠券，couponTicketId 为空时取消选券
     */
    fun handleOnUserSelectedCoupon(couponTicketId: String?) {
        // The flag is set first in all three cases. A ticket found locally is applied at once. A
        // non-blank ticket that is not found triggers a coupon refetch and a second lookup. A null
        // or blank ticket clears the coupon.
        hasManuallySelectCoupon = true
        val selectedCoupon = if (couponTicketId.isNullOrBlank()) {
            null
        } else {
            preOrderBizData.findCouponByTicketId(couponTicketId)
        }
        if (selectedCoupon != null) {
            preOrderBizData.changeSubmitCoupon(selectedCoupon)
            refreshPreOrderMemberRelationData()
            onDataUpdated.postValue(Unit)
        } else if (!couponTicketId.isNullOrBlank()) {
            viewModelScope.launch {
                loadingViewEvent.postValue(true)
                val couponsData =
                    repository.fetchUserAvailableCoupon(orderArea).takeSuccessful?.data as? SearchUserAvailableCouponResponse
                if (couponsData != null) {
                    // Passing false re-inflates the list without the optimal-coupon handling used
                    // elsewhere; the returned coupon is not used.
                    preOrderBizData.inflateCouponData(couponsData, false)
                    val resolvedCoupon = preOrderBizData.findCouponByTicketId(couponTicketId)
                    if (resolvedCoupon != null) {
                        preOrderBizData.changeSubmitCoupon(resolvedCoupon)
                        loadingViewEvent.postValue(false)
                        refreshPreOrderMemberRelationData()
                        onDataUpdated.postValue(Unit)
                    } else {
                        // When the ticket is still missing or the refetch fails, only loading is
                        // hidden and the previous coupon stays.
                        loadingViewEvent.postValue(false)
                    }
                } else {
                    loadingViewEvent.postValue(false)
                }
            }
        } else {
            preOrderBizData.changeSubmitCoupon(null)
            refreshPreOrderMemberRelationData()
            onDataUpdated.postValue(Unit)
        }
    }


    /**
     * 拉取积分抵扣信息
     */
    fun refreshPreOrderMemberRelationData(withLoading: Boolean = true) {
        // 请求前重置订单的积分使用数量
        preOrderBizData.resetOrderRelationPointUse()

        // The points usage reset above stays in place even when this request fails, since onFailed
        // is null and nothing restores it.
        launchApi(
            block = {
                val params = OrderActionParams.createByFetchSkuUsablePoints(
                    skuIdCountList = preOrderBizData.submitOrderSkuIdCountList,
                    couponTicketId = preOrderBizData.submitCoupon?.couponTicketId
                )
                repository.fetchPreOrderMemberRelationData(orderArea, params)
            },
            onSuccess = { response ->
                preOrderBizData.inflateMemberRelationData(response)
                onDataUpdated.postValue(Unit)
            },
            onFailed = null,
            withLoading = withLoading
        )
    }

    /**
     * 用户使用积分抵扣确认了
     */
    fun onPostPointUsageConfirmed() {
        // Returns without an update when no option is selected or member relation data has not
        // loaded.
        val selectedPointUseOption =
            preOrderBizData.pointUsageOptionList?.find { it.isSelected } ?: return

        (preOrderBizData.memberRelationData ?: return).run {
            // syncSelectionByOption runs first so selectUsagePoints reflects the chosen option
            // before the fallback test below.
            syncSelectionByOption(selectedPointUseOption)
            // 不使用积分或可用积分不足时，改选限额内可用的选项
            if (selectedPointUseOption.nonUse || selectUsagePoints < 1) {
                preOrderBizData.pointUsageOptionList?.forEach {
                    it.isSelected = false
                }
                preOrderBizData.pointUsageOptionList?.find {
                    it.limitedUsage
                }?.isSelected = true
            }
            // 用户选中了选项，但不是自定义时，将自定义输入数据置空
            val customOption = preOrderBizData.pointUsageOptionList?.find { it.customize }
            // The test uses the option chosen by the user, captured before the fallback, so a
            // custom choice keeps its input even when the selection moved to the limited option.
            if (!selectedPointUseOption.customize) {
                customOption?.resetInputCount()
            }
        }
        onDataUpdated.postValue(Unit)
    }

    /**
     * 用户处理收货地址后，更新页面
     *
     * @param addressId：被处理的收货地址Id
     * @param selected：是否选中了地址
     * @param updated：是否修改了地址
     * @param created：是否创建了新地址
     * @param deleted：是否移除了某一地址
     */
    fun onPostUserHandleAddress(
        addressId: String?,
        selected: Boolean = false,
        updated: Boolean = false,
        created: Boolean = false,
        deleted: Boolean = false
    ) {
        // A blank id, or a call with all four flags false, changes nothing.
        if (addressId.isNullOrBlank()) return
        if (selected || updated || created || deleted) {
            // A deletion is checked first, so it wins over the other flags. It clears the
            // selection only when the deleted address was the selected one, and does not refetch
            // the list.
            if (deleted) {
                if (preOrderBizData.submitAddress?.addressId == addressId) {
                    preOrderBizData.clearSubmitAddress()
                    onSelectedAddressUpdated.postValue(Unit)
                }
            } else if (updated && preOrderBizData.submitAddress?.addressId != addressId) {
                // 修改了非当前选中地址时，直接return
            } else {
                // Selecting, creating or editing the current address refetches the list and
                // applies it with this id; a failed fetch only hides loading.
                viewModelScope.launch {
                    loadingViewEvent.postValue(true)
                    val addressInfoData =
                        repository.queryUserAddressInfo().takeSuccessful?.data as? QueryUserAddressListResponse
                    if (addressInfoData != null) {
                        preOrderBizData.inflateAddressData(addressId, addressInfoData)
                        loadingViewEvent.postValue(false)
                        onSelectedAddressUpdated.postValue(Unit)
                    } else {
                        loadingViewEvent.postValue(false)
                    }
                }
            }
        }
    }

    /***
     * 查询结算商品的状态：
     * 绑定 Key 售罄信息，并筛选出处于秒杀活动中和预热中的结算商品
     */
    fun querySkuCheckoutStatusInfo() {
        // No loading view is shown and failures are not reported apart from the empty list posted
        // below.
        viewModelScope.launch {
            val response = repository.querySkuCheckoutStatusInfo(
                siteArea = preOrderBizData.submitSiteArea,
                params = OrderActionParams.createByFetchSkuCheckoutStatusInfo(
                    preOrderBizData.submitOrderSkuIdCountList
                )
            ).takeSuccessful?.data as? BatchQuerySkuCheckoutStatusInfoResponse
            // Each status is matched to a submit SKU by id; statuses with unknown ids are skipped.
            if (response != null) {
                // 将 preOrderBizData 中的SubmitSkuList 绑定上 GameKeySellout相关的信息
                preOrderBizData.submitSkuList.also { submitSkuList ->
                    response.forEach { status ->
                        submitSkuList.find {
                            it.skuId == status.skuId
                        }?.run {
                            // String.toBoolean is true only for "true" in any letter case, so a
                            // null or other value means not sold out.
                            val keySellout = status.keySaleOut?.toBoolean() == true
                            this.gameKeySellout = keySellout

                            // An unsold SKU gets 0. A sold-out SKU gets the parsed quantity when
                            // it is positive, so "3" gives 3, while "-1", "x" or null give 0.
                            this.overCountWhenGameKeySellout = if (!keySellout) {
                                0
                            } else {
                                status.overQuantityWhenKeySaleOut
                                    ?.toIntOrNull()
                                    ?.takeIf { it > 0 }
                                    ?: 0
                            }
                        }
                    }
                }

                (response.inProgressSecKilEventSkuIds()?.mapNotNull { skuId ->
                    preOrderBizData.submitSkuList.find {
                        it.skuId == skuId
                    }
                }?.sortedBy { it.skuId } ?: emptyList()) + (response.onPreSecKilEventSkuIds()
                    ?.mapNotNull { skuId ->
                        preOrderBizData.submitSkuList.find {
                            it.skuId == skuId
                        }
                    }?.sortedBy { it.skuId } ?: emptyList())
            } else {
                emptyList()
            }.also {
                // The list holds the SKUs for inProgressSecKilEventSkuIds sorted by skuId,
                // followed by those for onPreSecKilEventSkuIds sorted the same way. Unknown ids
                // are dropped, and a SKU listed in both appears twice.
                withSecKilEventSkuFound.postValue(it)
            }
        }
    }

}
