package com.priritia.sonkwoandroid.pdp

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.obnotro.base.dal.endpoints.main.response.findSkuCountDataById
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.GameDLCBuyDialogUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import kotlinx.coroutines.launch

class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object

    private fun processDlcDialogData(
        currentDlcSku: List<SkuEndpointModel>,
        otherDlcSkuList: List<SkuEndpointModel>,
        baseSkuList: List<SkuEndpointModel>,
        querySkuCountDataResponse: BatchQuerySkuCountDataResponse?,
        hasBindSteam: Boolean,
        action: DlcActionEnum //触发来源行为
    ) {
        // An empty id matches no mapped SKU, so an empty currentDlcSku leads to the silent return
        // further down.
        val currentSkuId = currentDlcSku.firstOrNull()?.skuId.orEmpty()
        val allDlcSkuList = (currentDlcSku + otherDlcSkuList).mapNotNull {
            // SKUs that mapBySkuEndpointModel returns null for are dropped; those without count
            // data keep the default SkuCountUIData.
            PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME)?.apply item@{
                val skuCount = SkuCountUIData.createDefault().apply {
                    querySkuCountDataResponse?.findSkuCountDataById(this@item.skuId)?.let {
                        this.updateBySkuCountDataModel(it)
                    }
                }
                this.skuCount = skuCount
            }
        }
        // allDlcSkuList keeps limited entries so the current DLC's limit state can still be read
        // below; only this filtered copy goes to the dialog.
        val currentSkuList = allDlcSkuList.filterNot {
            //要移除超过限购数量的
            it.purchasableCountHasLimited
        }
        val currentSku = allDlcSkuList.firstOrNull {
            it.skuId == currentSkuId
        }
        // If the DLC being viewed has hit its purchase limit, the bottom bar is switched to the
        // owned state before the failure is posted, so the page stops offering a buy action even
        // after the dialog result is dismissed.
        if (currentSku?.purchasableCountHasLimited == true) {
            pdpBizData.skuCountUIData.markUserHasNoMorePurchasableCount()
            pdpBizData.hasOwn = true
            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)
            val result = DlcPurchasableCheckResult.checkFailed(
                actionEnum = action,
                error = ResponseError.ApiBizFailed(
                    message = "超过限购数量"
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
        // Every base game is at its limit, so buying the DLC together with a base is impossible
        // and the flow stops with this message.
        if (baseSkuList.isEmpty()) { // 本体限购数量也满了; 不可进入流程走购买
            val result = DlcPurchasableCheckResult.checkFailed(
                actionEnum = action,
                error = ResponseError.ApiBizFailed(message = "抱歉，该DLC的本体均已超过限购数量，无法下单~")
            )
            postDlcPurchasableResult(result)
            return
        }
        // The current DLC is looked up in the filtered list, so it can only be missing here if its
        // SKU was dropped by mapping; then nothing is posted at all.
        val currentDlcSku = currentSkuList.firstOrNull {
            it.skuId == currentSkuId
        } ?: return
        currentDlcSku.checked = true
        // The first purchasable base is preselected; the coupon is computed for exactly this DLC
        // plus base pair.
        val baseSku = baseSkuList.firstOrNull() ?: return
        baseSku.checked = true
        val bestCoupon = calcOptimalCoupon(listOf(currentDlcSku, baseSku))
        val data = GameDLCBuyDialogUIData(
            baseSkuList,
            currentSkuList,
            bestCoupon,
            pdpBizData.inSteamActivation && !hasBindSteam,
            action
        )
        // Success here is still posted as couldNotPurchasable with dialog data, so the user picks
        // a base in the dialog before paying.
        val result = DlcPurchasableCheckResult.couldNotPurchasable(
            actionEnum = action,
            data = data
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
        // Only a DLC purchase can carry several SKUs; every other supported type buys its own SKU
        // alone. Unsupported types, or a DLC call without dlcPurchase or with a null selection,
        // return without launching anything.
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

        // When a DLC is bought with a base, the coupon chosen for that bundle is used instead of
        // the page's optimal coupon.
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
        // This calls a same-named overload taking the coupon, view model and SKU list, not this
        // method recursively.
        viewModelScope.launch {
            this@ProductDetailViewModel.processSimpleCashPurchase(
                coupon,
                this@ProductDetailViewModel,
                skuList
            )
        }
    }

    @Deprecated(message = "v6.25.0 秒杀重构，原ruby秒杀流程废弃")
    private fun processLuckyBagSecKilBuy(secKilEventId: String) {
        // Both conditions must hold to return, so a lucky bag with a blank event id, or a non
        // lucky bag with an id, still queries.
        if (!pdpBizData.isLuckyBag && secKilEventId.isBlank()) {
            return
        }

        val targetSkuId = pdpBizData.skuId

        this.launchApi(
            block = {
                repository.querySecKilDetail(
                    seckill_event_ids = listOf(secKilEventId),
                    site_area = pdpBizData.siteArea
                )
            },
            onSuccess = { data ->
                if (data != null) {
                    val luckyBagPurchasableList = data.mapNotNull { result ->
                        PLPItemUIData.mapBySecKilDetail(
                            secKilDetail = result,
                            site = this.pdpBizData.siteArea
                        )
                    }.flatten()

                    val luckyBagTarget = luckyBagPurchasableList.firstOrNull {
                        it.skuId == targetSkuId
                    }
                    // Success only when the returned events contain the page's own SKU; any other
                    // result, including null data, posts an unknown error.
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
        // Free base games take the claim flow rather than cash checkout.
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
}
