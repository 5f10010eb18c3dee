/*
 * Posts the error as OnBizFailed to one event. The news event is chosen when withNews is set, and
 * otherwise the theme event when withTheme is set. If neither flag is set, nothing is posted.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.UrlInfo
import com.priritia.sonkwoandroid.kit.state.UIBizState

fun handleRelatedCommunityPostFailure(
    model: ProductDetailViewModel,
    withNews: Boolean,
    withTheme: Boolean,
    error: ResponseError,
    url: UrlInfo
) {
    if (withNews) {
        model.communityNewsPostEvent.postValue(
            UIBizState.OnBizFailed(error)
        )
    } else if (withTheme) {
        model.communityThemePostEvent.postValue(
            UIBizState.OnBizFailed(error)
        )
    }
}
