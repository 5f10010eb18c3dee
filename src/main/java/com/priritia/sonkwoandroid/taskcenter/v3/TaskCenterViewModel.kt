/*
 * Loads a task center's task sections and, for newly registered users, a login daily reward
 * section, then lets the user claim rewards and fetch page browsing tokens. Loaded data is written
 * into the shared taskBizData, and the screen is told through one-shot SingleLiveEvent channels,
 * so observers read taskBizData after onTaskDataFound or onTaskDataUpdated fires. fetchPrimaryData
 * runs its two queries concurrently with async. The other requests go through launchApi, whose
 * onSuccess and onFailed callbacks post UIBizState values. Claim failures with some known codes
 * are turned into success states carrying flags, and two of those codes also trigger a reload of
 * the reward section.
 */
package com.priritia.sonkwoandroid.taskcenter.v3

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.active.TaskActionParams
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardSectionUIData
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TaskCenterViewModel : ObnotroBaseViewModel() {

    private val repository: TaskRepository by lazy { TaskRepository() }

    /**
     * Device time in milliseconds of the last fetchPrimaryData call that got past the throttle;
     * starts at 0.
     */
    private var lastFetchTime = 0L

    val onTaskDataFound: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent<Unit>()
    }

    val onTaskDataFailed: SingleLiveEvent<ResponseError> by lazy {
        SingleLiveEvent<ResponseError>()
    }

    val onTaskDataUpdated: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent<Unit>()
    }

    val onReceivePageTokenResult: SingleLiveEvent<UIBizState<TaskUIData>> by lazy {
        SingleLiveEvent<UIBizState<TaskUIData>>()
    }

    val onReceiveRewardDataFound: SingleLiveEvent<UIBizState<List<TaskRewardUIData>>> by lazy {
        SingleLiveEvent<UIBizState<List<TaskRewardUIData>>>()
    }

    val queryNewUserLoginDailyRewardSupDataResult: SingleLiveEvent<UIBizState<NewUserLoginDailyRewardSectionUIData.DayReward>> by lazy {
        SingleLiveEvent<UIBizState<NewUserLoginDailyRewardSectionUIData.DayReward>>()
    }

    val newUserLoginDailyRewardReceivedResult: SingleLiveEvent<UIBizState<TaskCenterBizData.NewUserLoginDailyRewardReceivedResult>> by lazy {
        SingleLiveEvent<UIBizState<TaskCenterBizData.NewUserLoginDailyRewardReceivedResult>>()
    }

    /**
     * Holds the parsed data; fetchPrimaryData, reloadNewUserLoginDailyRewardSection and
     * fetchNewUserLoginDailyRewardSupData mutate it, and the Unit events carry no payload.
     */
    val taskBizData: TaskCenterBizData by lazy { TaskCenterBizData() }

    fun fetchPrimaryData(errorCallback: () -> Boolean = { false }) {
        // Ignore repeated fetches within one second
        if (abs(getDeviceTimeMs() - lastFetchTime) <= 1000) {
            // The Boolean result of errorCallback is ignored; the call only notifies the caller
            // that the fetch was skipped. With lastFetchTime 10_000, a call at 10_800 gives 800
            // and is skipped, while a call at 11_001 gives 1001 and proceeds; abs also skips calls
            // when the clock moved back by up to a second.
            errorCallback()
            return
        }

        // The timestamp is taken before the request starts, so a repeat within a second is dropped
        // even if the first request later fails.
        lastFetchTime = getDeviceTimeMs()

        loadingViewEvent.postValue(true)
        viewModelScope.launch {
            val deTask = async {
                repository.queryTaskCenterDetail()
            }
            // The reward section is queried only for a logged-in user flagged
            // isNewlyRegisteredUser; otherwise dat and data stay null and the rewards are inflated
            // with null.
            val dat = UserManager.loginUser?.takeIf { it.isNewlyRegisteredUser }?.let {
                async { repository.fetchNewUserLoginDailyRewardSection() }
            }
            val deTaskD = deTask.await()
            val data = dat?.await()
            // Only the task detail result decides the outcome: a failed reward section query still
            // ends in onTaskDataFound, with null rewards. The loading view is hidden in both
            // branches.
            deTaskD.takeSuccessful?.also {
                taskBizData.inflateTaskSectionGroup(it.data)
                taskBizData.inflateNewUserLoginDailyRewards(data?.takeSuccessful?.data)
                loadingViewEvent.postValue(false)
                onTaskDataFound.postValue(Unit)
            } ?: run {
                loadingViewEvent.postValue(false)
                // Falls back to UnKnownError when the failed response carries no error.
                onTaskDataFailed.postValue(deTaskD.responseError ?: ResponseError.UnKnownError())
            }
        }
    }

    fun receiveReward(rewardId: String) {
        // A null reward list is reported as success with an empty list.
        this.launchApi(
            block = { repository.receiveReward(attemptId = rewardId) },
            onSuccess = {
                onReceiveRewardDataFound.postValue(
                    UIBizState.OnBizSuccess(
                        it?.map { r -> TaskRewardUIData.mapFromTaskRewardsResponse(r) } ?: emptyList()
                    )
                )
            },
            onFailed = { e, _ ->
                onReceiveRewardDataFound.postValue(UIBizState.OnBizFailed(e))
            }
        )
    }

    /**
     * Writes the token into the caller's TaskUIData object and posts that same object. A null
     * response sets the token to null, and when pageBrowsingTimingParams is null no token is
     * stored, though success is still posted.
     */
    fun fetchPageBrowsingTaskToken(taskUIData: TaskUIData) {
        launchApi(
            block = { repository.beforeReportPagFetchToken(taskUIData.taskId) },
            onSuccess = {
                taskUIData.pageBrowsingTimingParams?.token = it?.toString()
                onReceivePageTokenResult.postValue(UIBizState.OnBizSuccess(taskUIData))
            },
            onFailed = { e, _ ->
                onReceivePageTokenResult.postValue(UIBizState.OnBizFailed(e))
            },
        )
    }

    /**
     * Failures are ignored, so the section keeps its old data. The error handling in
     * newUserLoginDailyReceiveReward also calls this, without a loading view.
     */
    fun reloadNewUserLoginDailyRewardSection(withLoading: Boolean = false) {
        launchApi(
            withLoading = withLoading,
            block = {
                repository.fetchNewUserLoginDailyRewardSection()
            },
            onSuccess = {
                taskBizData.inflateNewUserLoginDailyRewards(it)
                onTaskDataUpdated.postValue(Unit)
            },
            onFailed = { _, _ ->
            }
        )
    }

    /**
     * supDay is not sent to the repository; it is only echoed back in the success state so the
     * observer knows which day was queried.
     */
    fun fetchNewUserLoginDailyRewardSupData(supDay: NewUserLoginDailyRewardSectionUIData.DayReward) {
        launchApi(
            block = { repository.fetchNewUserLoginDailyRewardSupData() },
            onSuccess = {
                if (it != null) {
                    taskBizData.inflateNewUserLoginDailyRewardSupData(it)
                    queryNewUserLoginDailyRewardSupDataResult.postValue(UIBizState.OnBizSuccess(data = supDay))
                } else {
                    // A null response counts as failure, and taskBizData is left unchanged.
                    queryNewUserLoginDailyRewardSupDataResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                }
            },
            onFailed = { e, _ ->
                queryNewUserLoginDailyRewardSupDataResult.postValue(UIBizState.OnBizFailed(e))
            }
        )
    }

    fun newUserLoginDailyReceiveReward(
        rewardItem: NewUserLoginDailyRewardSectionUIData.RewardItem,
        toReceiveDayReward: Boolean = false,
        toContinueReceiveDayReward: Boolean = false,
        toSupReceiveDayReward: Boolean = false,
        toReceiveFinalReward: Boolean = false,
        toContinueReceiveFinalReward: Boolean = false,
    ) {
        // The first true flag in this order chooses the params, and if no flag is true the method
        // returns without a request.
        val actionParams = when {
            toReceiveDayReward -> {
                TaskActionParams.createByNewUserToReceiveDayReward(rewardItem.rewardId)
            }

            toContinueReceiveDayReward -> {
                TaskActionParams.createByNewUserContinueReceiveDayReward(rewardItem.rewardId)
            }

            toSupReceiveDayReward -> {
                TaskActionParams.createByNewUserSupReceiveDayReward(rewardItem.rewardId)
            }

            toReceiveFinalReward -> {
                TaskActionParams.createByNewUserReceiveFinalReward(rewardItem.rewardId)
            }

            toContinueReceiveFinalReward -> {
                TaskActionParams.createByNewUserContinueReceiveFinalReward(rewardItem.rewardId)
            }

            else -> {
                null
            }
        } ?: return
        // The endpoint depends only on toReceiveFinalReward; every other flag goes to the day
        // reward endpoint.
        launchApi(
            block = {
                if (toReceiveFinalReward) {
                    repository.receiveNewUserLoginDailyFinalReward(actionParams)
                } else {
                    repository.receiveNewUserLoginDailyDayReward(actionParams)
                }
            },
            onSuccess = {
                if (it != null) {
                    newUserLoginDailyRewardReceivedResult.postValue(
                        UIBizState.OnBizSuccess(
                            taskBizData.fabricateNewUserLoginDailyRewardReceivedResult(rewardItem, it).apply {
                                byFinalReward = toReceiveFinalReward
                            }
                        )
                    )
                } else {
                    // A null response body is reported as an unknown failure.
                    newUserLoginDailyRewardReceivedResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                }
            },
            onFailed = { e, _ ->
                // Known business error codes are mapped to a result state instead of a plain failure
                when (e.code) {
                    "3001" -> {
                        // Each mapped code becomes a result marked with one flag; the message code
                        // strings are compared exactly.
                        TaskCenterBizData.NewUserLoginDailyRewardReceivedResult(
                            rewardItem,
                            dayActivityFinished = true,
                        )
                    }

                    "3002" -> {
                        TaskCenterBizData.NewUserLoginDailyRewardReceivedResult(
                            rewardItem,
                            noCorrectDailyRewardActivityFound = true,
                        )
                    }

                    "3003" -> {
                        // Code 3003 is mapped only for a final reward claim; for any other claim
                        // it falls to the plain failure below.
                        if (toReceiveFinalReward) {
                            TaskCenterBizData.NewUserLoginDailyRewardReceivedResult(
                                rewardItem,
                                leakedRewards = true,
                                rewardReceived = true,
                            )
                        } else {
                            null
                        }
                    }

                    "3004" -> {
                        // The reload runs as a separate request, so this result is posted first
                        // and the refreshed section arrives later through onTaskDataUpdated.
                        reloadNewUserLoginDailyRewardSection()
                        TaskCenterBizData.NewUserLoginDailyRewardReceivedResult(
                            rewardItem,
                            userQualificationExpired = true,
                        )
                    }

                    "3005" -> {
                        // Code 3005 is the reverse of 3003: a final reward claim gives a plain
                        // failure, while other claims reload the section and return a flagged
                        // result.
                        if (toReceiveFinalReward) {
                            null
                        } else {
                            reloadNewUserLoginDailyRewardSection()
                            TaskCenterBizData.NewUserLoginDailyRewardReceivedResult(
                                rewardItem,
                                receiveFailedCausedByServer = true,
                            )
                        }
                    }

                    else -> {
                        null
                    }
                }?.apply {
                    // Every mapped result records which endpoint was used and the original error,
                    // so the observer can tell the claim and cause apart.
                    byFinalReward = toReceiveFinalReward
                    errorInfo = e
                }?.also {
                    // Mapped errors are posted as OnBizSuccess, so observers must check the
                    // result's flags rather than the state type alone.
                    newUserLoginDailyRewardReceivedResult.postValue(
                        UIBizState.OnBizSuccess(it)
                    )
                } ?: run {
                    // Unmapped codes, and the null branches above, post the original error as a
                    // failure.
                    newUserLoginDailyRewardReceivedResult.postValue(
                        UIBizState.OnBizFailed(e)
                    )
                }
            }
        )
    }
}
