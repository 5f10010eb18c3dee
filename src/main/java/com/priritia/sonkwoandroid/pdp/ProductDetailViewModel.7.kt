package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.ShareActionParams
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.GiftPackUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object

    // <editor-fold desc="接入分享">
    fun reportShare() {
        // Reporting a share is fire-and-forget. The result is ignored, and no loading state is
        // driven (nextBRLoad = false).
        launchApi(
            api = {
                repository.reportShare(
                    ShareActionParams.createShareSkuParams(
                        pdpBizData.skuId,
                        pdpBizData.siteArea.key
                    )
                )
            },
            succeedBlock = {},
            nextBRLoad = false
        )
    }

    // </editor-fold>

    fun markBottomBarWaiting(toTimePoint: Long) {
        // When bottomBarUIData is null, nothing is marked, but observers are still notified.
        pdpBizData.bottomBarUIData?.markWaitingTo(toTimePoint)
        onBottomBarUpdate.postValue(Unit)
    }

    /* #region 礼包 领取礼包 */ /*--------------------------------------------*/
    @Deprecated("v6.16.0 UI改版 领券UI入口已取消，此方法废弃")
    fun userReceiveGiftPack(target: GiftPackUIData) {
        launchApi(
            api = {
                repository.receiveGiftPackByJava(pdpBizData.siteArea, target.giftPackId)
            },
            succeedBlock = {
                userReceiveGiftPackResult.postValue(UIBizState.OnBizSuccess(target))
            },
            failedBlock = { error, _ ->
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
        // Without a logged-in user the call returns silently, and no event is posted to prompt a
        // login.
        if (!UserManager.isLogin()) {
            return
        }

        if (pdpBizData.isGame) {
            val isGameBase = pdpBizData.isGameBASE
            val isGameDlc = pdpBizData.isGameDLC
            // A seckill event counts only while hasInProgressSecKilInfo() is true. An event object
            // that is present but not in progress falls through to the cash-pay paths.
            val secKillEventUIData = pdpBizData.secKilEvent?.takeIf {
                pdpBizData.hasInProgressSecKilInfo()
            }
            // An in-progress seckill takes precedence over normal purchase. Only the event is
            // posted, and no payment flow starts here.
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
            processSimpleCashPurchase()
        } else if (pdpBizData.isVirtual) {
            // 虚拟商品购买走独立流程
        }

    }

    fun skuSubmitOrder(purchaseSku: PLPItemUIData) {
        // Only virtual goods submit an order here. For any other product type the call does
        // nothing.
        if (pdpBizData.isVirtual) {
            // 对于虚拟商品购买需要确认商品总数
            val category = pdpBizData.category ?: return
            // A null skuCount also ends the call with no event.
            purchaseSku.skuCount?.let { skuCount ->
                val nowSelectCount = skuCount.nowSelectCount

                launchApi(
                    api = {
                        repository.virtualPurchaseSubmitOrderJava(
                            siteArea = pdpBizData.siteArea,
                            params = OrderActionParams.createByVirtualPurchaseSubmitOrderJava(
                                siteArea = pdpBizData.siteArea,
                                skuId = pdpBizData.skuId,
                                type = SubmitOrderTypeEnum.ONE_CLICK_ORDER.type,
                                category = category,
                                quantity = nowSelectCount
                            )
                        )
                    },
                    succeedBlock = { bean ->
                        if (bean != null && !bean.orderId.isNullOrBlank()) {
                            // Posted only when the response carries a non-blank orderId. If
                            // productType is null, the whole success block returns and no event is
                            // posted at all, neither success nor failure.
                            purchaseSubmitOrderEvent.postValue(
                                UIBizState.OnBizSuccess(
                                    ToRNOrderPaymentBean(
                                        orderId = bean.orderId as String,
                                        pageType = pdpBizData.productType ?: return@launchApi,
                                        skuIds = listOf(pdpBizData.skuId),
                                        siteArea = pdpBizData.siteArea,
                                        totalPrice = purchaseSku.totalAmount
                                    )
                                )
                            )
                        } else {
                            // A success response without a usable orderId is reported as an
                            // unknown error.
                            purchaseSubmitOrderEvent.postValue(
                                UIBizState.OnBizFailed(
                                    ResponseError.UnKnownError()
                                )
                            )
                        }
                    },
                    failedBlock = { error, _ ->
                        if (error.code == "60410") { // 下单时用户有虚拟商品且未支付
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

}
