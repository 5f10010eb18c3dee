/*
 * Loads the seckill hall screen's data into the shared hallBizData holder and signals the UI
 * through single-shot events. A load first fetches the event list, keeps only events whose sku is
 * available, and then starts the banner, sku-info, count and join-limitation requests in parallel.
 * Their results are awaited in a fixed order and merged into hallBizData before onHallDataFound is
 * posted, or onHallDataFailed when a required step fails. The two later callbacks change the same
 * hallBizData and post onDataUpdated, so they act on whatever the last load put there.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySecKilEventCountDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySecKilEventJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.getSecKilHallTopImg
import com.obnotro.base.dal.endpoints.forum.response.getToSkuLimitationPairList
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.limitation.JoinLimitationChecker
import com.priritia.sonkwoandroid.limitation.JoinLimitationEnum
import com.priritia.sonkwoandroid.mall.seckil.SecKilRepository
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotRepository
import com.priritia.sonkwoandroid.slot.SecKilTopSlotUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SecKilViewModelV2 : ObnotroBaseViewModel() {
    internal val repository by lazy { SecKilRepository() }
    internal val slotRepository by lazy { RecommendSlotRepository() }
    val hallBizData by lazy { SecKilHallBizData() }
    /**
     * Posted once a load has finished filling hallBizData, including the case with no available
     * events.
     */
    val onHallDataFound by lazy { SingleLiveEvent<Unit>() }
    val onHallDataFailed by lazy { SingleLiveEvent<ResponseError>() }
    val onDataUpdated by lazy { SingleLiveEvent<Unit>() }




    /**
     * Reads from hallBizData, so it reflects the area set by the most recent inflateBasic call.
     */
    internal val secKilSiteArea: SiteAreaEnum
        get() = hallBizData.siteArea
    private val withHistoryEventOnly: Boolean
        get() = hallBizData.withHistoryEventOnly

    fun fetchSecKilHallPrimaryData(
        siteArea: SiteAreaEnum,
        historyOnly: Boolean = false,
        resetData: Boolean = false
    ) {
        // Must run before the coroutine starts, because secKilSiteArea and withHistoryEventOnly
        // both read what this call stores.
        hallBizData.inflateBasic(siteArea, historyOnly)
        if (resetData) hallBizData.clearSecKilEventData()
        viewModelScope.launch {
            val isUserLogin = UserManager.isLogin()
            val response = repository.fetchSecKilEvents(secKilSiteArea)

            // Both values are taken right after the response arrives so the time spent on the
            // later requests can be added before mapping.
            val sSinceBoot = response.validServerTimePointInMs ?: getDeviceTimeMs()
            val receiveTimesInMs = SystemClock.elapsedRealtime()

            // A failed response, or data of another type, ends the load with that response's error
            // or UnKnownError when it has none.
            val data = response.takeSuccessful?.data as? QuerySecKilEventJavaResponse
            if (data == null) {
                onHallDataFailed.postValue(response.responseError ?: ResponseError.UnKnownError())
                return@launch
            }
            // Events with a null sku or an unavailable sku are dropped here and never reach any
            // later request.
            val eventList = data.filter { it.secKilSku?.available == true }
            // With no available events, the hall is filled with an empty list and no secondary
            // request is made.
            if (eventList.isEmpty()) {
                hallBizData.inflateHallData(emptyList())
                onHallDataFound.postValue(Unit)
                return@launch
            }
            // mapNotNull drops null ids, so these lists can be shorter than eventList.
            val eventIds = eventList.mapNotNull { it.secKilEventId }
            val skuIds = eventList.mapNotNull { it.secKilSku?.skuId }

            // secondary requests run in parallel
            val getTopSlotTask = async {
                slotRepository.fetchRecomSlotByKind(
                    secKilSiteArea,
                    listOf(RecommendSlotEnum.SEC_KIL_HALL_BANNER)
                )
            }
            val querySkuInfoTask = async {
                repository.batchQuerySku(
                    BatchQuerySkuParams.createByBatchSkuInfo(secKilSiteArea, skuIds)
                )
            }
            // Only logged-in users outside history mode get counts; otherwise this is null and
            // eventCountResponseData below is null too.
            val countEventDataTask = if (isUserLogin && !withHistoryEventOnly) async {
                repository.batchQuerySecKilEventCountData(secKilSiteArea, eventIds)
            } else null
            val checkJoinLimitationTask = if (!withHistoryEventOnly) {
                val queryList = eventList.getToSkuLimitationPairList()
                    ?.flatMap { pair ->
                        val skuId = pair.first
                        pair.second.mapNotNull { eventLimitRange ->
                            val checkItem = JoinLimitationEnum.parseKeyOrUnsupported(eventLimitRange.type)
                            // A logged-out user only gets OTHER_UNSUPPORTED items queried, so
                            // every other limit type is mapped to null and skipped.
                            val returnCheckItem = if (isUserLogin || checkItem == JoinLimitationEnum.OTHER_UNSUPPORTED) {
                                checkItem
                            } else null //when user not login, only check unsupported item
                            returnCheckItem?.let { t ->
                                JoinLimitationChecker.Query(
                                    skuId, t, eventLimitRange.value
                                )
                            }
                        }
                    }
                // No task is started when the pair list is null.
                queryList?.let {
                    async {
                        JoinLimitationChecker.checkJoinLimitations(it)
                    }
                }
            } else null

            val topRes = getTopSlotTask.await()
            // A failed banner call leaves topSlotData unchanged, while a successful one with a
            // blank or missing image sets it to null.
            topRes.takeSuccessful?.let { res ->
                (res.data as? QueryRecommendSlotByNameResponse)?.getSecKilHallTopImg()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { SecKilTopSlotUIData(imageUrl = it) }
                    .also {
                        hallBizData.topSlotData = it
                    }
            }
            val skuInfoRes = querySkuInfoTask.await()
            val skuInfoResponseData =
                (skuInfoRes.takeSuccessful?.data as? BatchQuerySkuResponse)?.takeIf { it.isNotEmpty() }
            // An empty or failed sku batch ends the load, even after the banner was already
            // stored.
            if (skuInfoResponseData == null) {
                onHallDataFailed.postValue(response.responseError ?: ResponseError.UnKnownError())
                return@launch
            }
            val eventCountRes = countEventDataTask?.await()
            val eventCountResponseData =
                (eventCountRes?.takeSuccessful?.data as? BatchQuerySecKilEventCountDataResponse)

            // Adds the realtime elapsed since receipt, e.g. 1,000,000 plus 300 ms elapsed gives
            // 1,000,300, passed on as a string.
            val deviceServerDiffInMs =
                sSinceBoot + (SystemClock.elapsedRealtime() - receiveTimesInMs)
            val secKilUIEventDataList = SecKilEventUIData.mapFromSecKilEvents(
                eventList, skuInfoResponseData, deviceServerDiffInMs.toString()
            )
            hallBizData.inflateHallData(secKilUIEventDataList, eventCountResponseData)
            // History mode stops here, before any join-limitation result is applied.
            if (withHistoryEventOnly) {
                onHallDataFound.postValue(Unit)
                return@launch
            }

            // The limitation result is awaited and applied only when the inflated hall data
            // reports such a limitation.
            if (hallBizData.eventJoinLimitationInHallExisted) {
                val checkJoinLimitationRes = checkJoinLimitationTask?.await()
                hallBizData.inflateJoinLimitationCheckResult(checkJoinLimitationRes)
            }

            onHallDataFound.postValue(Unit)
        }
    }



    /**
     * Marks the given event done in hallBizData and posts onDataUpdated so the UI refreshes.
     */
    fun onJoinLimitationAllCompleted(event: SecKilEventUIData) {
        hallBizData.markEventJoinLimitationCompleted(event)
        onDataUpdated.postValue(Unit)
    }

    /**
     * Each pair carries a sku id and a count, which hallBizData applies before onDataUpdated is
     * posted.
     */
    fun onReceiveSkuHasPurchased(purchasedSkuIdCountList:List<Pair<String,Int>>){
        hallBizData.handleOnPostSkuHasPurchased(purchasedSkuIdCountList)
        onDataUpdated.postValue(Unit)
    }




}
