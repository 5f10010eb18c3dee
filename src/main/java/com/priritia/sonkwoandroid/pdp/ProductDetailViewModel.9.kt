package com.priritia.sonkwoandroid.pdp

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.inProgressSecKilEventSkuIds
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.isInSale
import com.obnotro.base.dal.endpoints.service.supportCash
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object

    /**
     * 校验当前DLC能否购买：需要本体时查询本体的拥有情况、可售状态和秒杀活动，
     * 然后发布校验结果或交给 processDlcDialogData 处理。
     */
    fun checkDlcPurchasable(action: DlcActionEnum) {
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
            // Any action other than adding to cart or cash purchase does nothing when the DLC
            // needs no base game.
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

        // The launch below sets up the loading state before any network call is made.
        loadingViewEvent.value = true

        viewModelScope.launch {
            val otherSkuList = pdpBizData.allOtherDlcSkuIdsIgnoreStatus

            val batchQuerySkuOwnResponse =  repository.batchQuerySkuOwn(pdpBizData.siteArea, skuIdList = baseSkuIdList)

            val ownRes = batchQuerySkuOwnResponse.takeSuccessful?.data
            if (ownRes == null) {
                // When the response carries no error, UnKnownError is reported, so the caller
                // always gets a failure result.
                postDlcPurchasableResult(DlcPurchasableCheckResult.checkFailed(action, batchQuerySkuOwnResponse.responseError ?: ResponseError.UnKnownError()))
                return@launch
            }

            // Steam-owned ids are remembered on pdpBizData. A later call can then take the
            // dlcAnyBaseSteamHasOwn shortcut without querying again.
            val steamOwnSkuIds = ownRes.filter { it.hasSteamOwn }.mapNotNull { it.skuId }
            if (steamOwnSkuIds.any()) {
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

            // This one query covers the DLC being bought, the other DLCs and all bases, so price
            // and sale state come back in a single round trip.
            val querySkuInfoDeferred = async {
                // batchQuerySku，查询dlcToBuy dlcOther base 的价格和是否可售
                querySkuInfo(listOf(dlcSkuId) + otherSkuList + baseSkuIdList)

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
                val eventInfoRes = repository.batchFetchSkuEventInfo(
                    pdpBizData.siteArea,
                    eventInfoList = inSaleBaseList.mapNotNull {
                        // Each in-sale base is sent as a pair of its id and 1. Bases without an id
                        // are dropped here and never reach the event query.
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
                val secKilSkuIdList = inProgressSecKilEventSkuIds(eventInfo)
                // When no seckill id list comes back, the in-sale bases stay as they are. The
                // filter also drops bases with a blank id.
                secKilSkuIdList?.let { inKilList ->
                    inSaleBaseList = inSaleBaseList.filter {
                        it.skuId.isNullOrBlank().not() && inKilList.contains(it.skuId).not()
                    }
                }
            }

            // 到这里，所有base全部里没有可售的，不可能是steamOwn, 用户所有账号都没有绑定base
            if (inSaleBaseList.any().not()) {
                postDlcPurchasableResult(DlcPurchasableCheckResult.checkFailed(action, ResponseError.ApiBizFailed(message = "抱歉，该DLC暂无可售的本体，无法下单~")))
                return@launch
            }

            // 并行查询sku计数数据和是否绑定steam
            val skuCountInfoDeferred = async {
                querySkuCountData(listOf(dlcSkuId) + otherSkuList + baseSkuIdList)

            }
            val hasBindDeferred = async {
                hasBindSteam()

            }
            processDlcDialogData(dlcToBuyList, inSaleOtherDlcList, inSaleBaseList, skuCountInfoDeferred.await(), hasBindDeferred.await(), action)
        }
    }

}
