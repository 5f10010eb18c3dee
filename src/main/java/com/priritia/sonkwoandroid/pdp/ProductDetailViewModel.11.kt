package com.priritia.sonkwoandroid.pdp

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.response.getAnyValidPaymentMethodValue
import com.obnotro.base.dal.endpoints.forum.response.getCompletedStatus
import com.obnotro.common.core.ObnotroBaseViewModel
import com.obnotro.base.dal.core.response.ResponseError
import kotlinx.coroutines.launch

class ProductDetailViewModel(context: Application) : ObnotroBaseViewModel(context) {

    companion object {
    }

    /**
     * Free claim runs three requests in order: submit the order, pick a payment method for it,
     * then request payment. Each step needs the result of the one before, so any failure posts a
     * single failed result and stops.
     */
    private fun processGameBaseFreeReceiveJava() {
        loadingViewEvent.value = true
        viewModelScope.launch {
            // The sku id paired with 1 goes into the submit params and is reported back unchanged
            // on success.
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
                // When the failed response carries no error, UnKnownError is posted so the result
                // always holds an error.
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(submitResponse.responseError ?: ResponseError.UnKnownError()) )
                return@launch
            }

            // Plain let runs on null too, so both a missing and a blank order id become null here.
            val orderId = submitResponse.data?.orderId.let {
                if (it.isNullOrBlank()) null else it
            }

            if (orderId == null) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(responseError = ResponseError.UnKnownError()) )
                return@launch
            }

            // check supported payment

            val paymentResponse = this@ProductDetailViewModel.repository.queryOrderPaymentsJava(
                orderId = orderId,
                siteArea = siteArea
            )

            if (!paymentResponse.successful) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(paymentResponse.responseError ?: ResponseError.UnKnownError()) )
                return@launch
            }

            // A null or blank payment method is treated as absent, same as the order id.
            val paymentMethod = paymentResponse.data?.getAnyValidPaymentMethodValue().let {
                if (it.isNullOrBlank()) null else it
            }

            if (paymentMethod == null) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(responseError = ResponseError.UnKnownError()) )
                return@launch
            }

            // call pay api

            val payResponse = this@ProductDetailViewModel.repository.requestPayParamsJava(
                orderId = orderId,
                siteArea = siteArea,
                paymentMethod = paymentMethod
            )

            if (!payResponse.successful) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(payResponse.responseError ?: ResponseError.UnKnownError()) )
                return@launch
            }


            // Only an explicit true counts as success; null data or false is posted as a failure.
            if (payResponse.data?.getCompletedStatus() == true) {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveSuccess(orderId, targetId, pdpBizData.siteArea))
            } else {
                postSkuFreeReceiveResult(FreeReceiveBean.receiveFailed(responseError = ResponseError.UnKnownError()) )
            }
        }
    }

    /**
     * 游戏DLC现金购买
     */
    private fun processGameDlcCashPay(purchaseData: DlcPurchaseBean) {
        processSimpleCashPurchase(purchaseData)
    }


    private fun switchSku(targetSkuId: String?) {
        // Null or blank ids post no switch event.
        if (targetSkuId.isNullOrBlank()) return
        onSkuSwitchedEvent.postValue(targetSkuId)
    }

}
