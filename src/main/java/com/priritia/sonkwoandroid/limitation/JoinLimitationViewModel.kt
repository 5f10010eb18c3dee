/*
 * Works out which join limitations in taskList, such as phone or WeChat binding, are still unmet,
 * and publishes only those through taskResult. Callers set taskList first. Both check methods then
 * overwrite isCompleted on the phone and WeChat tasks in place and post the filtered list. Other
 * kinds keep their current flag.
 */
package com.priritia.sonkwoandroid.limitation

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.hasBindPhone
import com.obnotro.base.dal.endpoints.forum.response.hasBindWeChat
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.mall.give.GiveAwayRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class JoinLimitationViewModel : ObnotroBaseViewModel() {
    private val repository by lazy { GiveAwayRepository() }

    val taskResult: SingleLiveEvent<List<JoinLimitationUIData>> by lazy { SingleLiveEvent<List<JoinLimitationUIData>>() }

    /**
     * Stays null until a caller assigns it; while null, both methods post null.
     */
    var taskList: List<JoinLimitationUIData>? = null

    fun checkStatus() {
        // A null taskList sends an empty kind list to the checker.
        JoinLimitationChecker.checkAsyncLimitationStatus(taskList?.map { it.limitationKind } ?: emptyList()) { bindResultList ->
            taskList?.let {
                it.forEach { task ->
                    when (task.limitationKind) {
                        // A kind missing from the checker's results counts as not completed.
                        JoinLimitationEnum.BIND_PHONE -> task.isCompleted = bindResultList.firstOrNull { it.limitationKind == JoinLimitationEnum.BIND_PHONE }?.isCompleted == true
                        JoinLimitationEnum.BIND_WECHAT -> task.isCompleted = bindResultList.firstOrNull { it.limitationKind == JoinLimitationEnum.BIND_WECHAT }?.isCompleted == true
                        else -> {
                        }
                    }
                }
            }
            // Only tasks whose isCompleted is exactly false are posted, so an empty list means
            // every limitation is met.
            taskResult.postValue(taskList?.filter { it.isCompleted == false })
        }
    }

    // 请求绑定状态
    fun queryUserBindStatus() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val queryUserBindStatusResponse = async { repository.fetchBindStatus() }

            // Used only when the response is successful and carries data.
            queryUserBindStatusResponse.await().takeSuccessful?.data?.let { result ->
                taskList?.let {
                    it.forEach { task ->
                        when (task.limitationKind) {
                            JoinLimitationEnum.BIND_PHONE -> task.isCompleted = result.hasBindPhone
                            JoinLimitationEnum.BIND_WECHAT -> task.isCompleted = result.hasBindWeChat
                            else -> {
                            }
                        }
                    }
                }
                taskResult.postValue(taskList?.filter { it.isCompleted == false })
            } ?: kotlin.run {
                taskList?.let {
                    it.forEach { task ->
                        when (task.limitationKind) {
                            JoinLimitationEnum.BIND_PHONE -> task.isCompleted = MainActivity.userInfo?.hasBindPhone == true
                            JoinLimitationEnum.BIND_WECHAT -> task.isCompleted = MainActivity.userInfo?.isBindWechat == true
                            else -> {
                            }
                        }
                    }
                }
                taskResult.postValue(taskList?.filter { it.isCompleted == false })
            }
        }
    }
}
