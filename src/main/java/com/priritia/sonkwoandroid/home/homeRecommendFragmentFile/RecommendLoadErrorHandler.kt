/*
 * Handles a failed recommend-page load. It hides the loading indicator and the shimmer
 * placeholder, ends any pending refresh and load-more on the refresh layout, and toasts the
 * response's errorMsg.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.View
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ToastUtil
import com.priritia.databinding.HomeFragmentRecommend2Binding

class RecommendLoadErrorHandler(
    private val fragment: HomeRecommendFragment2,
    private val binding: HomeFragmentRecommend2Binding
): (HttpResponse) -> Boolean {

    override operator fun invoke(it: HttpResponse): Boolean {
        fragment.hideLoading(1.0)
        binding.shimmerLayout.visibility = View.GONE
        fragment.mBinding.refreshLayout.finishRefresh()
        fragment.mBinding.refreshLayout.finishLoadMore()
        // context is null once the fragment is detached, so in that case the toast is skipped
        // instead of throwing.
        fragment.context?.let { it1 -> ToastUtil.showToast(it1, it.errorMsg) }
        // Returns true for every error response.
        return true
    }
}
