/*
 * Shows a paged list of Steam reviews for one item and lets the user filter it. The fragment asks
 * SteamReviewModel for pages through getSteamReviewList, and the results come back through the
 * model's LiveData fields, which createObserve watches. The refresh flag and the model's page
 * counter are the shared state. Pull-to-refresh, the filter dialog and the error retry reset them
 * to replace the list, while load-more advances them to append. The item id and area come from the
 * arguments built by newInstance.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyViewTop
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentObnotroReviewBinding
import com.priritia.sonkwoandroid.common.adapter.SteamReviewAdapter
import com.priritia.sonkwoandroid.common.model.SteamReviewModel
import com.priritia.sonkwoandroid.dialog.CommunitySelectDialog
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class SteamReviewFragment :
    BaseFragment<SteamReviewModel, FragmentObnotroReviewBinding>(R.layout.fragment_obnotro_review),
    View.OnClickListener {

    /**
     * The filter code passed to every reload: 0 shows all reviews, 1 shows only positive ones, and
     * any other value shows only negative ones, as mapped by setCheckText.
     */
    private var refreshType = 0
    private val reviewAdapter: SteamReviewAdapter by lazy { SteamReviewAdapter() }
    /**
     * Tells the steamReviewResult observer whether the next result replaces the list (true) or is
     * appended as a further page (false).
     */
    private var refresh = true
    /**
     * Set to the row whose child view was last clicked.
     */
    private var clickPosition: Int = -1

    companion object {
        /**
         * These fields are shared by every instance and set only through newInstance. Each
         * instance reads its own values from its arguments and falls back to these.
         */
        var skuName = ""
        var skuId = ""
        var area = "native"
        fun newInstance(name: String, id: String, realName: String): SteamReviewFragment {
            skuId = id
            skuName = name
            area = realName
            return SteamReviewFragment().apply {
                arguments = bundleOf("skuName" to name, "skuId" to id, "area" to realName)
            }
        }
    }

    /**
     * Arguments take priority, so a recreated fragment keeps its own id even if newInstance has
     * since overwritten the shared companion values.
     */
    private val argSkuId get() = arguments?.getString("skuId") ?: skuId
    private val argArea get() = arguments?.getString("area") ?: area

    override fun initView() {
        mBinding.run {
            refreshLayout.setOnRefreshListener {
                refresh = true
                // Refreshing always starts again from the first page, whatever page load-more had
                // reached.
                mViewModel.page = 1
                mViewModel.getSteamReviewList(argSkuId, argArea, refreshType) {
                    refreshLayout.finishRefresh()
                    false
                }
            }
            refreshLayout.setOnLoadMoreListener {
                refresh = false
                // The page is advanced before the request, so with page 3 loaded, the request asks
                // for page 4.
                mViewModel.page++
                mViewModel.getSteamReviewList(argSkuId, argArea, refreshType) {
                    refreshLayout.finishLoadMore()
                    // Roll back the page that failed to load
                    mViewModel.page--
                    false
                }
            }
            reviewList.layoutManager = LinearLayoutManager(requireContext())
            reviewAdapter.run {
                addChildClickViewIds(R.id.image)
                // Only the avatar view registered with addChildClickViewIds triggers this
                // listener, and a click opens that reviewer's home page by account id.
                setOnItemChildClickListener { adapter, view, position ->
                    clickPosition = position
                    when (view.id) {
                        R.id.image -> {
                            val userMap = hashMapOf("userId" to reviewAdapter.getItem(position).accountId.toString())
                            PageSkipUtils.toPage(requireContext(), "UserHomePage", userMap)

                        }
                    }
                }
            }
            reviewList.adapter = reviewAdapter
            tvSelect.setOnClickListener(this@SteamReviewFragment)
            showLoadingDialog()
            // The first load always uses filter 0, which matches refreshType's starting value.
            mViewModel.getSteamReviewList(argSkuId, argArea, 0) {
                false
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.steamReviewResult.observe(viewLifecycleOwner) {
            // After a refresh, an empty result shows the top-aligned empty view. After a
            // load-more, an empty page means the end of the list, so further loading is disabled.
            if (refresh) {
                mBinding.refreshLayout.finishRefresh()
                reviewAdapter.setList(it)
                hideLoading(1.0)
                if (it.isEmpty()) reviewAdapter.setEmptyView(mBinding.reviewList.getEmptyViewTop())
            } else {
                if (it.isEmpty()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    reviewAdapter.addData(it)
                }

            }
        }
        // On any error, the title is hidden and the list is swapped for a network-error view.
        mViewModel.errorResponse.observe(viewLifecycleOwner) {
            mBinding.reviewTitle.visibility = View.GONE
            hideLoading(1.0)
            // The error view's retry reloads page 1 with the current filter, replacing the list.
            reviewAdapter.setEmptyView(mBinding.reviewList.getNetErrorView {
                refresh = true
                mViewModel.page = 1
                showLoadingDialog()
                mViewModel.getSteamReviewList(argSkuId, argArea, refreshType) {
                    false
                }
            })
        }
        // The review count fills the header, and the filter label is re-applied so it matches
        // refreshType.
        mViewModel.reviewNumResult.observe(viewLifecycleOwner) {
            mBinding.run {
                reviewNum.text = "Steam点评（$it）"
                tvSelect.text = setCheckText(refreshType)
            }
        }
    }

    override fun onClick(v: View?) {
        mBinding.run {
            when (v) {
                tvSelect -> {
                    CommunitySelectDialog.launch(steam = true).setOnDialogClickListener(
                        object : CommunitySelectDialog.OnDialogClickListener {
                            // s is the filter the user chose in the dialog. Paging is reset and
                            // the list reloaded with it.
                            override fun getData(s: Int) {
                                refreshType = s
                                showLoadingDialog()
                                mViewModel.run {
                                    page = 1
                                    refresh = true
                                    tvSelect.text = setCheckText(refreshType)
                                    getSteamReviewList(argSkuId, argArea, refreshType) {
                                        false
                                    }
                                }
                            }
                        }
                    ).show(childFragmentManager)
                }
            }
        }
    }

    /**
     * 设置文本
     */
    fun setCheckText(id: Int): String {
        // Any id other than 0 or 1 falls through to the negative-only label, so 2 and -1 both show
        // it.
        return when (id) {
            0 -> {
                "全部点评"
            }
            1 -> {
                "只看好评"
            }
            else -> "只看差评"
        }
    }

}
