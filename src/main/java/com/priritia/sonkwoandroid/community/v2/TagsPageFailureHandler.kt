/*
 * Posts a business-failure state to the view model's tags page event and always returns false.
 */
package com.priritia.sonkwoandroid.community.v2

import com.priritia.sonkwoandroid.kit.state.UIState

/**
 * 帖子的 Tag 标签页处理失败的一次完整决策段（由调用方触发）
 */
internal class TagsPageFailureHandler(
    private val viewModel: CommunityViewModelV2,
) {
    fun handle(): Boolean {
        viewModel.tagsPageEvent.postValue(UIState.OnBizFailed())
        return false
    }
}
