/*
 * Posts OnBizFailed on postTagDetailEvent, then returns false.
 */
package com.priritia.sonkwoandroid.community.model

import com.priritia.sonkwoandroid.kit.state.UIState

internal fun CommunityConfigTagModel.handleTagDetailFailure(): Boolean {
    UIState.OnBizFailed().apply {
        postTagDetailEvent.postValue(this)
    }
    return false
}
