/*
 * Handles an HTTP error after a refresh or load-more on the recommend screen. It decides whether
 * to show the error view from the view model's stagger head data, stage data and isDataInUI. It
 * then stops both refresh animations and shows the response's error message as a toast through the
 * adapter's context.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.View
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ToastUtil
import com.priritia.databinding.HomeFragmentRecommend2Binding
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter

private class RefreshCompleteHandler(
    private val fragment: HomeRecommendFragmentV2,
    private val binding: HomeFragmentRecommend2Binding,
    private val viewModel: HomeRecommendViewModelV2,
    private val adapter: HomeStaggerAdapter,
) : Function1<HttpResponse, Boolean>{
    override fun invoke(httpResponse: HttpResponse): Boolean {
        viewModel.run {
            // If either data set is empty, the error view appears only when isDataInUI is also
            // empty. In that case the error view replaces the empty layout. If both data sets have
            // content, the error view is hidden.
            if (fragment.mViewModel.staggerHeadData.isEmpty() || fragment.mViewModel.stageData.isEmpty()){
                if (viewModel.isDataInUI.isEmpty()){
                    binding.emptyLayout.visibility = View.GONE
                    binding.llErrorView.visibility = View.VISIBLE
                }
            } else {
                binding.llErrorView.visibility = View.GONE
            }
            // Both finish calls run whichever branch was taken, so the refresh layout never stays
            // in its loading state.
            fragment.mBinding.refreshLayout.finishRefresh()
            fragment.mBinding.refreshLayout.finishLoadMore()
            adapter.context?.let { context ->
                ToastUtil.showToast(context, httpResponse.errorMsg)
            }
        }
        return true
    }
}
