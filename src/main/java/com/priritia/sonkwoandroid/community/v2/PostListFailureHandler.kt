/*
 * Posts a business-failure state to the view model's post list event and always returns false.
 */
package com.priritia.sonkwoandroid.community.v2

import com.priritia.sonkwoandroid.kit.state.UIState

/**
 * 帖子的列表页处理失败的一次完整决策段（由调用方触发）
 */
internal class PostListFailureHandler(
    private val viewModel: CommunityViewModelV2,
) {
    fun handle(): Boolean {
        viewModel.postListEvent.postValue(UIState.OnBizFailed())
        return false
    }
}
