/*
 * Drives a give-away page: it loads the event detail, decides which hall status to show, and
 * handles joining, verification, reward-delivery polling and activation-code retrieval. Each
 * public method calls GiveAwayRepository, writes the results into the shared giveAwayBizData, and
 * then posts to one of the event streams that the UI observes. fetchGiveAwayPrimaryData must run
 * first, because it stores siteArea and giveAwayId, and every later request reads them through
 * giveAwayArea and giveAwayId. Two volatile flags stop join and reward-status requests from
 * overlapping. After a rate-limit code, the join path also records a device-time end point.
 */
package com.priritia.sonkwoandroid.mall.give

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.allSkuActivationCodes
import com.obnotro.base.dal.endpoints.forum.response.authPassed
import com.obnotro.base.dal.endpoints.forum.response.delayMsIfStockingSuccess
import com.obnotro.base.dal.endpoints.forum.response.hasBindPhone
import com.obnotro.base.dal.endpoints.forum.response.hasBindWeChat
import com.obnotro.base.dal.endpoints.forum.response.isGameSku
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mall.give.data.FetchActivationCodeRecorder
import com.priritia.sonkwoandroid.slot.RecommendSlotViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiveAwayViewModel : ObnotroBaseViewModel() {

    // UI 处理用的数据
    internal val repository: GiveAwayRepository by lazy { GiveAwayRepository() }
    /**
     * Created lazily, on first access, and never used by the methods shown here; it exists for the
     * UI to read.
     */
    val recommendSlotViewModel: RecommendSlotViewModel by lazy { RecommendSlotViewModel() }
    /**
     * The single mutable state object for the page. The methods fill it from responses, and
     * observers read it after each posted event.
     */
    val giveAwayBizData: GiveAwayBizData by lazy { GiveAwayBizData() }

    // UI 事件
    val onGiveAwayHallStatusFound: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }
    /**
     * Posted only by a successful join. The found event is posted once the primary load has
     * settled a status.
     */
    val onGiveAwayHallStatusChanged: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }

    /**
     * This is a MutableLiveData, not a SingleLiveEvent. It keeps its last value, so an observer
     * attached later still receives it.
     */
    val onPrimaryDataFound: MutableLiveData<Unit> by lazy { MutableLiveData() }
    /**
     * Carries the response error when the detail or SKU request fails, and UnKnownError when data
     * is present but unusable.
     */
    val onPrimaryDataFailed: SingleLiveEvent<ResponseError> by lazy { SingleLiveEvent() }
    /**
     * Every primary-load branch posts this right after onPrimaryDataFound, so the page can stop
     * its first-load state.
     */
    val onPageDataFinished: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }

    /**
     * Reports the result of reFetchRewardSkuData: success only when a SKU whose id equals
     * rewardSkuId is found in the response.
     */
    val reFetchRewardSkuDataResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }

    /**
     * The first element of the pair is one of the JOIN_RESULT codes and the second is the server
     * message. Most server refusals arrive as OnBizSuccess, so observers must branch on the code.
     */
    val joinGiveAwayResult: SingleLiveEvent<UIBizState<Pair<String, String>>> by lazy { SingleLiveEvent() }

    // 成功时为新的 token
    val submitAuthResult: SingleLiveEvent<UIBizState<String>> by lazy { SingleLiveEvent() }

    /**
     * The success payload is one of the FETCH_REWARD_STOCKING_RESULT codes: START when a query
     * begins, then SUCCESS or TIMEOUT.
     */
    val rewardStockingStatusResult: SingleLiveEvent<UIBizState<String>> by lazy { SingleLiveEvent() }
    /**
     * Reports only whether the retry request itself succeeded. It does not trigger a new status
     * query.
     */
    val retryRewardStockingResult: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }

    // 成功时返回兑换码集合, 否则有 error 回调
    val fetchRewardSkuActivationCodeResult: SingleLiveEvent<UIBizState<List<String>>> by lazy { SingleLiveEvent() }

    // 防止频繁的乱发请求
    private var joinGiveAwayLimitedEndTimePoint: Long = 0
    /**
     * Set when a join request starts and cleared in onResponse. While it is true, further
     * userJoinGiveAway calls return without doing anything.
     */
    @Volatile
    private var joinGiveAwaySending = false
    /**
     * Guards fetchRewardStockingStatus in the same way. It is called from the primary load, from a
     * successful join and from the UI.
     */
    @Volatile
    private var rewardStockingStatusFetching = false

    /**
     * Reads through to giveAwayBizData, so requests use whatever the last fetchGiveAwayPrimaryData
     * call stored.
     */
    private val giveAwayArea: SiteAreaEnum
        get() = giveAwayBizData.siteArea

    private val giveAwayId: String
        get() = giveAwayBizData.giveAwayId

    /**
     * 获取赠送页主数据
     *
     * @param giveAwayId 赠送id
     */
    fun fetchGiveAwayPrimaryData(giveAwayId: String, siteArea: SiteAreaEnum) {
        // Both values are stored before the coroutine starts, so every request launched after this
        // call targets this give-away.
        giveAwayBizData.siteArea = siteArea
        giveAwayBizData.giveAwayId = giveAwayId

        viewModelScope.launch {
            // this@GiveAwayViewModel is needed because the method parameter of the same name
            // shadows the property.
            val giveAwayDetailResponse = repository.fetchGiveAwayDetail(giveAwayArea, this@GiveAwayViewModel.giveAwayId)
            // A failed response or missing data posts the response error, or UnKnownError if there
            // is none, and ends the load without posting any status.
            val giveAwayDetail = giveAwayDetailResponse.takeSuccessful?.data ?: run {
                onPrimaryDataFailed.postValue(giveAwayDetailResponse.responseError ?: ResponseError.UnKnownError())
                return@launch
            }

            // 校验 sku 类型
            if (!giveAwayDetail.isGameSku) {
                // A detail that is not a game SKU is treated as a load failure. No hall status is
                // set.
                onPrimaryDataFailed.postValue(ResponseError.UnKnownError())
                return@launch
            }

            // A missing or blank skuId also fails the load. It is checked before parseCommonInfo
            // runs.
            if (giveAwayDetail.skuId.isNullOrBlank()) {
                onPrimaryDataFailed.postValue(ResponseError.UnKnownError())
                return@launch
            }

            // Fills giveAwayBizData from the detail. The online flag, period data, stock and join
            // state checked below all come from this step.
            giveAwayBizData.parseCommonInfo(giveAwayDetail)

            // 是否在活动时效内
            if (!giveAwayBizData.giveAwayOnline) {
                // Every status branch clears receivedStatus. Only handleHasJoinedInGiveAwayPrimary
                // gives it a value.
                giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_OFFLINE
                giveAwayBizData.receivedStatus = null

                onGiveAwayHallStatusFound.postValue(Unit)
                onPrimaryDataFound.postValue(Unit)
                onPageDataFinished.postValue(Unit)

                return@launch
            }

            // Branch order: offline first, then the period. Within IN_PROGRESS or LONG_TERMED the
            // checks run stock, then login, then joined. Example: IN_PROGRESS, no stock, joined
            // and logged in goes to the has-joined path, not OUT_STOCK.
            val periodStatus = giveAwayBizData.giveAwayPeriodData.periodStatus
            // 暂估的游戏业务里面的活动 [待开始] 和 [过期] 都算时间无效
            when (periodStatus) {
                PeriodStatusEnum.IN_PROGRESS, PeriodStatusEnum.LONG_TERMED -> {
                    // When stock is gone, a user who already joined must still be able to see
                    // their reward, so that case is checked before out-of-stock is set.
                    if (!giveAwayBizData.hasStock) {
                        // 没库存但已参加且已登录, 按已参加处理
                        if (giveAwayBizData.hasJoined && UserManager.isLogin()) {
                            handleHasJoinedInGiveAwayPrimary(giveAwayDetail)
                            return@launch
                        }

                        giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_OUT_STOCK
                        giveAwayBizData.receivedStatus = null

                        onGiveAwayHallStatusFound.postValue(Unit)
                        onPrimaryDataFound.postValue(Unit)
                        onPageDataFinished.postValue(Unit)

                        return@launch
                    }

                    // 有库存

                    // 是否登录
                    if (!UserManager.isLogin()) {
                        // The login check comes before the joined check, because hasJoined is only
                        // trusted for a logged-in user.
                        giveAwayBizData.processStatus = GiveAwayHallStatusEnum.USER_UN_LOGIN
                        giveAwayBizData.receivedStatus = null

                        onGiveAwayHallStatusFound.postValue(Unit)
                        onPrimaryDataFound.postValue(Unit)
                        onPageDataFinished.postValue(Unit)

                        return@launch
                    }

                    // 判断是否已经参加
                    if (giveAwayBizData.hasJoined) {
                        handleHasJoinedInGiveAwayPrimary(giveAwayDetail)
                        return@launch
                    }

                    // Runs only for a logged-in user who has not joined, so the join step knows
                    // whether phone or WeChat binding is present.
                    queryUserBindStatus()

                    // In-stock, logged-in, not joined: the user can join.
                    giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_UN_JOINED
                    giveAwayBizData.receivedStatus = null

                    onGiveAwayHallStatusFound.postValue(Unit)
                    onPrimaryDataFound.postValue(Unit)
                    onPageDataFinished.postValue(Unit)

                    return@launch
                }

                else -> {
                    // 已登录且当前为预热期时, 查询绑定状态
                    if (UserManager.isLogin() && periodStatus == PeriodStatusEnum.ON_PRE_PERIOD) {
                        // ON_PRE_PERIOD with a logged-in user loads the bind status ahead of the
                        // start. It still ends as TIME_INVALID below, as do all other periods.
                        queryUserBindStatus()
                    }
                }
            }

            // Reached by every period other than IN_PROGRESS and LONG_TERMED, because those
            // branches return early.
            giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_TIME_INVALID
            giveAwayBizData.receivedStatus = null

            onGiveAwayHallStatusFound.postValue(Unit)
            onPrimaryDataFound.postValue(Unit)
            onPageDataFinished.postValue(Unit)

            return@launch
        }
    }

    /**
     * 查询用户绑定状态
     */
    private suspend fun queryUserBindStatus() {
        // The await follows the async immediately, so the caller is suspended until the bind
        // status is known.
        coroutineScope {
            val queryBindStatusDeferred = async { repository.fetchBindStatus() }
            val queryBindStatusResponse = queryBindStatusDeferred.await()
            // On success, the server flags are copied and the rest of the block is skipped.
            queryBindStatusResponse.takeSuccessful?.data?.also {
                giveAwayBizData.currentHasBindPhone = it.hasBindPhone
                giveAwayBizData.currentHasBindWeChat = it.hasBindWeChat
                return@coroutineScope
            }

            // Fallback when the request fails: the flags come from MainActivity.userInfo. A null
            // userInfo yields false for both.
            giveAwayBizData.currentHasBindPhone = MainActivity.userInfo?.hasBindPhone == true
            giveAwayBizData.currentHasBindWeChat = MainActivity.userInfo?.isBindWechat == true
        }
    }

    /**
     * 已经参加了领取 sku 奖品
     */
    private suspend fun handleHasJoinedInGiveAwayPrimary(giveAwayDetail: QueryGiveAwayDetailResponse) {
        // Any failure here posts onPrimaryDataFailed instead of a status, so the page shows the
        // load error even though the detail itself was valid.
        coroutineScope {
            val fetchSkuResultResponse = repository.fetchGiveAwaySku(giveAwayArea, giveAwayBizData.rewardSkuId)
            // The response can hold several SKUs. Only the entry whose skuId equals rewardSkuId is
            // used, and no match counts as a failure.
            val rewardSkuInfo = fetchSkuResultResponse.takeSuccessful?.data?.firstOrNull { it.skuId == giveAwayBizData.rewardSkuId } ?: run {
                onPrimaryDataFailed.postValue(fetchSkuResultResponse.responseError ?: ResponseError.UnKnownError())
                return@coroutineScope
            }

            // SKU info is parsed before the reward status is parsed. If the status is then
            // unknown, giveAwaySkuInfo is already filled but no status is posted.
            giveAwayBizData.parseSkuInfo(rewardSkuInfo)
            // An unrecognised rewardStatus code fails the load rather than guessing a status.
            val receivedStatus = GiveAwayReceivedStatusEnum.parseStatus(giveAwayDetail.rewardStatus) ?: run {
                onPrimaryDataFailed.postValue(ResponseError.UnKnownError())
                return@coroutineScope
            }

            giveAwayBizData.receivedStatus = receivedStatus
            giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_HAS_JOINED

            onGiveAwayHallStatusFound.postValue(Unit)
            onPrimaryDataFound.postValue(Unit)
            onPageDataFinished.postValue(Unit)

            // A reward that is still being delivered triggers a status query without a loading
            // view. The events above are posted first, so the page renders before the query result
            // arrives.
            if (receivedStatus == GiveAwayReceivedStatusEnum.REWARD_ON_STOCKING) {
                fetchRewardStockingStatus(false)
            }
        }
    }

    /**
     * sku 信息重新获取
     */
    fun reFetchRewardSkuData() {
        // The launchApi helper comes from the base class. The block returns the raw response, and
        // onSuccess receives its data list.
        launchApi(
            {
                repository.fetchGiveAwaySku(giveAwayArea, giveAwayBizData.rewardSkuId)
            },
            onSuccess = { data ->
                val rewardSkuInfo = data?.firstOrNull { it.skuId == giveAwayBizData.rewardSkuId }
                if (rewardSkuInfo != null) {
                    giveAwayBizData.parseSkuInfo(rewardSkuInfo)
                    reFetchRewardSkuDataResult.postValue(UIBizState.OnBizSuccess(Unit))
                } else {
                    reFetchRewardSkuDataResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                }
            },
            onFailed = { error, _ ->
                reFetchRewardSkuDataResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

    /**
     * 发起参与赠送的请求
     *
     * @param authToken 认证成功后的 新的 token, 未认证为 null
     */
    fun userJoinGiveAway(authToken: String?) {
        // The flag is checked and set without a lock. Calls arrive from the UI thread, and this
        // stops double taps from sending two joins.
        if (joinGiveAwaySending) return
        joinGiveAwaySending = true
        launchApi(
            {
                // authToken is null on the first attempt. After a 2000 NEED_AUTH result and a
                // passed verification, it carries the token from submitAuthResult.
                val giveAwayJoinResponse = repository.userJoinGiveAway(giveAwayArea, giveAwayId, authToken)
                // A refused join returns at once, so the SKU is not refreshed and the error code
                // reaches onFailed.
                if (!giveAwayJoinResponse.successful) return@launchApi giveAwayJoinResponse

                // 拉取发奖的 sku 信息, 需要对 ViewModel 中,  Fragment 依赖的数据进行更新
                val fetchSkuResultResponse = repository.fetchGiveAwaySku(giveAwayArea, giveAwayBizData.rewardSkuId)
                // If the SKU refresh fails, the join response is still returned unchanged. The
                // join is reported as successful with the old SKU info.
                val rewardSkuInfo = fetchSkuResultResponse.takeSuccessful?.data?.firstOrNull { it.skuId == giveAwayBizData.rewardSkuId } ?: return@launchApi giveAwayJoinResponse
                // Switches to Dispatchers.Main for the update, so giveAwayBizData is written on
                // the main thread.
                withContext(Dispatchers.Main) {
                    // 更新 sku 信息
                    giveAwayBizData.parseSkuInfo(rewardSkuInfo)
                }
                // The join response, not the SKU response, decides which of onSuccess or onFailed
                // runs.
                giveAwayJoinResponse
            },
            onResponse = {
                joinGiveAwaySending = false
                joinGiveAwayLimitedEndTimePoint = 0
                false
            },
            onSuccess = {
                giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_HAS_JOINED
                joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_JOIN_SUCCESS to ""))
                onGiveAwayHallStatusChanged.postValue(Unit)

                fetchRewardStockingStatus(false)
            },
            onFailed = { error, _ ->
                when (error.code) {
                    // 需要认证
                    JOIN_RESULT_NEED_AUTH -> {
                        // The message is passed along so the UI can show it before it opens
                        // verification, which then calls submitGiveAwayAuth.
                        joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_NEED_AUTH to error.msg))
                    }

                    // 需要等一会儿
                    JOIN_RESULT_ACCESS_LIMITED -> {
                        // Example: with a device time of 1_000_000 ms, the end point becomes
                        // 1_003_000 ms, using LIMITED_WAIT_TIME_MS of 3000. onResponse sets it to
                        // 0 on each response.
                        joinGiveAwayLimitedEndTimePoint = getDeviceTimeMs() + LIMITED_WAIT_TIME_MS
                        joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_ACCESS_LIMITED to error.msg))
                    }

                    // 不在时效内
                    JOIN_RESULT_OFFLINE -> {
                        // Only OFFLINE, OUT_STOCK and HAS_ENDED also change processStatus. The
                        // other codes leave the hall status as it was.
                        giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_OFFLINE
                        joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_OFFLINE to error.msg))
                    }

                    // 没库存了
                    JOIN_RESULT_OUT_STOCK -> {
                        giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_OUT_STOCK
                        joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_OUT_STOCK to error.msg))
                    }

                    // 已参加
                    JOIN_RESULT_HAS_ALREADY_JOINED -> {
                        joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_HAS_ALREADY_JOINED to error.msg))
                    }

                    // 活动尚未开始
                    JOIN_RESULT_NOT_STARTED -> {
                        joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_NOT_STARTED to error.msg))
                    }

                    // 需要首先绑定
                    JOIN_RESULT_BIND_REQUIRED -> {
                        joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_BIND_REQUIRED to error.msg))
                    }

                    // 活动已经结束
                    JOIN_RESULT_HAS_ENDED -> {
                        // An ended event maps to the same TIME_INVALID status that the primary
                        // load uses for a period outside its valid range.
                        giveAwayBizData.processStatus = GiveAwayHallStatusEnum.GIVE_AWAY_TIME_INVALID
                        joinGiveAwayResult.postValue(UIBizState.OnBizSuccess(JOIN_RESULT_HAS_ENDED to error.msg))
                    }

                    else -> joinGiveAwayResult.postValue(UIBizState.OnBizFailed(error))
                }
            }
        )
    }

    /**
     * 提交关联验证
     */
    fun submitGiveAwayAuth(authData: ChuanglanActionCheckDialog.CheckData) {
        // On success, the new token is delivered through submitAuthResult and the caller uses it
        // to retry userJoinGiveAway.
        launchApi(
            {
                repository.submitGiveAwayAuth(giveAwayArea, giveAwayId, authData.asApiData)
            },
            onResponse = { authResponse ->
                authResponse.takeSuccessful?.data?.takeIf { !it.authPassed }?.also {
                    // A successful response whose data says the verification did not pass is
                    // turned into a failure here. The Boolean returned below is true only in that
                    // case.
                    submitAuthResult.postValue(UIBizState.OnBizFailed(
                        authResponse.responseError ?: ResponseError.UnKnownError()
                    ))
                }

                authResponse.takeSuccessful?.data?.takeIf { !it.authPassed } != null
            },
            onSuccess = { authData ->
                val resultToken = authData?.authResultToken?.takeUnless { it.isBlank() }
                if (authData != null && authData.authPassed && resultToken != null) {
                    submitAuthResult.postValue(UIBizState.OnBizSuccess(resultToken))
                } else {
                    submitAuthResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                }
            },
            onFailed = { error, _ ->
                submitAuthResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

    /**
     * 查询发奖状态
     */
    fun fetchRewardStockingStatus(withLoading: Boolean) {
        // Skips the call while a query is in flight. This check comes before START is posted, so a
        // skipped call posts nothing.
        if (rewardStockingStatusFetching) return

        // The flag is cleared in onResponse, so a later call from the UI can query again.
        rewardStockingStatusFetching = true
        // The page is switched to the fetching status before the request starts, so it shows
        // progress at once.
        if (giveAwayBizData.receivedStatus != GiveAwayReceivedStatusEnum.STOCK_STATUS_FETCHING) {
            giveAwayBizData.receivedStatus = GiveAwayReceivedStatusEnum.STOCK_STATUS_FETCHING
        }
        rewardStockingStatusResult.postValue(UIBizState.OnBizSuccess(FETCH_REWARD_STOCKING_RESULT_START))
        launchApi(
            {
                // A successful response whose status is not HAS_STOCKED is returned with no delay.
                val rewardStockingStatusResponse = repository.fetchGiveAwayRewardStatus(giveAwayArea, giveAwayId)
                val rewardStatusData = rewardStockingStatusResponse.takeSuccessful?.data ?: return@launchApi rewardStockingStatusResponse
                val rewardStockStatus = rewardStatusData.rewardStockStatus ?: return@launchApi rewardStockingStatusResponse
                if (rewardStockStatus != GiveAwayReceivedStatusEnum.REWARD_HAS_STOCKED.key) return@launchApi rewardStockingStatusResponse

                // 发奖成功后, 延时
                val result = rewardStockingStatusResponse.data ?: return@launchApi rewardStockingStatusResponse
                // Only a confirmed delivery waits for delayMsIfStockingSuccess before onSuccess
                // runs, so the result is shown only after that pause.
                delay(result.delayMsIfStockingSuccess)
                rewardStockingStatusResponse
            },
            onResponse = {
                rewardStockingStatusFetching = false
                false
            },
            onSuccess = { rewardStatusDTO ->
                when (GiveAwayReceivedStatusEnum.parseStatus(rewardStatusDTO?.rewardStockStatus)) {
                    // A missing or unrecognised status code marks the reward as failed and posts
                    // an error.
                    null -> {
                        giveAwayBizData.receivedStatus = GiveAwayReceivedStatusEnum.REWARD_STOCK_FAILED
                        rewardStockingStatusResult.postValue(
                            UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                    }
                    // Still delivering after the query counts as a timeout: the reward is marked
                    // failed and the TIMEOUT code is posted, so the UI can offer a retry.
                    GiveAwayReceivedStatusEnum.REWARD_ON_STOCKING -> {
                        giveAwayBizData.receivedStatus = GiveAwayReceivedStatusEnum.REWARD_STOCK_FAILED
                        rewardStockingStatusResult.postValue(UIBizState.OnBizSuccess(FETCH_REWARD_STOCKING_RESULT_TIMEOUT))
                    }
                    else -> {
                        // Any other known status, such as HAS_STOCKED, is stored as returned.
                        giveAwayBizData.receivedStatus = GiveAwayReceivedStatusEnum.parseStatus(rewardStatusDTO?.rewardStockStatus)
                        rewardStockingStatusResult.postValue(UIBizState.OnBizSuccess(FETCH_REWARD_STOCKING_RESULT_SUCCESS))
                    }
                }
            },
            onFailed = { error, _ ->
                if (error is ResponseError.NetworkTimeoutError) {
                    // A network timeout is reported with the same TIMEOUT code as a delivery that
                    // is still pending. Other errors are posted as failures. Both branches mark
                    // the reward as failed.
                    giveAwayBizData.receivedStatus = GiveAwayReceivedStatusEnum.REWARD_STOCK_FAILED
                    rewardStockingStatusResult.postValue(UIBizState.OnBizSuccess(FETCH_REWARD_STOCKING_RESULT_TIMEOUT))
                } else {
                    giveAwayBizData.receivedStatus = GiveAwayReceivedStatusEnum.REWARD_STOCK_FAILED
                    rewardStockingStatusResult.postValue(UIBizState.OnBizFailed(error))
                }
            },
            withLoading = withLoading,
        )
    }

    /**
     * 用户重新发起发送奖励的请求
     */
    fun userRetryRewardStocking() {
        // The response data is ignored. To see the new status, the UI must call
        // fetchRewardStockingStatus afterwards.
        launchApi(
            {
                repository.userRetryJoinGiveAway(giveAwayArea, giveAwayId)
            },
            onSuccess = {
                retryRewardStockingResult.postValue(UIBizState.OnBizSuccess(Unit))
            },
            onFailed = { error, _ ->
                retryRewardStockingResult.postValue(UIBizState.OnBizFailed(error))
            }
        )
    }

    /**
     * 领取兑换码
     */
    fun fetchRewardSkuActivationCode() {
        // The recorder lives in the companion object, so one instance is shared by every
        // GiveAwayViewModel.
        fetchActivationCodeRecorder.onFetchStart()

        // Set directly instead of with postValue. This is valid because it runs on the calling
        // main thread and in viewModelScope, whose default dispatcher is the main thread.
        loadingViewEvent.value = true
        viewModelScope.launch {
            // Two steps: first the code library id for this give-away, then the codes from that
            // library.
            val fetchActivationCodeLibIdResponse = repository.fetchGiveAwayRewardLibResult(giveAwayArea, giveAwayId)
            // Without a library id, the loading view is hidden and the error is posted. The code
            // request is never made.
            val activationCodeLibId = fetchActivationCodeLibIdResponse.takeSuccessful?.data?.gameLibId ?: run {
                loadingViewEvent.value = false
                fetchRewardSkuActivationCodeResult.postValue(UIBizState.OnBizFailed(fetchActivationCodeLibIdResponse.responseError ?: ResponseError.UnKnownError()))
                return@launch
            }

            // The result is held until after the tip lookup, so both finish before the loading
            // view is hidden.
            val fetchActivationCodeResponse = repository.fetchGiveAwayRewardSkuActivationCode(giveAwayArea, activationCodeLibId)

            // 获取兑换码教程地址, 在教程地址为空的情况下进行
            giveAwayBizData.giveAwaySkuInfo?.also { skuInfo ->
                if (skuInfo.activationTipUrl.isNullOrBlank()) {
                    // The tip URL is looked up by validPlatform only when the SKU has no URL yet.
                    // A blank or failed answer leaves the SKU unchanged.
                    skuInfo.validPlatform?.also {
                        val tipResponse = repository.fetchGiveAwayRewardSkuActivationTip(it)
                        tipResponse.takeSuccessful?.data?.activationTipUrl?.also { url ->
                            if (url.isNotBlank()) {
                                giveAwayBizData.giveAwaySkuInfo?.activationTipUrl = url
                            }
                        }
                    }
                }
            }

            // Hidden before either outcome is posted, so observers see loading end first.
            loadingViewEvent.value = false
            // The codes are stored on the SKU info before success is posted, so observers can read
            // them from giveAwayBizData.
            fetchActivationCodeResponse.takeSuccessful?.data?.allSkuActivationCodes?.also {
                giveAwayBizData.giveAwaySkuInfo?.activationCode = it

                fetchActivationCodeRecorder.onFetchSuccess()
                fetchRewardSkuActivationCodeResult.postValue(UIBizState.OnBizSuccess(it))
                return@launch
            }
            // Reached when the code request fails or allSkuActivationCodes is null. The response
            // error, or UnKnownError, is posted.
            fetchRewardSkuActivationCodeResult.postValue(UIBizState.OnBizFailed(fetchActivationCodeResponse.responseError ?: ResponseError.UnKnownError()))
        }
    }

    /**
     * 获取参与赠送请求受限的结束时间点
     */
    fun getJoinGiveAwayLimitedEndTimePoint(): Long {
        // The value is 0 when no limit is recorded. Otherwise it is a device-time point in
        // milliseconds that the UI can compare with getDeviceTimeMs.
        return joinGiveAwayLimitedEndTimePoint
    }

    /**
     * 设置参与赠送请求受限的结束时间点
     */
    fun setJoinGiveAwayLimitedEndTimePoint(joinGiveAwayLimitedEndTimePoint: Long) {
        // Lets the UI set or clear the limit, for example back to 0 once the wait has passed.
        this.joinGiveAwayLimitedEndTimePoint = joinGiveAwayLimitedEndTimePoint
    }

    /**
     * The JOIN_RESULT codes are compared with error.code in userJoinGiveAway. The
     * FETCH_REWARD_STOCKING codes are posted as payloads of rewardStockingStatusResult.
     */
    companion object {

        // 成功
        const val JOIN_RESULT_JOIN_SUCCESS = "1001"
        // 需要认证
        const val JOIN_RESULT_NEED_AUTH = "2000"
        // 访问受限, 需要限制一段时间
        const val JOIN_RESULT_ACCESS_LIMITED = "2002"
        // 时效无效
        const val JOIN_RESULT_OFFLINE = "2003"
        // 库存不足
        const val JOIN_RESULT_OUT_STOCK = "2004"
        // 已经赠送过
        const val JOIN_RESULT_HAS_ALREADY_JOINED = "2005"
        // 尚未开始
        const val JOIN_RESULT_NOT_STARTED = "2006"
        // 请求绑定
        const val JOIN_RESULT_BIND_REQUIRED = "2007"
        // 已经结束
        const val JOIN_RESULT_HAS_ENDED = "2008"

        // 发奖成功
        const val FETCH_REWARD_STOCKING_RESULT_SUCCESS = "3002"
        // 发奖超时
        const val FETCH_REWARD_STOCKING_RESULT_TIMEOUT = "3003"
        // 查询发奖结果开启
        const val FETCH_REWARD_STOCKING_RESULT_START = "3001"

        // 发送请求之间的禁止时间
        const val LIMITED_WAIT_TIME_MS = 3 * 1000L

        /**
         * Because it is in the companion object, it outlives any single ViewModel and is shared by
         * all instances.
         */
        val fetchActivationCodeRecorder: FetchActivationCodeRecorder by lazy { FetchActivationCodeRecorder() }
    }
}
