package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.DetailSkuModel
import com.obnotro.base.dal.endpoints.main.response.ProductSkuModel
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemStatusEnum
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemUIData
import org.greenrobot.eventbus.EventBus

class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object {
        //方案赠送的卡密回调 0-~ 6~
        @ReceiveJS
        const val ORDER_EVENT_SCHEME_CARD = 1
    }

    val skuNoticeClickEvent: ObnotroEventLiveData<Unit> = ObnotroEventLiveData()

    //当前sku信息UI
    val pdpBizData: PDPBizDataV2 = PDPBizDataV2()

    //UI Event
    val onSaleAttrSelectionUpdate: SingleLiveEvent<Unit> = SingleLiveEvent()
    val onBottomBarUpdate: SingleLiveEvent<Unit> = SingleLiveEvent()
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

    // 方案
    private var schemeId: String? = null

    val dlcPurchasableEvent = SingleLiveEvent<DlcPurchasableCheckResult>()
    val freeReceiveEventEvent = SingleLiveEvent<FreeReceiveBean>()

    /**
     * 免费领取事件回调
     */
    private fun postSkuFreeReceiveResult(result: FreeReceiveBean) {
        loadingViewEvent.value = false
        if (result.receiveSuccess) {
            try {
                EventBus.getDefault().post(
                    PaySuccessBean(
                        paySuccessType = 0,
                        skuIds = ArrayList<String>().apply { addAll(result.freeReceiveSkuIds) },
                        skuIdCountList = result.freeReceiveSkuIdCountList.map { it }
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

    val luckyBagCheckOwnResult: SingleLiveEvent<UIBizState<List<PLPItemUIData>>> = SingleLiveEvent()
    fun checkLuckyBagSkuOwn() {
        if (!pdpBizData.isLuckyBag()) return
        val luckyBagGroupUIData = pdpBizData.luckyBagSkuGroupUIData ?: return
        val skuList = luckyBagGroupUIData.skuList ?: return
        val luckyBagSkuIds = skuList.filter {
            it.area.equals(SiteAreaEnum.ABROAD.key)
        }.mapNotNull { it.skuId }
        if (luckyBagSkuIds.isEmpty()) return

        val localLuckyBagConfigUIData = pdpBizData.luckyBagConfig ?: return
        val localLuckyBagSkuList = localLuckyBagConfigUIData.luckyBagSkuList ?: return

        launchApi(
            api = {
                repository.queryLuckyBagSkuOwn(siteAreaEnum = SiteAreaEnum.ABROAD, skuIds = luckyBagSkuIds)
            },
            onComplete = { ownList ->
                val uiList = ownList?.filter {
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
                luckyBagCheckOwnResult.postValue(UIBizState.OnBizSuccess(uiData = uiList))
            },
            onFailed = { responseError, _ ->
                luckyBagCheckOwnResult.postValue(UIBizState.OnBizFailed(e = responseError))
            }
        )
    }

    val luckyBagCheckToExchangeHallResult: SingleLiveEvent<LuckyBagCheckToExchangeHallResult> = SingleLiveEvent()
    /**
     * 幸运工具猴礼品码兑换到大厅
     */
    fun handleLuckyBagToExchangeHall() {
        if (!pdpBizData.isLuckyBag()) return
        if (!UserManager.isLogin()) return
        launchApi(
            api = {
                repository.queryLuckyBagKeyAndExchangedInfo(pdpBizData.siteArea, skuId = pdpBizData.skuId)
            },
            onComplete = { keyInfoResp ->
                val orderGameItemData = LuckyBagCheckToExchangeHallResult.mapOrderGameItemListFromResponse(resp = keyInfoResp, skuBizData = pdpBizData)
                luckyBagCheckToExchangeHallResult.postValue(
                    LuckyBagCheckToExchangeHallResult(
                        bean = orderGameItemData
                    )
                )
            },
            onFailed = { responseError, _ ->
                luckyBagCheckToExchangeHallResult.postValue(
                    LuckyBagCheckToExchangeHallResult(
                        error = responseError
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
        attrItem.status = SaleAttrItemStatusEnum.SELECTED//已选中
        //若是实物商品或活动商品的sku切换
        when {
            pdpBizData.isRound() -> {
                val skuPhysical: ProductSkuModel? =
                    pdpBizData.matchingPhysicalSkuByGivenSaleAttrItemIds(
                        pdpBizData.allSelectedSkuSaleAttrItemIds
                    )
                skuPhysical?.let {
                    //切换sku
                    switchSku(skuPhysical.skuId)
                }
            }
            pdpBizData.isVirtual() -> {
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
        if (!pdpBizData.isRound() && !pdpBizData.isVirtual()) return
        pdpBizData.skuCountUIData.nowSelectCount = count
        // 活动sku需要更新优惠券状态
        if(pdpBizData.isRound()){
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
        if (pdpBizData.skuDetailJava == null) return
        if (pdpBizData.isLuckyBag() && pdpBizData.luckyBagConfig == null) return
        if (pdpBizData.bottomBarUIData == null) return
        if (pdpBizData.isRound()) return
        if (pdpBizData.isVirtual()) return

        purchasedSkuIdCountList.firstOrNull { it.first == pdpBizData.skuId }?.let {
            val boughtCount = it.second
            pdpBizData.hasOwn = true
            pdpBizData.hasBoughtByThisTime = true
            pdpBizData.skuCountUIData.onPostSkuPurchased(boughtCount)

            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)
        }




    }
}
