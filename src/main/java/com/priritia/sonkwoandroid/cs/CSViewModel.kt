/*
 * Loads details of the source the view model was given, either a SKU or an order, into UI models
 * and announces them through one-shot events. inflateSource must run first. Each query returns
 * silently if the site area or its id is missing or blank. A result is stored in srcSkuInfo or
 * srcOrderInfo before srcDataFoundEvent is posted, so observers read that field when the event
 * fires. A failed response or missing data ends the coroutine with no event.
 */
package com.priritia.sonkwoandroid.cs

import androidx.lifecycle.viewModelScope

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.getHasBenefitForCurrentUser
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.uidata.OrderUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData

import kotlinx.coroutines.launch

class CSViewModel : ObnotroBaseViewModel() {
    private val repository : CSRepository by lazy { CSRepository() }

    private var srcSiteArea : SiteAreaEnum? = null
    private var srcSkuId : String? = null
    private var srcOrderId : String? = null
    var srcSkuInfo : PLPItemUIData? = null
    var srcOrderInfo : OrderUIData? = null

    /**
     * Shared by the SKU and order paths and carries no payload, so observers tell the cases apart
     * by which info field is set.
     */
    val srcDataFoundEvent: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }
    val hasMemberServiceBenefit : SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    fun queryMemberServiceBenefit() {
        loadingViewEvent.value = true
        viewModelScope.launch {
            val response = ActiveApiWebSource.queryVipBenefit().takeSuccessful
            val benefitResponse = response?.data
            // A failed response or a null body posts false, so observers get an answer instead of
            // silence.
            if (response != null && benefitResponse != null) {
                hasMemberServiceBenefit.postValue(benefitResponse.getHasBenefitForCurrentUser())
            } else {
                hasMemberServiceBenefit.postValue(false)
            }
        }
    }

    fun querySrcSkuInfo() {
        val siteArea = srcSiteArea ?: return
        val skuId = srcSkuId?.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            val skuInfoResp = repository.fetchSkuInfo(siteArea, skuId).takeSuccessful ?: return@launch
            // Picks the entry whose skuId matches rather than the first element of the batch list.
            val skuInfoDto = skuInfoResp.data?.firstOrNull { it.skuId == skuId } ?: return@launch
            val skuInfo = PLPItemUIData.mapBySkuEndpointModel(skuInfoDto) ?: return@launch

            var secKillEvent : SecKilUIData? = null
            // A null result means the SKU has no pre-start or in-progress SecKil. In that case it
            // is published at once without the event request.
            if (skuInfo.validSecKillInfo(withOnPre = true, withInProgress = true) == null) {
                srcSkuInfo = skuInfo
                srcDataFoundEvent.postValue(Unit)
                return@launch
            } else {
                val secKillResponse = repository.querySecKilEventBySkuId(siteArea, skuId).takeIf { it.successful }
                if (secKillResponse != null) {
                    // Uses the server's time point when the response carries one and falls back to
                    // device time otherwise.
                    val secKillServerTime = secKillResponse.validServerTimePointInMs ?: getDeviceTimeMs()
                    secKillResponse.data?.let {
                        secKillEvent = SecKilUIData.mapFromSecKilEventJava(it, secKillServerTime.toString())
                        // Copies the event's leftCount into the SKU's own secKilInfo. If the event
                        // request fails, the SKU is still published with its original count.
                        secKillEvent?.let { event -> skuInfo.secKilInfo?.leftCount = event.leftCount }
                    }
                }
                srcSkuInfo = skuInfo
                srcDataFoundEvent.postValue(Unit)

                return@launch
            }
        }
    }

    fun querySrcOrderInfo() {
        val siteArea = srcSiteArea ?: return
        val orderId = srcOrderId?.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            val orderDetailResp = repository.queryOrderDetail(siteArea, orderId).takeSuccessful ?: return@launch
            val orderDetailDto = orderDetailResp.data ?: return@launch
            srcOrderInfo = OrderUIData.mapFromQueryOrderDetail(orderDetailDto)
            srcDataFoundEvent.postValue(Unit)
        }
    }

    /**
     * Only stores the inputs and starts no query. Omitted ids default to null, which makes the
     * matching query return at once.
     */
    fun inflateSource(siteArea: SiteAreaEnum?, skuId: String? = null, orderId: String? = null) {
        this.srcSiteArea = siteArea
        this.srcSkuId = skuId
        this.srcOrderId = orderId
    }
}
