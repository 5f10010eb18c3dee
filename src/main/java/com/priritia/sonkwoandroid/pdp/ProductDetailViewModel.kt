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

// View model of the product detail page. It holds the lazily created repositories and
// the live-data event streams that the page observes, each exposed through a read-only accessor.
class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object {
        /**
         * Server error code compared as a string, so it must keep the exact digits including the
         * leading "6"; a numeric code would not match.
         */
        const val ERROR_CODE_HAS_ALREADY_ORDERED = "60410"
    }

    /**
     * Created on first access and then reused for the life of this view model, so all calls share
     * one repository instance.
     */
    internal val repository: ProductDetailRepository by lazy {
        ProductDetailRepository()
    }

    internal val authAccountRepository: AuthAccountRepository by lazy {
        AuthAccountRepository()
    }

    /**
     * Shared page state; every event below only signals that this object changed, so observers
     * read the new values from here.
     */
    val pdpBizData: PDPBizDataV2 by lazy {
        PDPBizDataV2()
    }

    /** 成功获取SKU类型数据 */
    val onSkuTypeFound: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }

    /** 成功获取SKU主要数据 */
    val onSkuPrimaryDataFound: MutableLiveData<Unit> by lazy {
        MutableLiveData()
    }

    /** 获取SKU主要数据失败的结果  */
    val onSkuPrimaryDataFailed: SingleLiveEvent<ResponseError> by lazy {
        SingleLiveEvent()
    }

    /** 成功获取SKU详细数据 */
    val onSkuDataUpdate: MutableLiveData<Unit> by lazy {
        MutableLiveData()
    }

    /** 获取模版数据完成 */
    val onTemplateDataFinished: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }

    /** 购买栏更新 */
    val onBottomBarUpdate: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }

    /** 价格信息更新 */
    val onPriceKitUpdate: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }

    /** SKU 属性选择数据更新 */
    val onSaleAttrSelectionUpdate: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }

    /** SKU切换事件 */
    val onSkuSwitchedEvent: SingleLiveEvent<String> by lazy {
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
        SingleLiveEvent()
    }

    /** 跳转凑单 */
    val toPieceTargetCouponEvent: SingleLiveEvent<UIBizState<CouponSkuCalculator.OptimalCoupon>> by lazy {
        SingleLiveEvent()
    }

    /** 免费商品领取事件 */
    val freeReceiveEventEvent: SingleLiveEvent<FreeReceiveBean> by lazy {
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
        SingleLiveEvent()
    }

    /** SKU历史价格数据 */
    val skuHistoryPriceDataEvent: SingleLiveEvent<UIBizState<Boolean>> by lazy {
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

}
