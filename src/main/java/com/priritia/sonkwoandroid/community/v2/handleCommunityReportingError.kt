package com.priritia.sonkwoandroid.community.v2

import com.priritia.sonkwoandroid.kit.state.UIState

/**
 * Posts a failure and returns false.
 */
internal fun CommunityViewModelV2.handleCommunityReportingError() =
    communityReportingEvent.postValue(UIState.OnBizFailed()).run { false }
