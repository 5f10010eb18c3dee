/*
 * Builds and updates the state of a product detail page for one SKU. fetchSkuPrimaryData stores
 * siteArea and skuId, fetches the product, sku, Java detail and price responses in parallel, and
 * checks the SKU type. It maps the responses into UI models on the shared pdpBizData object, then
 * starts a type-specific loader for extra data such as counts, seckill, coupons, reviews and
 * exchange records. User actions read the same pdpBizData, change it through the repository, and
 * report back on the LiveData and SingleLiveEvent streams: wish, cart, purchase, free receive,
 * sale attribute and count selection, and DLC checks. Most streams carry only Unit or a
 * UIBizState, so the new page state lives in pdpBizData. Actions use the skuId, siteArea and
 * productType that the primary load sets.
 */
package com.priritia.sonkwoandroid.pdp

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.GiftPackUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.findActivePriceBySkuId
import com.obnotro.base.dal.endpoints.forum.response.isGameProduct
import com.obnotro.base.dal.endpoints.forum.response.isRoundProduct
import com.obnotro.base.dal.endpoints.forum.response.isVirtualProduct
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.accountBuyLimitCount
import com.obnotro.base.dal.endpoints.main.response.isRoundProduct
import com.obnotro.base.dal.endpoints.main.response.physicalSkuInventoryCount
import com.obnotro.base.dal.endpoints.service.findSecKilEvent
import com.obnotro.base.work.UserManager
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.pdp.ui.bean.LuckyBagSkuGroupUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.PhysicalSkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.ProductDetailBottomBarUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCopyrightInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSaleAttrsUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import android.os.SystemClock
import com.obnotro.base.dal.endpoints.data.response.QueryCpsInviteCodeResponse
import com.obnotro.base.dal.endpoints.data.response.QueryCpsScaleBySkuResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.queryPiecedCouponFromGivenCoupons
import com.obnotro.base.dal.endpoints.main.response.allInSteamOwnSkuIds
import com.obnotro.base.dal.endpoints.main.response.findSkuCountDataById
import com.obnotro.base.dal.endpoints.main.response.skuInWish
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuActiveThemeConfigUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCpsInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuOffInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPublisherRecommendSlotUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPanelUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuTabPageInfoUIData
import kotlin.jvm.internal.Ref
import com.obnotro.base.dal.endpoints.forum.QuerySkuHistoryPriceParams
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationCommunityUIData
import com.obnotro.base.dal.endpoints.forum.response.getAllUserIdList
import com.priritia.sonkwoandroid.pdp.ui.bean.LuckyBagExchangedUIData
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionResponseJava
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.ShareActionParams
import com.obnotro.base.dal.endpoints.forum.response.DetailSkuModel
import com.obnotro.base.dal.endpoints.main.response.ProductSkuModel
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemStatusEnum
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemUIData
import org.greenrobot.eventbus.EventBus
import com.obnotro.base.dal.endpoints.forum.response.inProgressSecKilEventSkuIds
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.isInSale
import com.obnotro.base.dal.endpoints.service.supportCash
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.priritia.sonkwoandroid.pdp.ui.bean.GameDLCBuyDialogUIData
import android.app.Application
import com.obnotro.base.dal.endpoints.forum.response.getAnyValidPaymentMethodValue
import com.obnotro.base.dal.endpoints.forum.response.getCompletedStatus

// View model of the product detail page. It holds the lazily created repositories and
// the live-data event streams that the page observes, each exposed through a read-only accessor.
class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object {
        /**
         * skuSubmitOrder compares error.code with the same literal written inline, so changing
         * this constant alone does not change that comparison.
         */
        const val ERROR_CODE_HAS_ALREADY_ORDERED = "60410"
        //方案赠送的卡密回调 0-~ 6~
        @ReceiveJS
        const val ORDER_EVENT_SCHEME_CARD = 1
    }

    /**
     * Built on first access. The fetches and actions below that call repository all share this
     * single instance.
     */
    internal val repository: ProductDetailRepository by lazy {
        ProductDetailRepository()
    }

    internal val authAccountRepository: AuthAccountRepository by lazy {
        AuthAccountRepository()
    }

    /**
     * Mutable state shared by the whole page. fetchSkuPrimaryData writes siteArea and skuId into
     * it before anything else. Every loader writes its mapped UI models here, and every action
     * reads the current SKU, type, selected count and coupons from here. The Unit events below
     * carry no payload, so an observer has to read this object to see what changed.
     */
    val pdpBizData: PDPBizDataV2 by lazy {
        PDPBizDataV2()
    }

    /** 成功获取SKU类型数据 */
    val onSkuTypeFound: SingleLiveEvent<Unit> by lazy {
        // Posted once all primary responses have been accepted and the four detail fields are
        // stored. This comes before the price and the type-specific UI models are built, so only
        // productType and the raw details are ready at that point.
        SingleLiveEvent()
    }

    /** 成功获取SKU主要数据 */
    val onSkuPrimaryDataFound: MutableLiveData<Unit> by lazy {
        // A plain MutableLiveData, unlike the SingleLiveEvent streams around it, so it keeps its
        // last value for new observers. It is posted at the end of each type branch of the primary
        // load and again at the end of fetchGameSkuAdditionalData.
        MutableLiveData()
    }

    /** 获取SKU主要数据失败的结果  */
    val onSkuPrimaryDataFailed: SingleLiveEvent<ResponseError> by lazy {
        // Carries the error of the first primary or lucky bag config response that came back
        // without data. It falls back to UnKnownError when that response has no error, and also
        // when the SKU type is not game, virtual, round or a valid presumed round product.
        SingleLiveEvent()
    }

    /** 成功获取SKU详细数据 */
    val onSkuDataUpdate: MutableLiveData<Unit> by lazy {
        // Also a plain MutableLiveData. It is posted at the end of fetchGameSkuAdditionalData, and
        // twice in fetchLuckyBagSkuAdditionalData: once before and once after the exchange records
        // are applied.
        MutableLiveData()
    }

    /** 获取模版数据完成 */
    val onTemplateDataFinished: SingleLiveEvent<Unit> by lazy {
        // Posted only by fetchGameSkuAdditionalData, after every extra game request has been
        // awaited and applied.
        SingleLiveEvent()
    }

    /** 购买栏更新 */
    val onBottomBarUpdate: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }

    /** 价格信息更新 */
    val onPriceKitUpdate: SingleLiveEvent<Unit> by lazy {
        // Posted after pdpBizData.updatePriceKit runs, once the optimal coupon and the active
        // theme config have been applied in the game extra-data load.
        SingleLiveEvent()
    }

    /** SKU 属性选择数据更新 */
    val onSaleAttrSelectionUpdate: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }

    /** SKU切换事件 */
    val onSkuSwitchedEvent: SingleLiveEvent<String> by lazy {
        // Carries the non-blank target SKU id from switchSku. Nothing in this class reloads data
        // for it, so the observer decides how to load the new SKU.
        SingleLiveEvent()
    }

    /** 用户领取礼包事件 */
    val userReceiveGiftPackResult: SingleLiveEvent<UIBizState<GiftPackUIData>> by lazy {
        SingleLiveEvent()
    }

    /** 自动领取专享优惠结果 */
    val autoReceiveGiftPackEvent: SingleLiveEvent<UIBizState<Pair<CouponSkuCalculator.OptimalCoupon, Boolean>>> by lazy {
        SingleLiveEvent()
    }

    /** 添加到愿望单结果 */
    val wishActionResult: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }

    /** 加入购物车结果 */
    val cartActionResult: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }

    /** 加入cash购买事件 */
    val cashPurchaseEvent: SingleLiveEvent<UIBizState<ToCashPurchaseBean>> by lazy {
        SingleLiveEvent()
    }

    /** DLC可购买检查结果 */
    val dlcPurchasableEvent: SingleLiveEvent<DlcPurchasableCheckResult> by lazy {
        // Posted only through postDlcPurchasableResult, which also clears the loading view that
        // checkDlcPurchasable turned on.
        SingleLiveEvent()
    }

    /** 跳转凑单 */
    val toPieceTargetCouponEvent: SingleLiveEvent<UIBizState<CouponSkuCalculator.OptimalCoupon>> by lazy {
        SingleLiveEvent()
    }

    /** 免费商品领取事件 */
    val freeReceiveEventEvent: SingleLiveEvent<FreeReceiveBean> by lazy {
        // Posted only through postSkuFreeReceiveResult, on both the success and the failure
        // outcomes of the free receive flow.
        SingleLiveEvent()
    }

    /** 盲盒 - 检查是否已拥有商品 */
    val luckyBagCheckOwnResult: SingleLiveEvent<UIBizState<List<PLPItemUIData>>> by lazy {
        SingleLiveEvent()
    }

    /** 盲盒 - 检查是否进入兑换专区 */
    val luckyBagCheckToExchangeHallResult: SingleLiveEvent<LuckyBagCheckToExchangeHallResult> by lazy {
        SingleLiveEvent()
    }

    /** 盲盒 - 秒杀购买 */
    val luckyBagSecKilBuyEvent: SingleLiveEvent<UIBizState<PLPItemUIData>> by lazy {
        SingleLiveEvent()
    }

    /** 盲盒 - 参与秒杀 */
    val luckyBagJoinSecKilEvent: SingleLiveEvent<SecKilEventUIData> by lazy {
        SingleLiveEvent()
    }

    /** 游戏 - 参与秒杀 */
    val gameJoinSecKilEvent: SingleLiveEvent<SecKilEventUIData> by lazy {
        SingleLiveEvent()
    }

    /** 购买提交订单 */
    val purchaseSubmitOrderEvent: SingleLiveEvent<UIBizState<ToRNOrderPaymentBean>> by lazy {
        SingleLiveEvent()
    }

    /** 存在待支付订单 */
    val hasOrderToPayEvent: SingleLiveEvent<String> by lazy {
        // Carries the error message when a virtual order submit fails with the already-ordered
        // code. The same failure is also posted to purchaseSubmitOrderEvent.
        SingleLiveEvent()
    }

    /** SKU历史价格数据 */
    val skuHistoryPriceDataEvent: SingleLiveEvent<UIBizState<Boolean>> by lazy {
        // OnBizSuccess(true) means history data was inflated into pdpBizData. OnBizSuccess(false)
        // covers a null body or an exception while inflating. OnBizFailed carries the request
        // error.
        SingleLiveEvent()
    }

    /** 社区资讯帖子 */
    val communityNewsPostEvent: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }

    /** 社区主题贴 */
    val communityThemePostEvent: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }

    // Loads the primary data of one SKU: fetches the product, SKU and price responses in
    // parallel, fills the page state for its SKU type, and then loads the coupon and extra data.
    fun fetchSkuPrimaryData(skuId: String, siteArea: SiteAreaEnum) {
        // Stored before the coroutine starts, so the restart for round products and all later
        // actions see the SKU being loaded, even while its requests are still in flight.
        pdpBizData.siteArea = siteArea
        pdpBizData.skuId = skuId

        // All four requests start at once. The price result is awaited only after the type check,
        // so its request overlaps with validating the other three.
        viewModelScope.launch {
            val spuRespDef = this.async {
                fetchSpuDeferred(this@ProductDetailViewModel, siteArea, skuId)
            }
            val skuDetailRespDef = this.async {
                fetchSkuDeferred(this@ProductDetailViewModel, siteArea, skuId)
            }
            val findPriceRespDef = this.async {
                fetchSalePriceDeferred(this@ProductDetailViewModel, siteArea, skuId)
            }
            val findSkuDetailRespDefJava = this.async {
                fetchSkuDetailJavaDeferred(this@ProductDetailViewModel, siteArea, skuId)
            }

            // Declared without initializers. Each if/else below assigns each one exactly once,
            // which Kotlin's definite-assignment check enforces.
            val spuResp: BaseProductRubyResponse<*>?
            val skuResp: SkuDetailRubyResponse?
            val spuDetailResp: SkuDetailJavaResponse?

            val spuRespTmp = spuRespDef.await()
            val skuDetailRespTmp = skuDetailRespDef.await()
            val spuDetailRespTmpJava = findSkuDetailRespDefJava.await()

            // Each primary response has three outcomes. A null response leaves its data null and
            // the load goes on. A response whose takeSuccessful data is null posts its error and
            // ends the load. A successful response supplies its data.
            if (spuRespTmp != null) {
                val spuWrap = spuRespTmp.takeSuccessful?.data
                if (spuWrap == null){//请求基础信息失败
                    onSkuPrimaryDataFailed.postValue(spuRespTmp.responseError ?: ResponseError.UnKnownError())
                    return@launch
                }
                spuResp = spuWrap
            } else {
                spuResp = null
            }

            if (skuDetailRespTmp != null) {
                val skuWrap = skuDetailRespTmp.takeSuccessful?.data
                if (skuWrap == null) {
                    onSkuPrimaryDataFailed.postValue(skuDetailRespTmp.responseError ?: ResponseError.UnKnownError())
                    return@launch
                }
                skuResp = skuWrap
            } else {
                skuResp = null
            }

            if (spuDetailRespTmpJava != null){
                val spuWrap = spuDetailRespTmpJava.takeSuccessful?.data
                if (spuWrap == null){
                    onSkuPrimaryDataFailed.postValue(spuDetailRespTmpJava.responseError ?: ResponseError.UnKnownError())
                    return@launch
                } else {
                    spuDetailResp = spuWrap
                }
            } else {
                spuDetailResp = null
            }

            // The Java product detail is nested in the Java sku detail, so it is null whenever
            // that response is null.
            val spuDetailJavaResp = spuDetailResp?.productDetail

            // Two validation paths. If pdpBizData already presumes a round SKU, only the product
            // and sku responses matter, and the product must be round. Otherwise the Java detail
            // decides: game and virtual pass, and round sets the presumption and restarts the
            // whole load in a new coroutine while this one ends. Example: a round SKU first
            // reaches isRoundProduct() on the Java detail, then the second run passes through
            // spuResp.isRoundProduct.
            val isValidSkuType = if (pdpBizData.presumedToBeRoundSku) {
                spuResp != null && skuResp != null &&
                        spuResp.isRoundProduct
            } else {
                when {
                    spuDetailResp == null -> false
                    spuDetailResp.isGameProduct() -> true
                    spuDetailResp.isVirtualProduct() -> true
                    spuDetailResp.isRoundProduct() -> {
                        pdpBizData.presumedToBeRoundSku = true
                        fetchSkuPrimaryData(pdpBizData.skuId, pdpBizData.siteArea)
                        return@launch
                    }
                    else -> false
                }
            }

            // Reached for a null Java detail, an unknown product kind, or a presumed round SKU
            // whose responses are missing or not round.
            if (!isValidSkuType) {
                onSkuPrimaryDataFailed.postValue(ResponseError.UnKnownError())
                return@launch
            }

            // All four fields are overwritten, with null where a response was null, so details
            // from a previously loaded SKU do not linger. productType is read only after these
            // assignments.
            pdpBizData.productDetail = spuResp
            pdpBizData.skuDetail = skuResp
            pdpBizData.productDetailJava = spuDetailJavaResp
            pdpBizData.skuDetailJava = spuDetailResp

            val skuTypeOption = pdpBizData.productType

            // The price result is applied right after this post and only when it succeeds. On a
            // null or failed price response, nowSalePrice keeps whatever value it held before.
            onSkuTypeFound.postValue(Unit)

            //更新现价
            findPriceRespDef.await()?.let { priceResp ->
                priceResp.takeSuccessful?.let { priceWrap ->
                    pdpBizData.nowSalePrice = priceWrap.data?.findActivePriceBySkuId(skuId)
                }
            }

            // Only the ROUND branch passes nowSalePrice directly to a mapper. The other branches
            // and the bottom bars read pdpBizData.optSalePrice. Each branch returns, and any other
            // productType ends the load silently.
            when (skuTypeOption) {
                // Game pages are built from the Java detail only. After posting found,
                // fetchGameSkuAdditionalData starts its own coroutine, so this one ends without
                // waiting for the extra data.
                SkuTypeOption.GAME -> {
                    if (spuDetailResp == null) return@launch
                    pdpBizData.bannerUIData = SkuBannerUIData.mapFromSkuDetailJava(spuDetailResp)
                    pdpBizData.basicInfoUIData = SkuBasicInfoUIData.mapFromGameSkuDetailJava(spuDetailResp, spuDetailJavaResp)
                    pdpBizData.priceUIData = SkuPriceUIData.mapFromSkuDetailJava(SkuTypeOption.GAME, skuId, siteArea.key, spuDetailResp)
                    // Depends on priceUIData assigned on the line above. The event becomes null
                    // when no seckill special price is found or the price model has no skuData.
                    pdpBizData.secKilEvent = spuDetailResp.specialPriceList?.findSecKilEvent?.let {
                        pdpBizData.priceUIData?.skuData?.let { it1 ->
                            SecKilEventUIData.mapFromSkuSpecialPrice(it1, it)
                        }
                    }
                    pdpBizData.headlineTipUIData = SkuHeadlineTipUIData.mapFromSkuDetailJava(spuDetailResp)
                    pdpBizData.configRequirementUIData = SkuConfigRequiresUIData.mapFromSkuDetailJava(spuDetailJavaResp)
                    pdpBizData.copyrightUIData = SkuCopyrightInfoUIData.mapFromSkuDetailJava(spuDetailResp)
                    pdpBizData.relationSkuListUIData = SkuRelationSkuListUIData.mapFromSkuDetailJava(skuId, siteArea.key, spuDetailResp)
                    pdpBizData.introductionUIData = SkuIntroductionUIData.mapFromSkuDetailJava(spuDetailResp)
                    // The buy limit comes from the Java detail here. Ownership and remaining
                    // counts are filled in later by the extra-data load.
                    pdpBizData.skuCountUIData.updateBuyLimit(spuDetailResp)
                    pdpBizData.bottomBarUIData = ProductDetailBottomBarUIData.mapFromSkuDetailJava(SkuTypeOption.GAME,siteArea, skuId, spuDetailResp, pdpBizData.optSalePrice)

                    onSkuPrimaryDataFound.postValue(Unit)

                    fetchGameSkuAdditionalData(skuId, siteArea)
                    return@launch
                }
                // Virtual pages get no extra-data loader. The inventory request suspends this
                // coroutine before any UI model is built, because the bottom bar mapping below
                // reads skuCountUIData.
                SkuTypeOption.VIRTUAL -> {
                    if (spuDetailResp == null) return@launch

                    pdpBizData.skuCountUIData.updateBuyLimit(spuDetailResp)

                    //更新库存
                    val respVirtualStock = repository.fetchVirtualSkuInventory(siteArea, skuId)
                    // A failed inventory request is skipped. The count data then holds only the
                    // buy limit set above.
                    respVirtualStock.takeSuccessful?.data?.let { stock ->
                        pdpBizData.skuCountUIData.updateVirtualSkuInventoryInfo(stock)
                    }

                    //初始化组件数据
                    pdpBizData.bannerUIData = SkuBannerUIData.mapFromVirtualSkuDetail(spuDetailResp)
                    pdpBizData.priceUIData = SkuPriceUIData.mapFromVirtualSkuDetail(SkuTypeOption.VIRTUAL, skuId, siteArea.key, spuDetailResp)
                    pdpBizData.basicInfoUIData = SkuBasicInfoUIData.mapFromVirtualSkuDetail(spuDetailResp)
                    pdpBizData.saleAttrGroupUIData = SkuSaleAttrsUIData.mapFromSkuDetail(spuDetailResp)
                    pdpBizData.richTextUIData = SkuRichTextUIData.mapFromSkuDetailJava(spuDetailResp)
                    // Built from skuCountUIData, so it reflects both the buy limit and any
                    // inventory applied above.
                    pdpBizData.bottomBarUIData = ProductDetailBottomBarUIData.mapFromVirtualSkuDetail(SkuTypeOption.VIRTUAL,siteArea, skuId, spuDetailResp, pdpBizData.skuCountUIData)

                    onBottomBarUpdate.postValue(Unit)
                    onSkuPrimaryDataFound.postValue(Unit)
                    return@launch
                }
                // Round pages use only the product and sku responses, which the presumed-round
                // path guarantees are non-null.
                SkuTypeOption.ROUND -> {
                    if (skuResp == null || spuResp == null) return@launch
                    //更新数量选择器数据
                    val buyLimitCount = skuResp.accountBuyLimitCount ?: 9900
                    val purchaseCount = skuResp.physicalSkuInventoryCount ?: 99
                    pdpBizData.skuCountUIData = SkuCountUIData(1, buyLimitCount, 1, purchaseCount)
                    pdpBizData.bannerUIData = SkuBannerUIData.mapFromPhysicalSnapshot(skuId, spuResp)
                    pdpBizData.priceUIData = SkuPriceUIData.mapFromSkuDetail(SkuTypeOption.ROUND,skuId, siteArea.key, skuResp, spuResp, pdpBizData.nowSalePrice)
                    pdpBizData.basicInfoUIData = SkuBasicInfoUIData.mapFromPhysicalSkuDetail(skuResp, spuResp)
                    pdpBizData.saleAttrGroupUIData = SkuSaleAttrsUIData.mapFromPhysicalSkuDetail(spuResp, skuId)
                    pdpBizData.physicalRichTextUIData = PhysicalSkuRichTextUIData.mapFromSkuDetailRuby(spuResp)
                    pdpBizData.bottomBarUIData = ProductDetailBottomBarUIData.mapFromSkuDetail(SkuTypeOption.ROUND,siteArea, skuId, skuResp, spuResp, pdpBizData.optSalePrice)

                    // Coupons come from one of two sources, chosen by the login state read at each
                    // check. Guests get the hall gift packs and logged-in users get their own
                    // coupons. Both requests start before either is awaited.
                    val defJobHallGiftPacks = if (!UserManager.isLogin()) {
                        async {
                            fetchHallGiftPacksDeferred(
                                this@ProductDetailViewModel,
                                siteArea
                            )
                        }
                    } else {
                        null
                    }
                    val defJobUserAvailableCoupon = if (UserManager.isLogin()) {
                        async {
                            fetchUserAvailableCouponDeferred(
                                this@ProductDetailViewModel,
                                siteArea
                            )
                        }
                    } else {
                        null
                    }

                    // Guest path. The optimal coupon is computed for one unit at optSalePrice,
                    // with an empty category when productType is null. A failed request leaves
                    // optimalCoupon unchanged.
                    defJobHallGiftPacks?.await()?.let { bean ->
                        bean.takeSuccessful?.data?.let { giftPacks ->
                            pdpBizData.hallGiftPacksJava = giftPacks
                            val price = pdpBizData.optSalePrice
                            val optimalCoupon = giftPacks.queryOptCouponWithGivenSku(
                                listOf(
                                    CouponSkuCalculator.Sku(
                                        pdpBizData.productType?.cate?:"", siteArea, skuId, price
                                    )
                                )
                            )
                            if (optimalCoupon != null) {
                                // Coupons taken from gift packs always get hasOwn set to false.
                                // Coupons from the user's own list keep whatever the calculator
                                // returned.
                                optimalCoupon.hasOwn = false
                                pdpBizData.optimalCoupon = optimalCoupon
                            } else {
                                pdpBizData.optimalCoupon = null
                            }
                        }
                    }

                    // A null user coupon job means the guest path was taken, so the bar is
                    // finalized here. The bottom bar event is posted before found.
                    if (defJobUserAvailableCoupon == null) {
                        pdpBizData.updateBottomBar()

                        onBottomBarUpdate.postValue(Unit)
                        onSkuPrimaryDataFound.postValue(Unit)
                        return@launch
                    }

                    // The user's list is replaced as a whole, only on success. A failed request
                    // keeps the previous list and optimalCoupon.
                    defJobUserAvailableCoupon.await()?.let { bean ->
                        bean.takeSuccessful?.data?.let { accountCouponList ->
                            pdpBizData.userAvailableCouponList.clear()
                            pdpBizData.userAvailableCouponList.addAll(accountCouponList)

                            val price = pdpBizData.optSalePrice
                            val optimalCoupon = pdpBizData.userAvailableCouponList.queryOptCouponWithGivenSku(
                                listOf(
                                    CouponSkuCalculator.Sku(
                                        pdpBizData.productType?.cate?:"", siteArea, skuId, price
                                    )
                                )
                            )
                            if (optimalCoupon != null) {
                                pdpBizData.optimalCoupon = optimalCoupon
                            } else {
                                pdpBizData.optimalCoupon = null
                            }
                        }
                    }

                    pdpBizData.updateBottomBar()

                    onBottomBarUpdate.postValue(Unit)
                    onSkuPrimaryDataFound.postValue(Unit)

                    return@launch
                }
                // The lucky bag config request suspends here and is required. Unlike the virtual
                // inventory, a missing config fails the whole primary load.
                SkuTypeOption.LUCKY_BAG -> {
                    if (spuDetailResp == null) return@launch
                    val configResponse = repository.fetchLuckyBagConfig(siteArea, skuId)
                    val luckyBagConfig = configResponse.takeSuccessful?.data
                    if (luckyBagConfig == null) {
                        onSkuPrimaryDataFailed.postValue(configResponse.responseError ?: ResponseError.UnKnownError())
                        return@launch
                    }
                    pdpBizData.luckyBagConfig = luckyBagConfig
                    pdpBizData.bannerUIData = SkuBannerUIData.mapFromLuckyBagConfig(luckyBagConfig)
                    pdpBizData.luckyBagSkuGroupUIData = LuckyBagSkuGroupUIData.mapFromLuckyBagDetail(luckyBagConfig)
                    pdpBizData.luckyBagNoticeUIData = SkuRichTextUIData.mapFromLuckyBagDetail(luckyBagConfig)
                    pdpBizData.bottomBarUIData = ProductDetailBottomBarUIData.mapFromSkuDetailJava(SkuTypeOption.LUCKY_BAG, siteArea,skuId, spuDetailResp, pdpBizData.optSalePrice)

                    // 创建盲盒专用的秒杀活动数据
                    pdpBizData.secKilEvent = spuDetailResp.specialPriceList?.findSecKilEvent?.let {
                        pdpBizData.bottomBarUIData?.skuData?.let { it1 ->
                            SecKilEventUIData.mapFromSkuSpecialPrice(it1, it)
                        }
                    }

                    onSkuPrimaryDataFound.postValue(Unit)
                    // Starts a separate coroutine, so this load ends right after found is posted.
                    fetchLuckyBagSkuAdditionalData(skuId, siteArea)
                    return@launch
                }
                else -> return@launch
            }
        }
    }

    //<editor-fold desc="fetchAdditionalData">

    // Loads the extra data for a game SKU in one coroutine: it starts the requests, then applies each result.
    fun fetchGameSkuAdditionalData(skuId: String, siteArea : SiteAreaEnum) {
        // Every request is started before any is awaited. Login-only requests are null for guests,
        // and ?.await() skips their steps. Results are then applied one after another, and the
        // bottom bar is rebuilt twice: once after the counts, and once after the coupons and
        // theme.
        viewModelScope.launch {
            // 发了请求, 调了接口, 都算成功. 该数据不存在, 是业务正常情况, 不影响block
            val skuCountDataDeferred = if (UserManager.isLogin()) async { fetchSkuCountData(siteArea,skuId) } else null
            val pointBackBySkuDeferred = if (UserManager.isLogin()) async { fetchPointBackBySku(siteArea,skuId) } else null
            val steamOwnedDeferred = if (UserManager.isLogin()) async { fetchSteamHasOwn(siteArea,skuId) } else null
            val skuAddedWishDeferred = if (UserManager.isLogin()) async { fetchHasAddedWish(siteArea,skuId) } else null

            //秒杀开始
            val secKilTimeStamp = Ref.LongRef()
            val secKilRequestBeginTime = Ref.LongRef()
            // Called with true here and with no argument later. The seckill request starts only if
            // this first check returns true, and hasSecKil records whether it did.
            val skuSecKilDataDeferred = if (pdpBizData.hasInProgressSecKilInfo(true)) //秒杀
                async {
                    fetchSkuSecKilEvent(siteArea,skuId, secKilTimeStamp, secKilRequestBeginTime)
                } else null
            val hasSecKil = skuSecKilDataDeferred != null

            val hallLiftPackDeferred =
                if (!UserManager.isLogin()) { //未登录才请求礼包
                    async { fetchHallGiftPacks(siteArea) }
                } else null

            //秒杀结束
            val couponFilteredBySecKil = UserManager.isLogin() && hasSecKil
            var couponsFilteredByHallGiftPackDeferred = if (UserManager.isLogin() && !couponFilteredBySecKil) { //已登录才请求券
                async { fetchUserAvailableCoupon(siteArea) }
            } else null

            val activeThemeConfigDeferred = async{ ActiveThemeConfigDeferred(this@ProductDetailViewModel, siteArea, skuId)() }

            val recommendSlotByPublisherDeferred2 = async { fetchPublisherRecommendSlot(siteArea) }

            val steamPlayerInfoDeferred = async { fetchSteamPlayerInfo(siteArea,skuId) }

            val myHardwareConfigDeferred = if (UserManager.isLogin()) async { fetchMyHardwareVsSku(siteArea,skuId) } else null

            val skuReviewDeferred = async { fetchSkuReviewInfo(siteArea,skuId) }

            val cpsScaleDeferred = async { fetchCpsRate(siteArea,skuId) }

            // Zero or negative ids are dropped, and without an id no invite code is requested.
            val userId = MainActivity.userInfo?.id?.takeIf { it > 0 }
            val cpsInviteCodeDeferred = if (UserManager.isLogin() && userId != null) async { fetchCpsInviteCode(siteArea,userId) } else null

            val ratingRankInfoDeferred = async { fetchInRankingInfo(siteArea,skuId) }

            val steamSimilarGameDeferred = async { fetchSteamSimilarGame(siteArea,skuId) }

            // Uses .let on a possibly null value rather than ?.let, so the block also runs for a
            // null response. It looks up pdpBizData.skuId, not the skuId argument, and hands the
            // found model or null to run.
            skuCountDataDeferred?.await()?.takeSuccessful?.data.let {
                val cur = pdpBizData.skuId
                if (it != null) {
                    it.findSkuCountDataById(cur)
                } else {
                    null
                }
            }.run {
                val countUIData = pdpBizData.skuCountUIData
                var updated = false
                if (this != null) {
                    countUIData.updateBySkuCountDataModel(this)
                    pdpBizData.hasOwn = countUIData.getHasPurchased()
                    updated = true
                }
                // Used for guests, for failed requests, and when the response has no entry for the
                // current SKU.
                if (!updated) countUIData.tryUpdateUserRemainingPurchasableCountByDef()
            }
            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)

            // The Steam ownership list is replaced only on success. A guest or a failed request
            // leaves it as it was.
            val skuId2InSteamOwnInfo = steamOwnedDeferred?.await()?.takeSuccessful?.data
            if(skuId2InSteamOwnInfo!=null){
                pdpBizData.inSteamOwnSkuIdList.clear()
                pdpBizData.inSteamOwnSkuIdList.addAll(skuId2InSteamOwnInfo.allInSteamOwnSkuIds)
            }

            val skuAddedWish = skuAddedWishDeferred?.await()?.takeSuccessful?.data
            if(skuAddedWish!=null){
                pdpBizData.hasAddedWish = skuAddedWish.skuInWish(skuId)
            }

            //<editor-fold desc="秒杀事件处理">
            val skuSecKil = skuSecKilDataDeferred?.await()?.takeSuccessful?.data
            // Event count data is requested only for logged-in users and only when the event has
            // an id. That request suspends here before the event is built.
            if (skuSecKil != null) {
                val secKilEventModel = skuSecKil
                val secKilEventCountInfo = skuSecKil.secKilEventId?.takeIf { UserManager.isLogin() }?.let {
                    repository.querySecKilEventCountData(siteArea,it).takeSuccessful?.data
                }
                // The two refs are passed to fetchSkuSecKilEvent and read only after its result is
                // awaited. Server time is the first ref plus the local time elapsed since the
                // second. Example: 1,000,000 + (800 − 500) gives 1,000,300, which is passed on as
                // a string.
                val secKilRequestDuration = SystemClock.elapsedRealtime() - secKilRequestBeginTime.element
                val curSecKilServerTime = secKilTimeStamp.element + secKilRequestDuration //当前秒杀时间 服务器时间
                pdpBizData.secKilEvent =
                    pdpBizData.priceUIData?.skuData?.let { sku ->
                        SecKilEventUIData.mapFromSkuDetail(
                            sku,
                            secKilEventModel,
                            curSecKilServerTime.toString(),
                            secKilEventCountInfo
                        )
                    }
            }

            // 秒杀数据返回后再次确认, 秒杀已不在进行中时补请求券
            if (!pdpBizData.hasInProgressSecKilInfo() && couponFilteredBySecKil) {
                // The first check may have seen seckill info that has since ended. In that case
                // the held-back coupon request starts now. Because the var is reassigned, the
                // await further down picks up this new job.
                couponsFilteredByHallGiftPackDeferred = async { fetchUserAvailableCoupon(siteArea) }
            }

            // Guests lose any pieced coupon target. For logged-in users it is set only when their
            // coupon response succeeds below.
            if(!UserManager.isLogin()) pdpBizData.pieceTargetCoupon = null

            val skuCategory = pdpBizData.productType?.cate ?: ""
            val skuSalePrice = pdpBizData.optSalePrice
            // Coupon math for the page uses one unit of the current SKU at optSalePrice. The
            // category is empty when productType is null.
            val defSkuList = listOf(CouponSkuCalculator.Sku(skuCategory,siteArea,skuId, skuSalePrice))
            val hallGiftPack2 = hallLiftPackDeferred?.await()?.takeSuccessful?.data
            if (hallGiftPack2 != null) {
                pdpBizData.hallGiftPacksJava = hallGiftPack2
                // Gift-pack coupons always have hasOwn cleared, as in the primary round load. Only
                // guests reach this branch.
                pdpBizData.optimalCoupon = hallGiftPack2.queryOptCouponWithGivenSku(defSkuList)?.apply { hasOwn = false }
            }

            //<editor-fold desc="计算默认单品可用的优惠券">
            val couponsFilteredByHallGiftPack = couponsFilteredByHallGiftPackDeferred?.await()?.takeSuccessful?.data
            // The optimal coupon is computed first. The first user coupon whose couponId matches
            // it is then passed to the pieced-coupon query, or null when there is no optimal
            // coupon. On a failed request, optimalCoupon and pieceTargetCoupon keep their earlier
            // values.
            if (couponsFilteredByHallGiftPack != null) {
                pdpBizData.userAvailableCouponList.clear()
                pdpBizData.userAvailableCouponList.addAll(couponsFilteredByHallGiftPack)
                pdpBizData.optimalCoupon = pdpBizData.userAvailableCouponList.queryOptCouponWithGivenSku(defSkuList)
                val couponSkuList = pdpBizData.userAvailableCouponList
                val optimalCoupon = pdpBizData.optimalCoupon
                val couponId = optimalCoupon?.couponId
                val targetCouponModel: UserAvailableCouponBean? =
                    if (optimalCoupon != null && couponId != null) { pdpBizData.userAvailableCouponList.firstOrNull { item -> item.couponId == couponId } }
                    else { null }

                pdpBizData.pieceTargetCoupon = couponSkuList.queryPiecedCouponFromGivenCoupons(skuCategory, defSkuList, targetCouponModel)
            }
            //</editor-fold>

            val activeThemeConfig = activeThemeConfigDeferred.await().takeSuccessful?.data
            if (activeThemeConfig != null) {
                pdpBizData.activeThemeConfig = SkuActiveThemeConfigUIData.mapFromSkuDetail(activeThemeConfig)
            }
            // The price kit and bottom bar are refreshed only after the coupon and theme results
            // are applied, because both read optimalCoupon.
            pdpBizData.updatePriceKit()
            onPriceKitUpdate.postValue(Unit)
            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)
            //</editor-fold>

            val publisherRecommendSlot = recommendSlotByPublisherDeferred2.await()?.takeSuccessful?.data
            // The recommend slot is mapped with an empty publisher id when pdpBizData has none.
            if (publisherRecommendSlot != null) {
                pdpBizData.publisherRecommendSlotUIData = SkuPublisherRecommendSlotUIData.mapFromSkuDetail(
                    pdpBizData.publisherId ?: "",
                    publisherRecommendSlot
                )
            }

            // An existing steam panel is kept and only created when absent. Leaving Steam
            // activation clears it, so the review and player info below inflate it only when it
            // exists.
            if(pdpBizData.inSteamActivation){ //在steam激活
                if(pdpBizData.steamPanelUIData==null){ //空 生成默认值
                    pdpBizData.steamPanelUIData = SkuSteamPanelUIData(
                        skuStatus =  pdpBizData.skuState,
                        skuHasSupportedBuyWay =  pdpBizData.hasSupportedBuyWay,
                        isGameDLC = pdpBizData.isGameDLC)
                }
            }else{
                pdpBizData.steamPanelUIData = null
            }


            // Review info feeds the tab page even when there is no steam panel.
            val skuReviewInfo = skuReviewDeferred.await().takeSuccessful?.data
            if (skuReviewInfo != null) {
                pdpBizData.tabPageInfoUIData = SkuTabPageInfoUIData.mapFromGameSkuDetail(skuReviewInfo)
                pdpBizData.steamPanelUIData?.inflateReviewInfo(skuReviewInfo)
            }

            val skuPlayerInfo = steamPlayerInfoDeferred.await().takeSuccessful?.data
            if (skuPlayerInfo != null) {
                pdpBizData.steamPanelUIData?.inflatePlayerInfo(skuPlayerInfo)
            }

            // A mapped comparison is used when the hardware response is present and maps to a
            // value. Otherwise it falls back to defaultHardwareVsData, which is also the path for
            // guests. Both paths read configRequirementUIData from the primary load.
            val myHardwareConfig: SkuMyHardwareVsSkuUIData? = myHardwareConfigDeferred?.await()?.takeSuccessful?.data
                .run {
                    if (this != null) {
                        SkuMyHardwareVsSkuUIData.mapFromSkuDetail2(
                            this,
                            pdpBizData.configRequirementUIData
                        )
                            ?: SkuMyHardwareVsSkuUIData.defaultHardwareVsData(pdpBizData.configRequirementUIData)
                    } else {
                        SkuMyHardwareVsSkuUIData.defaultHardwareVsData(pdpBizData.configRequirementUIData)
                    }
                }
            pdpBizData.myHardwareVsSkuUIData = myHardwareConfig

            // CPS info is built only when the scale response succeeds. The invite code is optional
            // and is null for guests or users without a positive id.
            val skuCpsData: QueryCpsScaleBySkuResponse? = cpsScaleDeferred.await().takeSuccessful?.data

            if (skuCpsData != null) {
                val skuSalePrice2 = pdpBizData.optSalePrice
                val sourceModel: QueryCpsInviteCodeResponse? = cpsInviteCodeDeferred?.await()?.takeSuccessful?.data
                pdpBizData.cpsInfoUIData = SkuCpsInfoUIData.mapFromSkuDetail(skuId, siteArea,
                    skuSalePrice2, skuCpsData, sourceModel)
            }

            // A successful response is passed through even when its data is null. Only a failed
            // response skips the ranking tag update.
            val ratingRankInfo = ratingRankInfoDeferred.await().takeSuccessful
            if (ratingRankInfo != null) {
                pdpBizData.basicInfoUIData?.updateRankingTag(ratingRankInfo.data)
            }

            val steamSimilarInfo = steamSimilarGameDeferred.await().takeSuccessful?.data
            if (steamSimilarInfo != null) {
                pdpBizData.relationSkuListUIData?.inflateSteamSimilarGame(steamSimilarInfo)
            }

            //按登录态把券数据同步到关联商品模块
            if (UserManager.isLogin()) {
                // Related items get the user's coupon list when logged in, and the stored hall
                // gift packs otherwise. The gift packs may be null if their request failed.
                pdpBizData.relationSkuListUIData?.onReceiveCouponData(userAvailableCoupons = pdpBizData.userAvailableCouponList)
            } else {
                pdpBizData.relationSkuListUIData?.onReceiveCouponData(pdpBizData.hallGiftPacksJava)
            }

            // The point-back result is awaited only when the column is supported, and it is null
            // for guests. When the column is not supported, the column data is cleared.
            pdpBizData.offInfoUIData = if(!pdpBizData.offInfoColumnSupport) null else {
                val skuPointBackInfo = pointBackBySkuDeferred?.await()?.takeSuccessful?.data
                SkuOffInfoUIData.mapFromGameSkuDetail(pdpBizData, skuPointBackInfo, UserManager.isLogin())
            }

            // The found event is posted again so the page re-renders with the full game data,
            // after the data and template events.
            onSkuDataUpdate.postValue(Unit)
            onTemplateDataFinished.postValue(Unit)
            onSkuPrimaryDataFound.postValue(Unit)
        }
    }

    //</editor-fold>

    fun fetchSkuHistoryPriceData() {
        // Query with the tab covering the most days
        val longestTimeRangeTabEnum =
            pdpBizData.historyPriceTabList.reduceOrNull { acc, timeRangeTabEnum ->
                if (acc.days < timeRangeTabEnum.days) {
                    // Keeps the tab with the most days, and the earlier tab on a tie. Example:
                    // tabs of 30, 90 and 365 days give 365, and one request is made for that
                    // range.
                    timeRangeTabEnum
                } else {
                    acc
                }
            }
        // An empty tab list gives null, so no request is made and no event is posted.
        longestTimeRangeTabEnum?.let {
            launchApi(
                block = {
                    val params = QuerySkuHistoryPriceParams(pdpBizData.skuId, days = it.days)
                    repository.fetchSkuHistoryPriceById(pdpBizData.siteArea, params)
                },
                onSuccess = { responseData ->
                    kotlin.runCatching {
                        // Any exception while inflating is caught and reported as
                        // OnBizSuccess(false), the same as a null body, rather than as a failure.
                        responseData?.let {
                            pdpBizData.inflateSkuHistoryPriceData(it)
                            skuHistoryPriceDataEvent.postValue(UIBizState.OnBizSuccess(true))
                        } ?: kotlin.run {
                            skuHistoryPriceDataEvent.postValue(UIBizState.OnBizSuccess(false))
                        }
                    }.onFailure {
                        skuHistoryPriceDataEvent.postValue(UIBizState.OnBizSuccess(false))
                    }
                },
                onFailed = { error, _ ->
                    skuHistoryPriceDataEvent.postValue(UIBizState.OnBizFailed(error))
                }
            )
        }
    }

    /**
     * Does nothing unless at least one flag is set. Only withNews is passed to the fetch. On
     * success, news takes priority: when both flags are true only news is updated and posted. The
     * failure handler gets both flags.
     */
    fun fetchRelatedCommunityPost(
        withNews: Boolean = false,
        withTheme: Boolean = false,
        withLoading: Boolean = true
    ) {
        if (withNews || withTheme) {
            launchApi(
                block = { com.priritia.sonkwoandroid.pdp.fetchRelatedCommunityPost(this@ProductDetailViewModel, withNews) },
                onSuccess = { data ->
                    val finalRelationData =
                        pdpBizData.relationCommunityData ?: SkuRelationCommunityUIData.newIns()
                            .also {
                                // The community data holder is created and stored on the first
                                // success only. Later calls reuse the same instance.
                                pdpBizData.relationCommunityData = it
                            }
                    // 更新社区数据
                    if (withNews) {
                        finalRelationData.updateCommunityNewsPost(data)
                        communityNewsPostEvent.postValue(UIBizState.OnBizSuccess(Unit))
                    } else if (withTheme) {
                        finalRelationData.updateCommunityThemePost(data)
                        communityThemePostEvent.postValue(UIBizState.OnBizSuccess(Unit))
                    }
                },
                onFailed = { error, url ->
                    handleRelatedCommunityPostFailure(this@ProductDetailViewModel, withNews, withTheme, error, url)
                },
                withLoading = withLoading
            )
        }
    }

    // Loads the extra data for a lucky bag SKU: sku counts, secKil events, hall gift
    // packs, coupons and exchange records, then pushes the results to the page state.
    fun fetchLuckyBagSkuAdditionalData(skuId: String, siteArea: SiteAreaEnum) {
        // Same order as the game loader: start the requests, apply counts, then seckill, then the
        // held-back coupon request, then coupons. After that it posts and finally applies exchange
        // records, which need a second round of user lookups.
        viewModelScope.launch {
            // 1.请求sku购买信息
            val skuCountLike = if (UserManager.isLogin()) {
                async {
                    fetchSkuCountData(siteArea, skuId)
                }
            } else {
                null
            }

            // 2.请求sku关联秒杀场次信息
            val requestSecKilCountDataStartTime = Ref.LongRef()
            val requestSecKilCountDataEndTime = Ref.LongRef()

            // The same seckill pre-check as the game loader. Its result decides whether a
            // logged-in user's coupon request is held back.
            val secKilEventModelLike = if (pdpBizData.hasInProgressSecKilInfo(true)) {
                async {
                    fetchSkuSecKilEvent(
                        siteArea,
                        skuId,
                        requestSecKilCountDataStartTime,
                        requestSecKilCountDataEndTime
                    )
                }
            } else {
                null
            }

            // 3.请求会场礼包信息
            val hallGiftPackLike = if (!UserManager.isLogin()) {
                async {
                    fetchHallGiftPacks(siteArea)
                }
            } else {
                null
            }

            // 4.未登录不请求用户优惠券信息，关联秒杀场次后不请求用户优惠券信息
            val associateSecKil = secKilEventModelLike != null
            // True only for logged-in users whose SKU has seckill info. It is used again after the
            // seckill result, to decide whether to start the coupon request then.
            val skipUserAvailableCoupon = UserManager.isLogin() && associateSecKil
            var userAvailableCoupons = if (UserManager.isLogin() && !skipUserAvailableCoupon) {
                async {
                    fetchUserAvailableCoupon(siteArea)
                }
            } else {
                null
            }

            // 5.请求交换记录
            val exchangedInfoLike = async {
                fetchExchangedInfo(siteArea, skuId)
            }

            // region 获取拥有数量
            val skuCountDataModel = skuCountLike?.await()
                ?.takeSuccessful?.data?.let {
                    // Looks up the current pdpBizData.skuId in the batch response.
                    it.findSkuCountDataById(pdpBizData.skuId)
                }
            // hasOwn is updated only when count data exists. Otherwise the remaining purchasable
            // count is filled by the default rule.
            if (skuCountDataModel != null) {
                pdpBizData.skuCountUIData.apply {
                    updateBySkuCountDataModel(
                        skuCountDataModel
                    )
                }.also {
                    pdpBizData.hasOwn = it.getHasPurchased()
                }
            } else {
                pdpBizData.skuCountUIData.tryUpdateUserRemainingPurchasableCountByDef()
            }
            // endregion

            // region 获取秒杀场次
            val secKilEventModel = secKilEventModelLike?.await()
                ?.takeSuccessful?.data
            if (secKilEventModel != null) {
                // Count data for the event is requested only for logged-in users. The request
                // suspends here before the event is built.
                val secKilEventId = secKilEventModel
                    .secKilEventId
                    ?.takeIf { UserManager.isLogin() }
                var batchQueryEventCountData = if (secKilEventId != null) {
                    repository.querySecKilEventCountData(
                        siteArea,
                        secKilEventId
                    ).takeSuccessful?.data
                } else {
                    null
                }
                // 秒杀场次数据更新
                val requestSecKilCountDataTimeCosted =
                    requestSecKilCountDataStartTime.element +
                            (SystemClock.elapsedRealtime() - requestSecKilCountDataEndTime.element)

                // Built from the bottom bar's skuData, as in the lucky bag primary branch. It
                // stays null if the bar has no skuData.
                pdpBizData.secKilEvent =
                    pdpBizData.bottomBarUIData?.skuData?.let { skuDetail ->
                        SecKilEventUIData.mapFromSkuDetail(
                            skuDetail,
                            secKilEventModel,
                            requestSecKilCountDataTimeCosted.toString(),
                            batchQueryEventCountData
                        )
                    }
            }
            // endregion

            // region 请求登录后的可用优惠券
            // The request skipped for a seckill SKU is made once no seckill is in progress.
            if (!pdpBizData.hasInProgressSecKilInfo()
                && skipUserAvailableCoupon
            ) {
                userAvailableCoupons = async {
                    fetchUserAvailableCoupon(siteArea)
                }
            }
            // endregion

            val skuModelList = listOf(
                CouponSkuCalculator.Sku(
                    pdpBizData.productType?.cate ?: "", siteArea, skuId, pdpBizData.optSalePrice
                )
            )
            // region 获取可用优惠券：会场礼包
            hallGiftPackLike?.await()
                ?.takeSuccessful?.data?.also { couponList ->
                    couponList.queryOptCouponWithGivenSku(
                        skuModelList
                    )?.also {
                        // Unlike the game and round loaders, the gift pack list is not stored in
                        // hallGiftPacksJava here. Only the optimal coupon is kept.
                        it.hasOwn = false
                        pdpBizData.optimalCoupon = it
                    } ?: run {
                        pdpBizData.optimalCoupon = null
                    }
                }
            // endregion

            // region 获取可用优惠券：登录后
            userAvailableCoupons?.await()
                ?.takeSuccessful?.data?.also { couponList ->
                    pdpBizData.userAvailableCouponList.apply {
                        clear()
                        addAll(couponList)
                    }
                    pdpBizData.userAvailableCouponList.queryOptCouponWithGivenSku(
                        skuModelList
                    )?.also {
                        // A successful but empty match sets optimalCoupon to null. A failed
                        // request keeps the previous value.
                        pdpBizData.optimalCoupon = it
                    } ?: run {
                        pdpBizData.optimalCoupon = null
                    }
                }
            // endregion

            // 最后更新底栏UI
            pdpBizData.updateBottomBar()
            // Posted before the exchange records, so the page can render the bar without waiting
            // for the user lookups.
            onBottomBarUpdate.postValue(Unit)
            onSkuDataUpdate.postValue(Unit)

            // 更新兑换记录
            exchangedInfoLike.await()
                .takeSuccessful?.data?.also { exchangedInfo ->
                    exchangedInfo.getAllUserIdList()
                        ?.takeIf {
                            // User info is requested only for a non-empty id list. The async is
                            // awaited immediately, so the call runs one step at a time. If the
                            // lookup fails, the records are still mapped below, just without user
                            // info.
                            it.isNotEmpty()
                        }
                        ?.let {
                            async {
                                queryUserInfo(it)
                            }
                        }
                        ?.await()
                        ?.takeSuccessful?.data?.also { userInfoList ->
                            // 匹配用户信息
                            exchangedInfo.exchangedInfoList?.forEach { record ->
                                userInfoList.firstOrNull { userInfo ->
                                    userInfo.userId == record.leftUserId
                                }?.also {
                                    // Each side of a record takes the first user whose id matches.
                                    // Sides with no match keep their current user info.
                                    record.leftUserInfo = it
                                }
                                userInfoList.firstOrNull { userInfo ->
                                    userInfo.userId == record.rightUserId
                                }?.also {
                                    record.rightUserInfo = it
                                }
                            }
                        }
                }?.also { exchangedInfo ->
                    pdpBizData.luckyBagExchangedUIData = LuckyBagExchangedUIData.mapFromLuckyBagDetail(
                        exchangedInfo
                    )
                }
            // Posted even when the exchange request failed, in which case luckyBagExchangedUIData
            // keeps its previous value.
            onSkuDataUpdate.postValue(Unit)
        }
    }

    /**
     * Uses only the logged-in user's coupon list, with one Sku per item. An unknown area key is
     * treated as ABROAD. processDlcDialogData calls it with the selected DLC and base.
     */
    fun calcOptimalCoupon(skuList: List<PLPItemUIData>): CouponSkuCalculator.OptimalCoupon? {
        val userCoupon = pdpBizData.userAvailableCouponList

        return userCoupon.queryOptCouponWithGivenSku(
            skuList.map {
                CouponSkuCalculator.Sku(
                    skuCate = it.skuType.cate,
                    siteArea = SiteAreaEnum.parseKey(it.area) ?: SiteAreaEnum.ABROAD,
                    skuId = it.skuId,
                    calcSalePrice = it.salePrice
                )
            }
        )
    }

    /**
     * 根据当前选中的数量，计算当前商品适合叠加的优惠券
     */
    private fun calcOptimalCouponAsNowSkuBySelectedCount(): CouponSkuCalculator.OptimalCoupon? {
        // Zero or negative counts are treated as 1. Example: a count of 3 builds three identical
        // Sku entries, so coupon thresholds are checked against three units.
        val count = pdpBizData.skuCountUIData.nowSelectCount.takeIf { it > 0 } ?: 1
        val skuList = (0 until count).map {
            CouponSkuCalculator.Sku(
                skuCate = pdpBizData.productType?.cate ?: "",
                siteArea = pdpBizData.siteArea,
                skuId = pdpBizData.skuId,
                calcSalePrice = pdpBizData.optSalePrice
            )
        }
        // Guests use the stored hall gift packs and get null when there are none. Gift-pack
        // results have hasOwn cleared.
        return if (UserManager.isLogin()) {
            pdpBizData.userAvailableCouponList.queryOptCouponWithGivenSku(skuList = skuList)
        } else {
            pdpBizData.hallGiftPacksJava?.queryOptCouponWithGivenSku(skuList = skuList)?.apply {
                hasOwn = false
            }
        }
    }


    fun wishAction(addToWish: Boolean = false, removeFromWish: Boolean) {
        // Both flags false does nothing. If both are true, the request uses addToWish and the
        // state is set to added.
        if (!addToWish && !removeFromWish) return
        val skuId = pdpBizData.skuId
        launchApi(
            block = { WishAction(addToWish, this@ProductDetailViewModel, skuId)() },
            onSuccess = { _ ->
                pdpBizData.hasAddedWish = when {
                    addToWish -> true
                    removeFromWish -> false
                    else -> pdpBizData.hasAddedWish
                }
                pdpBizData.updateBottomBar()
                onBottomBarUpdate.postValue(Unit)
                wishActionResult.postValue(UIBizState.OnBizSuccess(Unit))
            },
            onFailed = { error, _ ->
                wishActionResult.postValue(UIBizState.OnBizFailed(error))
            },
        )
    }

    /**
     * 加入购物车操作
     *
     * @param addToCart 是否加入购物车
     * @param dlcPurchase DLC 的选购信息
     */
    fun cartAction(addToCart: Boolean = false, dlcPurchase: DlcPurchaseBean? = null) {
        // Game pages go to cartActionJava before the addToCart check, so the game rules apply
        // there. For other pages, a false addToCart returns without a request.
        if (pdpBizData.isGame) {
            cartActionJava(addToCart, dlcPurchase)
            return
        }
        if (!addToCart) return
        val skuList = when {
            pdpBizData.isGameBASE -> listOf(pdpBizData.skuId)
            pdpBizData.isGameDLC -> {
                when {
                    // A DLC added alone sends just the current SKU. Otherwise the selection list
                    // from dlcPurchase is sent, and a missing selection returns with no event.
                    dlcPurchase?.currentGameDlcOnly == true -> listOf(pdpBizData.skuId)
                    else -> dlcPurchase?.allSelectedSkuList ?: return
                }
            }
            pdpBizData.isRound -> listOf(pdpBizData.skuId)
            else -> return
        }
        val param = when {
            pdpBizData.isGame -> CartActionParams(
                addToCart,
                gameSkuIds = skuList,
            )
            // Round products send the selected count with the SKU list. Any other page type
            // returns without a request.
            pdpBizData.isRound -> CartActionParams(
                addToCart,
                skuCount = pdpBizData.skuCountUIData.nowSelectCount,
                roundSkuIds = skuList
            )
            else -> return
        }
        launchApi(
            block = { repository.cartAction(pdpBizData.siteArea, param) },
            onSuccess = { _: CartActionResponse ->
                pdpBizData.hasAddedCart = when {
                    // After success, DLC pages count as in the cart only if the selection contains
                    // the current SKU. Round pages reset the flag to false.
                    pdpBizData.isGameBASE -> addToCart
                    pdpBizData.isGameDLC -> {
                        when {
                            dlcPurchase?.currentGameDlcOnly == true -> addToCart
                            else -> dlcPurchase?.allSelectedSkuList?.contains(pdpBizData.skuId) == true
                        }
                    }
                    pdpBizData.isRound -> false
                    else -> pdpBizData.hasAddedCart
                }
                pdpBizData.updateBottomBar()
                onBottomBarUpdate.postValue(Unit)
                cartActionResult.postValue(UIBizState.OnBizSuccess(Unit))
            },
            onFailed = { error, _ ->
                cartActionResult.postValue(UIBizState.OnBizFailed(error))
            },
        )
    }

    /**
     * Only additions are sent. On a base game or DLC page, success marks the in-cart count changed
     * and rebuilds the bar. An over-limit error marks the count as limited before the failure is
     * posted.
     */
    fun cartActionJava(addToCart: Boolean, dlcPurchase: DlcPurchaseBean? = null) {
        if (!addToCart) return
        val skuList = when {
            pdpBizData.isGameBASE -> listOf(pdpBizData.skuId)
            pdpBizData.isGameDLC -> {
                when {
                    dlcPurchase?.currentGameDlcOnly == true -> listOf(pdpBizData.skuId)
                    else -> dlcPurchase?.allSelectedSkuList ?: return
                }
            }
            else -> return
        }
        val param = when {
            pdpBizData.isGame -> CartActionParamsJava.createByAddCartGame(
                gameSkuIds = skuList,
            )
            else -> return
        }
        launchApi(
            block = {
                repository.cartActionJava(
                    pdpBizData.siteArea,
                    param
                )
            },
            onSuccess = { _: CartActionResponseJava ->
                when {
                    pdpBizData.isGameBASE || pdpBizData.isGameDLC
                            || pdpBizData.isGameDLC && (dlcPurchase?.currentGameDlcOnly == true
                            || dlcPurchase?.allSelectedSkuList?.contains(pdpBizData.skuId) == true) -> {
                        pdpBizData.skuCountUIData.inCartCountChanged(true)

                        pdpBizData.updateBottomBar()
                        onBottomBarUpdate.postValue(Unit)
                        cartActionResult.postValue(UIBizState.OnBizSuccess(Unit))
                    }
                    else -> cartActionResult.postValue(UIBizState.OnBizSuccess(Unit))
                }
            },
            onFailed = { error, _ ->
                if (error is ResponseError.AddCartOverCountLimit) {
                    pdpBizData.skuCountUIData.inCartCountChanged(toLimitedCount = true)
                    pdpBizData.updateBottomBar()
                    onBottomBarUpdate.postValue(Unit)
                }
                cartActionResult.postValue(UIBizState.OnBizFailed(error))
            },
        ) {
            false
        }
    }

    // <editor-fold desc="接入分享">
    fun reportShare() {
        // Fire-and-forget: no loading view, the success result is ignored, and no failure handler
        // is passed.
        launchApi(
            block = {
                repository.reportShare(
                    ShareActionParams.createShareSkuParams(
                        pdpBizData.skuId,
                        pdpBizData.siteArea.key
                    )
                )
            },
            onSuccess = {},
            withLoading = false
        )
    }

    // </editor-fold>

    fun markBottomBarWaiting(toTimePoint: Long) {
        // The bar is told to wait until the given time point, then the change is posted so the
        // page redraws it.
        pdpBizData.bottomBarUIData?.markWaitingTo(toTimePoint)
        onBottomBarUpdate.postValue(Unit)
    }

    /* #region 礼包 领取礼包 */ /*--------------------------------------------*/
    @Deprecated("v6.16.0 UI改版 领券UI入口已取消，此方法废弃")
    fun userReceiveGiftPack(target: GiftPackUIData) {
        // Sends the gift pack id for the page's site area. On success the same target object is
        // posted back.
        launchApi(
            block = {
                repository.receiveGiftPackByJava(pdpBizData.siteArea, target.giftPackId)
            },
            onSuccess = {
                userReceiveGiftPackResult.postValue(UIBizState.OnBizSuccess(target))
            },
            onFailed = { error, _ ->
                userReceiveGiftPackResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }
    /* #endregion 礼包 领取礼包 */ /*-------------------------------------------*/

    /* #region 购买 */ /*--------------------------------------------*/

    /**
     * 购买当前商品
     * @param dlcPurchase 仅对dlc时有用，表示选中的底包和赠品
     */
    fun skuPurchase(dlcPurchase: DlcPurchaseBean? = null) {
        // Guests get no event, so the caller must handle login before calling.
        if (!UserManager.isLogin()) {
            return
        }

        if (pdpBizData.isGame) {
            val isGameBase = pdpBizData.isGameBASE
            val isGameDlc = pdpBizData.isGameDLC
            // An event counts only while seckill is still in progress. In that case the page is
            // asked to join the seckill and no cash purchase starts.
            val secKillEventUIData = pdpBizData.secKilEvent?.takeIf {
                pdpBizData.hasInProgressSecKilInfo()
            }
            if (secKillEventUIData != null) {
                gameJoinSecKilEvent.postValue(secKillEventUIData)
                return
            } else {
                if (isGameBase) {
                    processGameBaseCashPay()
                } else if (isGameDlc && dlcPurchase != null) {
                    processGameDlcCashPay(dlcPurchase)
                }
            }

        } else if (pdpBizData.isLuckyBag) {
            val secKillEventUIData = pdpBizData.secKilEvent?.takeIf {
                pdpBizData.hasInProgressSecKilInfo()
            }
            if (secKillEventUIData != null) {
                luckyBagJoinSecKilEvent.postValue(secKillEventUIData)
            } else {
                processSimpleCashPurchase()
            }
        } else if (pdpBizData.isRound) {
            // Virtual products do not buy here. They order through skuSubmitOrder.
            processSimpleCashPurchase()
        } else if (pdpBizData.isVirtual) {
            // 虚拟商品购买走独立流程
        }

    }

    /**
     * Acts only on virtual products. A missing category or a missing count on purchaseSku returns
     * silently. The count sent is the one on purchaseSku, not pdpBizData's.
     */
    fun skuSubmitOrder(purchaseSku: PLPItemUIData) {
        if (pdpBizData.isVirtual) {
            // 对于虚拟商品购买需要确认商品总数
            val category = pdpBizData.category ?: return
            purchaseSku.skuCount?.let { skuCount ->
                val nowSelectCount = skuCount.nowSelectCount

                launchApi(
                    block = {
                        repository.virtualPurchaseSubmitOrderJava(
                            siteArea = pdpBizData.siteArea,
                            params = OrderActionParams.createByVirtualPurchaseSubmitOrderJava(
                                siteArea = pdpBizData.siteArea,
                                skuId = pdpBizData.skuId,
                                orderType = SubmitOrderTypeEnum.ONE_CLICK_ORDER.type,
                                skuCate = category,
                                count = nowSelectCount
                            )
                        )
                    },
                    onSuccess = { bean ->
                        if (bean != null && !bean.orderId.isNullOrBlank()) {
                            // Success needs a non-blank orderId. A null bean or a blank id is
                            // posted as an UnKnownError failure.
                            purchaseSubmitOrderEvent.postValue(
                                UIBizState.OnBizSuccess(
                                    ToRNOrderPaymentBean(
                                        orderId = bean.orderId as String,
                                        skuType = pdpBizData.productType ?: return@launchApi,
                                        skuIds = listOf(pdpBizData.skuId),
                                        skuArea = pdpBizData.siteArea,
                                        totalAmount = purchaseSku.totalAmount
                                    )
                                )
                            )
                        } else {
                            purchaseSubmitOrderEvent.postValue(
                                UIBizState.OnBizFailed(
                                    ResponseError.UnKnownError()
                                )
                            )
                        }
                    },
                    onFailed = { error, _ ->
                        if (error.code == "60410") { // 下单时用户有虚拟商品且未支付
                            // For this code both events are posted: the message first, then the
                            // failure.
                            hasOrderToPayEvent.postValue(error.msg)
                        }
                        purchaseSubmitOrderEvent.postValue(
                            UIBizState.OnBizFailed(
                                error
                            )
                        )
                    }
                )
            }
        }
    }

    val skuNoticeClickEvent: ObnotroEventLiveData<Unit> = ObnotroEventLiveData()


    /**
     * Negative error codes are ignored. For a successful purchase the page state is updated first.
     * The lucky bag ownership check runs only the first time this SKU appears, because
     * hasLuckyBagOwn is set before the check.
     */
    val onSkuPurchasedListener:
            (Int, List<Pair<String, Int>>) -> Unit =
        { errorCode: Int, purchaseSkuAndCountList: List<Pair<String, Int>> ->
            if (errorCode >= 0) {
                onReceiveSkuHasPurchased(purchaseSkuAndCountList)
                val luckyBagIds = checkLuckyBagPurchased(purchaseSkuAndCountList)
                if (pdpBizData.hasLuckyBagOwn.not() && luckyBagIds.isNotEmpty()) {
                    pdpBizData.hasLuckyBagOwn = true
                    checkLuckyBagSkuOwn()
                }
            }
        }

    // Ids among a purchase broadcast that are this lucky bag itself (empty for other products).
    private fun checkLuckyBagPurchased(purchaseSkuAndCountList: List<Pair<String, Int>>): List<String> {
        if (!pdpBizData.isLuckyBag) return emptyList()
        // Returns the current skuId once for each matching pair. Example: [("a",1),("b",2)] on
        // page "a" gives ["a"].
        return purchaseSkuAndCountList.map { it.first }.filter { it == pdpBizData.skuId }
    }

    // 方案
    private var schemeId: String? = null


    /**
     * 免费领取事件回调
     */
    private fun postSkuFreeReceiveResult(result: FreeReceiveBean) {
        // Set directly rather than posted, which LiveData allows only on the main thread. The
        // callers run in viewModelScope, whose default dispatcher is the main one.
        loadingViewEvent.value = false
        if (result.receiveSuccess) {
            try {
                // On success the received ids and counts are broadcast on the default EventBus
                // with type 0. Any exception from posting is caught and ignored, and the result
                // event is still posted.
                EventBus.getDefault().post(
                    PaySuccessBean(
                        type = 0,
                        id = ArrayList<String>().apply { addAll(result.freeReceiveSkuIds) },
                        idCountList = result.freeReceiveSkuIdCountList.map { it }
                    )
                )
            } catch (e: Exception) {

            }
        }
        freeReceiveEventEvent.postValue(result)
    }

    /**
     * DLC购买可行性检查结果回调
     */
    private fun postDlcPurchasableResult(result: DlcPurchasableCheckResult) {
        loadingViewEvent.value = false
        dlcPurchasableEvent.postValue(result)
    }

    /**
     * Only SKUs in the lucky bag group whose area key equals ABROAD are checked, and only against
     * the ABROAD site. The check also needs the local config list to attach entries. Any missing
     * input returns without an event.
     */
    fun checkLuckyBagSkuOwn() {
        if (!pdpBizData.isLuckyBag) return
        val luckyBagGroupUIData = pdpBizData.luckyBagSkuGroupUIData ?: return
        val skuList = luckyBagGroupUIData.skuList ?: return
        val luckyBagSkuIds = skuList.filter {
            it.area.equals(SiteAreaEnum.ABROAD.key)
        }.mapNotNull { it.skuId }
        if (luckyBagSkuIds.isEmpty()) return

        val localLuckyBagConfigUIData = pdpBizData.luckyBagConfig ?: return
        val localLuckyBagSkuList = localLuckyBagConfigUIData.luckyBagSkuList ?: return

        launchApi(
            block = {
                repository.queryLuckyBagSkuOwn(siteArea = SiteAreaEnum.ABROAD, skuIdList = luckyBagSkuIds)
            },
            onSuccess = { ownList ->
                val uiList = ownList?.filter {
                    // An item counts as owned if either flag is set. The local config entry with
                    // the same skuId is attached, items that cannot be mapped are dropped, and a
                    // null response becomes an empty success.
                    it.hasObnotroOwn || it.hasSteamOwn
                }?.map { ownItem ->
                    ownItem.luckyBagSku = localLuckyBagSkuList.find {
                        it.skuId == ownItem.skuId
                    }
                    ownItem
                }?.mapNotNull { item ->
                    val mappedUIData = PLPItemUIData.mapFromLuckyBagCheckOwn(item) ?: return@mapNotNull null
                    mappedUIData
                } ?: listOf()
                luckyBagCheckOwnResult.postValue(UIBizState.OnBizSuccess(data = uiList))
            },
            onFailed = { responseError, _ ->
                luckyBagCheckOwnResult.postValue(UIBizState.OnBizFailed(error = responseError))
            }
        )
    }

    /**
     * 幸运工具猴礼品码兑换到大厅
     */
    fun handleLuckyBagToExchangeHall() {
        // Lucky bag pages only, and only for logged-in users. The mapping of the response uses
        // pdpBizData as well as the response.
        if (!pdpBizData.isLuckyBag) return
        if (!UserManager.isLogin()) return
        launchApi(
            block = {
                repository.queryLuckyBagKeyAndExchangedInfo(pdpBizData.siteArea, skuId = pdpBizData.skuId)
            },
            onSuccess = { keyInfoResp ->
                val orderGameItemData = LuckyBagCheckToExchangeHallResult.mapOrderGameItemListFromResponse(response = keyInfoResp, pdpBizData = pdpBizData)
                luckyBagCheckToExchangeHallResult.postValue(
                    LuckyBagCheckToExchangeHallResult(
                        orderGameList = orderGameItemData
                    )
                )
            },
            onFailed = { responseError, _ ->
                luckyBagCheckToExchangeHallResult.postValue(
                    LuckyBagCheckToExchangeHallResult(
                        errorInfo = responseError
                    )
                )
            }
        )
    }
    /**
     * 选中销售属性组
     * 1. 计算出选中某个销售属性item的时候对其他属性item的sku库存判定
     * 2. 选中的同组的其他属性item也有可能重新选择 eg 70周年纪念版3商品12 ==> 70周年纪念版6 商品24
     * 3. 选定后根据销售属性组组合 获取对应的sku信息并切换页面sku
     */
    fun processSaleAttrClicked(attrItem: SaleAttrItemUIData) {
        // Transitions by status. A selectable item clears its own group, an unselectable item
        // clears every group, and an already selected item changes nothing and posts nothing.
        when (attrItem.status) {
            SaleAttrItemStatusEnum.SELECTABLE -> {//可选
                pdpBizData.saleAttrGroupResetSelected(attrItem.groupId)
            }
            SaleAttrItemStatusEnum.UN_SELECTABLE -> {//不可选
                pdpBizData.allSaleAttrGroupResetSelected()
            }
            SaleAttrItemStatusEnum.SELECTED -> {//已选中
                //无需任何操作
                return
            }
            else -> {}
        }
        // Set after the reset so the reset cannot clear it. The combined selection below then
        // includes this item.
        attrItem.status = SaleAttrItemStatusEnum.SELECTED//已选中
        //若是实物商品或活动商品的sku切换
        when {
            // Round and virtual pages look up the SKU for the full selection. With no match the
            // SKU is not switched, but the selection state is still updated and posted.
            pdpBizData.isRound -> {
                val skuPhysical: ProductSkuModel? =
                    pdpBizData.matchingPhysicalSkuByGivenSaleAttrItemIds(
                        pdpBizData.allSelectedSkuSaleAttrItemIds
                    )
                skuPhysical?.let {
                    //切换sku
                    switchSku(skuPhysical.skuId)
                }
            }
            pdpBizData.isVirtual -> {
                //若是虚拟商品的sku切换
                val skuIdOptional: DetailSkuModel? =
                    pdpBizData.matchingSkuByGivenSaleAttrItemIds(
                        pdpBizData.allSelectedSkuSaleAttrItemIds
                    )
                skuIdOptional?.let {
                    //切换sku
                    switchSku(it.skuId)
                }
            }
        }
        pdpBizData.updateSaleAttrSelection()
        onSaleAttrSelectionUpdate.postValue(Unit)
    }

    /**
     * 选中内容发生变化的时候，除了选中内容的UI以外；还需要改变的UI有
     *   1. 金额集合
     *   2. 福利说明
     *   3. 底栏购买按钮更新
     */
    fun processSelectCountChanged(count: Int) {
        // Only round and virtual pages use the count. Only round recomputes the coupon for the new
        // count, so virtual pages keep their current optimalCoupon.
        if (!pdpBizData.isRound && !pdpBizData.isVirtual) return
        pdpBizData.skuCountUIData.nowSelectCount = count
        // 活动sku需要更新优惠券状态
        if(pdpBizData.isRound){
            pdpBizData.optimalCoupon = calcOptimalCouponAsNowSkuBySelectedCount()
        }
        pdpBizData.updateBottomBar()
        onBottomBarUpdate.postValue(Unit)
    }

    /**
     * 收到sku被购买的广播后需要做的事
     * 1. 是否终生买断改为true
     * 2. 重置购买数量
     * 3. 更新购买按钮文案
     */
    fun onReceiveSkuHasPurchased(purchasedSkuIdCountList: List<Pair<String, Int>>) {
        // Ignored until the Java detail, any lucky bag config and the bottom bar are loaded. Round
        // and virtual pages are ignored entirely.
        if (pdpBizData.skuDetailJava == null) return
        if (pdpBizData.isLuckyBag && pdpBizData.luckyBagConfig == null) return
        if (pdpBizData.bottomBarUIData == null) return
        if (pdpBizData.isRound) return
        if (pdpBizData.isVirtual) return

        // Only the first pair for the current SKU is applied, and its count is passed to the count
        // data.
        purchasedSkuIdCountList.firstOrNull { it.first == pdpBizData.skuId }?.let {
            val boughtCount = it.second
            pdpBizData.hasOwn = true
            pdpBizData.hasBoughtByThisTime = true
            pdpBizData.skuCountUIData.onPostSkuPurchased(boughtCount)

            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)
        }


    }

    /**
     * 校验当前DLC能否购买：需要本体时查询本体的拥有情况、可售状态和秒杀活动，
     * 然后发布校验结果或交给 processDlcDialogData 处理。
     */
    fun checkDlcPurchasable(action: DlcActionEnum) {
        // Guests and non-DLC pages return with no event and no loading view.
        if (!UserManager.isLogin()) {
            return
        }
        val basePdp = pdpBizData
        if (!basePdp.isGameDLC) {
            return
        }
        val baseRequired = basePdp.baseRequired
        val dlcSkuId = pdpBizData.skuId


        // 不需要本体时不需要展示dialog 也不需要购买校验
        if (!baseRequired) {
            // Without a required base, the DLC alone is added to the cart or bought at once. No
            // check result is posted.
            when (action) {
                DlcActionEnum.ADD_CART -> {
                    cartAction(true, DlcPurchaseBean.currentOnly())
                }
                DlcActionEnum.CASH_BUY -> {
                    skuPurchase(DlcPurchaseBean.currentOnly())
                }
                else -> return
            }
            return
        }

        // 需要本体时 先查询steamOwn 如果即将要购买steam拥有的本体，也不需要展示dialog, 也不需要直接校验
        if (pdpBizData.dlcAnyBaseSteamHasOwn) {
            // Known Steam ownership of a base answers at once, with no request.
            postDlcPurchasableResult(DlcPurchasableCheckResult.couldPurchasable(action))
            return
        }

        if (dlcSkuId.isNullOrBlank()) {
            return
        }

        val baseSkuIdList = pdpBizData.allBaseSkuIdsIgnoreStatus
        if (!(baseSkuIdList.any())) {
            return
        }

        // Turned on before the launch and cleared only by postDlcPurchasableResult.
        loadingViewEvent.value = true

        viewModelScope.launch {
            val otherSkuList = pdpBizData.allOtherDlcSkuIdsIgnoreStatus

            // Ownership is queried first, on its own. A failure posts checkFailed and ends the
            // check.
            val batchQuerySkuOwnResponse =  repository.batchQuerySkuOwn(pdpBizData.siteArea, skuIdList = baseSkuIdList)

            val ownRes = batchQuerySkuOwnResponse.takeSuccessful?.data
            if (ownRes == null) {
                postDlcPurchasableResult(DlcPurchasableCheckResult.checkFailed(action, batchQuerySkuOwnResponse.responseError ?: ResponseError.UnKnownError()))
                return@launch
            }

            val steamOwnSkuIds = ownRes.filter { it.hasSteamOwn }.mapNotNull { it.skuId }
            if (steamOwnSkuIds.any()) {
                // Steam-owned bases are added to the shared list, so later checks can use
                // dlcAnyBaseSteamHasOwn.
                pdpBizData.inSteamOwnSkuIdList.addAll(steamOwnSkuIds)
            }

            // Ownership counts from either source, Obnotro or Steam, on any base SKU, and is
            // matched by SKU id. A response item whose skuId matches no requested base is ignored.
            val hasAnyOwn = baseSkuIdList.any { bid ->
                ownRes.any { item ->
                    item.skuId == bid && (item.hasObnotroOwn || item.hasSteamOwn)
                }
            }
            if (hasAnyOwn) {
                postDlcPurchasableResult(DlcPurchasableCheckResult.couldPurchasable(action))
                return@launch
            }


            // 到这里 base sku全都没有绑定，不可能是steamOwn

            // base里可售的
            var inSaleBaseList = listOf<SkuEndpointModel>()

            // 本DLC外的其他可售的DLC
            val inSaleOtherDlcList = mutableListOf<SkuEndpointModel>()

            // 即将要买的DLC
            val dlcToBuyList = mutableListOf<SkuEndpointModel>()

            // Awaited at once, so it runs one step at a time. The id list is the current DLC, then
            // the other DLCs, then the bases.
            val querySkuInfoDeferred = async {
                // batchQuerySku，查询dlcToBuy dlcOther base 的价格和是否可售
                QuerySkuInfoDeferred(this@ProductDetailViewModel, listOf(dlcSkuId) + otherSkuList + baseSkuIdList)()

            }
            val skuRes = querySkuInfoDeferred.await()

            val skuList = skuRes.takeSuccessful?.data
            if (skuList == null) {
                postDlcPurchasableResult(DlcPurchasableCheckResult.checkFailed(action, skuRes.responseError ?: ResponseError.UnKnownError()))
                return@launch
            }

            // 拿到可售的sku
            skuList.filter { it.skuId.isNullOrBlank().not() && it.isInSale() && it.supportCash }.forEach {
                when {
                    baseSkuIdList.contains(it.skuId) -> {
                        inSaleBaseList = inSaleBaseList + it
                    }
                    otherSkuList.contains(it.skuId) -> {
                        inSaleOtherDlcList += it
                    }
                    dlcSkuId == it.skuId -> {
                        dlcToBuyList += it
                    }
                }
            }
            // 从可在售本体中排除可售的秒杀本体
            if (inSaleBaseList.any()) {
                // Each in-sale base is queried with a count of 1. A failed query aborts the check.
                // Bases in an in-progress seckill are removed, and a null id list keeps every
                // base.
                val eventInfoRes = repository.batchFetchSkuEventInfo(
                    pdpBizData.siteArea,
                    skuIdCountList = inSaleBaseList.mapNotNull {
                        it.skuId?.let { skuId ->
                            Pair(skuId, 1)
                        }
                    }
                )
                val eventInfo = eventInfoRes.takeSuccessful?.data
                if (eventInfo == null) {
                    postDlcPurchasableResult(DlcPurchasableCheckResult.checkFailed(action, eventInfoRes.responseError ?: ResponseError.UnKnownError()))
                    return@launch
                }
                val secKilSkuIdList = eventInfo.inProgressSecKilEventSkuIds()
                secKilSkuIdList?.let { inKilList ->
                    inSaleBaseList = inSaleBaseList.filter {
                        it.skuId.isNullOrBlank().not() && inKilList.contains(it.skuId).not()
                    }
                }
            }

            // 到这里，所有base全部里没有可售的，不可能是steamOwn, 用户所有账号都没有绑定base
            if (inSaleBaseList.any().not()) {
                // No base left means none can be bought together with the DLC, so the check fails
                // with a fixed message.
                postDlcPurchasableResult(DlcPurchasableCheckResult.checkFailed(action, ResponseError.ApiBizFailed(msg = "抱歉，该DLC暂无可售的本体，无法下单~")))
                return@launch
            }

            // 并行查询sku计数数据和是否绑定steam
            val skuCountInfoDeferred = async {
                QuerySkuCountDataDeferred(this@ProductDetailViewModel, listOf(dlcSkuId) + otherSkuList + baseSkuIdList)()

            }
            val hasBindDeferred = async {
                HasBindSteamDeferred(this@ProductDetailViewModel)()

            }
            processDlcDialogData(dlcToBuyList, inSaleOtherDlcList, inSaleBaseList, skuCountInfoDeferred.await(), hasBindDeferred.await(), action)
        }
    }

    /**
     * Turns the in-sale SKUs into dialog items, each with its own count data. If the current DLC
     * is at its limit, the page is marked as owned and the check fails. If every base is at its
     * limit, the check fails. Otherwise the current DLC and the first base are preselected, the
     * best coupon for that pair is computed, and the dialog data is posted.
     */
    private fun processDlcDialogData(
        currentDlcSku: List<SkuEndpointModel>,
        otherDlcSkuList: List<SkuEndpointModel>,
        baseSkuList: List<SkuEndpointModel>,
        querySkuCountDataResponse: BatchQuerySkuCountDataResponse?,
        hasBindSteam: Boolean,
        action: DlcActionEnum //触发来源行为
    ) {
        // The current DLC list holds the items that matched the current id, so the first entry is
        // used. An empty list gives an empty id.
        val currentSkuId = currentDlcSku.firstOrNull()?.skuId.orEmpty()
        val allDlcSkuList = (currentDlcSku + otherDlcSkuList).mapNotNull {
            // Items that cannot be mapped are dropped. Each item starts from default count data,
            // updated when the response has an entry for its id.
            PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME)?.apply item@{
                val skuCount = SkuCountUIData.createDefault().apply {
                    querySkuCountDataResponse?.findSkuCountDataById(this@item.skuId)?.let {
                        this.updateBySkuCountDataModel(it)
                    }
                }
                this.skuCount = skuCount
            }
        }
        val currentSkuList = allDlcSkuList.filterNot {
            //要移除超过限购数量的
            it.purchasableCountHasLimited
        }
        // Searched in the list before the limit filter, so a limited current DLC is still found
        // and reported.
        val currentSku = allDlcSkuList.firstOrNull {
            it.skuId == currentSkuId
        }
        if (currentSku?.purchasableCountHasLimited == true) {
            pdpBizData.skuCountUIData.markUserHasNoMorePurchasableCount()
            pdpBizData.hasOwn = true
            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)
            val result = DlcPurchasableCheckResult.checkFailed(
                action = action,
                error = ResponseError.ApiBizFailed(
                    msg = "超过限购数量"
                )
            )
            postDlcPurchasableResult(result)
            return
        }
        val baseSkuList = baseSkuList.mapNotNull {
            PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME)?.apply item@{
                val skuCount = SkuCountUIData.createDefault().apply {
                    querySkuCountDataResponse?.findSkuCountDataById(this@item.skuId)
                        ?.let { skuCountDataModel ->
                            this.updateBySkuCountDataModel(skuCountDataModel)
                        }
                }
                this.skuCount = skuCount
            }
        }.filterNot {
            //要移除超过限购数量的
            it.purchasableCountHasLimited
        }
        if (baseSkuList.isEmpty()) { // 本体限购数量也满了; 不可进入流程走购买
            val result = DlcPurchasableCheckResult.checkFailed(
                action = action,
                error = ResponseError.ApiBizFailed(msg = "抱歉，该DLC的本体均已超过限购数量，无法下单~")
            )
            postDlcPurchasableResult(result)
            return
        }
        val currentDlcSku = currentSkuList.firstOrNull {
            it.skuId == currentSkuId
        } ?: return
        // Items are preselected before the dialog is built. The coupon is computed only for this
        // pair, not for other selections.
        currentDlcSku.isChecked = true
        val baseSku = baseSkuList.firstOrNull() ?: return
        baseSku.isChecked = true
        val bestCoupon = calcOptimalCoupon(listOf(currentDlcSku, baseSku))
        // The fourth argument is true only when the page is in Steam activation and the user has
        // not bound Steam.
        val data = GameDLCBuyDialogUIData(
            baseSkuList,
            currentSkuList,
            bestCoupon,
            pdpBizData.inSteamActivation && !hasBindSteam,
            action
        )
        val result = DlcPurchasableCheckResult.couldNotPurchasable(
            action = action,
            dialogData = data
        )
        postDlcPurchasableResult(result)
    }

    /**
     * 普通现金支付
     *
     * @param dlcPurchase Dlc购买时需要传递
     * 此处只是根据类型去获取对应的数据
     */
    private fun processSimpleCashPurchase(dlcPurchase: DlcPurchaseBean? = null) {
        // The SKU list and coupon depend on the page type. Base games, lucky bags and round
        // products buy the current SKU with the page's optimal coupon. A DLC bought alone does the
        // same, otherwise it uses the selection and that selection's coupon. A missing selection
        // or any other type returns with no event.
        val skuList = if (pdpBizData.isGameBASE) {
            listOf(pdpBizData.skuId)
        } else if (pdpBizData.isGameDLC) {
            if (dlcPurchase?.currentGameDlcOnly == true) {
                listOf(pdpBizData.skuId)
            } else if (dlcPurchase != null) {
                dlcPurchase.allSelectedSkuList ?: return
            } else {
                return
            }
        } else if (pdpBizData.isLuckyBag) {
            listOf(pdpBizData.skuId)
        } else if (pdpBizData.isRound) {
            listOf(pdpBizData.skuId)
        } else {
            return
        }

        val coupon = if (pdpBizData.isGameBASE) {
            //最优券计算
            pdpBizData.optimalCoupon
        } else if (pdpBizData.isGameDLC) {
            if (dlcPurchase?.currentGameDlcOnly == true) {
                pdpBizData.optimalCoupon
            } else {
                dlcPurchase?.optimalCoupon
            }
        } else if (pdpBizData.isLuckyBag) {
            //最优券计算
            pdpBizData.optimalCoupon
        } else if (pdpBizData.isRound) {
            //最优券计算
            pdpBizData.optimalCoupon
        } else {
            null
        }
        // Payment continues in ProcessSimpleCashPurchase, inside viewModelScope.
        viewModelScope.launch {
            ProcessSimpleCashPurchase(
                coupon,
                this@ProductDetailViewModel,
                skuList
            )()
        }
    }

    @Deprecated(message = "v6.25.0 秒杀重构，原ruby秒杀流程废弃")
    private fun processLuckyBagSecKilBuy(secKilEventId: String) {
        if (!pdpBizData.isLuckyBag && secKilEventId.isBlank()) {
            return
        }

        val targetSkuId = pdpBizData.skuId

        this.launchApi(
            block = {
                repository.querySecKilDetail(
                    secKilEventIds = listOf(secKilEventId),
                    siteArea = pdpBizData.siteArea
                )
            },
            onSuccess = { data ->
                if (data != null) {
                    val luckyBagPurchasableList = data.mapNotNull { result ->
                        PLPItemUIData.mapBySecKilDetail(
                            src = result,
                            secKilArea = this.pdpBizData.siteArea
                        )
                    }.flatten()

                    val luckyBagTarget = luckyBagPurchasableList.firstOrNull {
                        it.skuId == targetSkuId
                    }
                    if (luckyBagTarget != null) {
                        this.luckyBagSecKilBuyEvent.postValue(
                            UIBizState.OnBizSuccess(data = luckyBagTarget)
                        )
                        return@launchApi
                    }
                }

                this.luckyBagSecKilBuyEvent.postValue(
                    UIBizState.OnBizFailed(
                        error = ResponseError.UnKnownError()
                    )
                )
            },
            onFailed = { error, _ ->
                this.luckyBagSecKilBuyEvent.postValue(
                    UIBizState.OnBizFailed(
                        error = error
                    )
                )
            }
        )

    }

    /**
     * 游戏基础版支付流程
     */
    private fun processGameBaseCashPay() {
        // 游戏基础版
        if (!pdpBizData.isGameBASE) {
            return
        }
        // Free base games go through the free receive order flow. Priced ones go through the cash
        // purchase.
        if (pdpBizData.isPriceFreeGame) {
            this.processGameBaseFreeReceiveJava()
        } else {
            this.processSimpleCashPurchase()
        }
    }

    /**
     * 实体走普通商品的支付流程
     */
    private fun processPhysicalCashPay() {
        if (!pdpBizData.isRound) {
            return
        }
        processSimpleCashPurchase()
    }

    /**
     * Three calls run in order: submit a one-key order for one unit, query its payments and pick
     * any valid method, then request pay params and check completion. Every exit posts a result
     * through postSkuFreeReceiveResult, which also clears the loading view turned on here.
     */
    private fun processGameBaseFreeReceiveJava() {
        loadingViewEvent.value = true
        viewModelScope.launch {
            val targetId = pdpBizData.skuId to 1
            val siteArea = pdpBizData.siteArea
            val params = OrderActionParams.createByPriceFreeGameOneKeySubmit(
                pdpBizData.siteArea,
                targetId.first,
                targetId.second
            )

            val submitResponse =
                this@ProductDetailViewModel.repository.gamePurchaseSubmitOrderJava(
                    siteArea,
                    params
                )

            if (!submitResponse.successful) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(submitResponse.responseError ?: ResponseError.UnKnownError()) )
                return@launch
            }

            // A blank order id is turned into null and treated as an UnKnownError failure, the
            // same as a missing one.
            val orderId = submitResponse.data?.orderId.let {
                if (it.isNullOrBlank()) null else it
            }

            if (orderId == null) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(error = ResponseError.UnKnownError()) )
                return@launch
            }

            // check supported payment

            val paymentResponse = this@ProductDetailViewModel.repository.queryOrderPaymentsJava(
                orderId = orderId,
                area = siteArea
            )

            if (!paymentResponse.successful) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(paymentResponse.responseError ?: ResponseError.UnKnownError()) )
                return@launch
            }

            // A blank payment method is turned into null and fails in the same way.
            val paymentMethod = paymentResponse.data?.getAnyValidPaymentMethodValue().let {
                if (it.isNullOrBlank()) null else it
            }

            if (paymentMethod == null) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(error = ResponseError.UnKnownError()) )
                return@launch
            }

            // call pay api

            val payResponse = this@ProductDetailViewModel.repository.requestPayParamsJava(
                orderId = orderId,
                areaEnum = siteArea,
                paymentMethodValue = paymentMethod
            )

            if (!payResponse.successful) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(payResponse.responseError ?: ResponseError.UnKnownError()) )
                return@launch
            }


            // Only an explicit completed status counts as success. A null body or a false status
            // fails.
            if (payResponse.data?.getCompletedStatus() == true) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveSuccess(orderId, targetId, pdpBizData.siteArea))
            } else {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(error = ResponseError.UnKnownError()) )
            }
        }
    }

    /**
     * 游戏DLC现金购买
     */
    private fun processGameDlcCashPay(purchaseData: DlcPurchaseBean) {
        // The DLC selection is passed on, so the simple cash flow picks the selected SKUs and
        // their coupon.
        processSimpleCashPurchase(purchaseData)
    }


    private fun switchSku(targetSkuId: String?) {
        // Null or blank ids are dropped. Otherwise only the event is posted, and loading the new
        // SKU is up to the observer.
        if (targetSkuId.isNullOrBlank()) return
        onSkuSwitchedEvent.postValue(targetSkuId)
    }
}
