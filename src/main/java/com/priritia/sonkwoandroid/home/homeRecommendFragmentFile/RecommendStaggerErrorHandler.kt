/*
 * Handles a failed stagger-feed load. It hides the shimmer, decides whether to show the full-page
 * error view, ends refresh and load-more, and toasts errorMsg through the adapter's context.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.View
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ToastUtil
import com.priritia.databinding.HomeFragmentRecommend2Binding
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter

class RecommendStaggerErrorHandler(
    private val binding: HomeFragmentRecommend2Binding,
    private val fragment: HomeRecommendFragment2,
    private val model: HomeRecommendViewModel2,
    private val adapter: HomeStaggerAdapter,
): (HttpResponse) -> Boolean {
    override operator fun invoke(it: HttpResponse): Boolean {
        binding.shimmerLayout.visibility = View.GONE
        // The error view appears only when staggerHeadData or stageData is empty and isDataInUI is
        // also empty. It is hidden when both lists have data; otherwise its visibility stays as it
        // was. For example, an empty stageData with a non-empty isDataInUI changes nothing.
        if (fragment.mViewModel.staggerHeadData.isEmpty() || fragment.mViewModel.stageData.isEmpty()) {
            if (model.isDataInUI.isEmpty()) {
                //虚浮层异常布局
                binding.llErrorView.visibility = View.VISIBLE
            }
        } else {
            //虚浮层异常布局
            binding.llErrorView.visibility = View.GONE
        }

        fragment.mBinding.refreshLayout.finishRefresh()
        fragment.mBinding.refreshLayout.finishLoadMore()

        // The toast is skipped when the adapter has no context, and true is returned either way.
        adapter.context?.let { it1 -> ToastUtil.showToast(it1, it.errorMsg) }
        return true
    }
}
