/*
 * A single suspend call to the view model's repository for active task data, returning the typed
 * response unchanged.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryTaskCenterResponse

/**
 * 任务数据
 * */
internal suspend fun SignInViewModel.taskDataDeferred(): JavaApiResponse<QueryTaskCenterResponse> {
    return repository.fetchActiveTask()
}
