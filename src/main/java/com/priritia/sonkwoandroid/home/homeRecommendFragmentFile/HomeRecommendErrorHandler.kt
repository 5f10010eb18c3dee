/*
 * Handles a failed HTTP response for HomeRecommendFragmentV2. It hides the loading indicator,
 * stops both the refresh and the load-more animations, and shows the response's error message as a
 * toast.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ToastUtil

private class HomeRecommendErrorHandler(
    private val fragment: HomeRecommendFragmentV2,
) : Function1<HttpResponse, Boolean> {
    override fun invoke(httpResponse: HttpResponse): Boolean {
        fragment.hideLoading(1.0)
        fragment.mBinding.refreshLayout.finishRefresh()
        fragment.mBinding.refreshLayout.finishLoadMore()
        // The toast is skipped when the fragment has no context, for example after it has been
        // detached.
        fragment.context?.let { context ->
            ToastUtil.showToast(context, httpResponse.errorMsg)
        }
        // Returns true for every response.
        return true
    }
}
