/*
 * Shows one SKU's review posts as a paged list, with pull-to-refresh, load-more and a sort
 * selector. initView wires the refresh layout and adapter, then calls performRefresh.
 * performRefresh either hands the load to the layout's automatic refresh or calls loadPostList
 * directly. loadPostList builds the request and asks the view model for it. createObserve then
 * turns each postListEvent state into a replace, an append, an empty view or an error view. The
 * listeners write the fields refresh, pageIndex, orderType and refreshType, and the observer reads
 * them to handle the result that arrives later.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentObnotroReviewBinding
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.adapter.SimpleCommunityPostListAdapterV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityPostListUIHandler
import com.priritia.sonkwoandroid.dialog.CommunitySelectDialog
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class ObnotroReviewFragment : BaseFragment<CommunityViewModelV2, FragmentObnotroReviewBinding>(R.layout.fragment_obnotro_review),
    View.OnClickListener {
    /**
     * Being lazy, the adapter and handler are built on first use in initView, by which time
     * postListUIHandlerCallback has already been initialised during construction.
     */
    private val postListAdapter: SimpleCommunityPostListAdapterV2 by lazy {
        SimpleCommunityPostListAdapterV2(
            callback =
                postListUIHandler
        )
    }

    private val postListUIHandler: CommunityPostListUIHandler by lazy {
        CommunityPostListUIHandler(
            outerDelegate =
                postListUIHandlerCallback
        )
    }

    /**
     * Set to true when the request in flight is for the first page; the observer reads it to
     * choose between replacing and appending, and between the error view and a page rollback.
     */
    private var refresh = true
    /**
     * Holds the sort code from the selection dialog: 2 maps to LATEST and its label, and any other
     * value maps to HOTTEST.
     */
    private var refreshType: Int = 2
    /**
     * Page numbers start at 1 and are advanced before each request, so a failed load-more must
     * step back one. For example, page 3 fails, the index returns to 2, and the next load-more
     * asks for page 3 again.
     */
    private var pageIndex = 1
    private var orderType: CommunityParamsV2.SortingOption = CommunityParamsV2.SortingOption.LATEST

    companion object {
        /**
         * Shared by every instance and overwritten by each newInstance call; loadPostList reads
         * these only when arguments lack the key.
         */
        var skuName: String = ""
        var skuId: String = ""
        var area: String = "native"
        fun newInstance(
            name: String,
            id: String,
            realName: String
        ): ObnotroReviewFragment {
            // Also kept in fragment arguments, so each instance, including one restored after
            // process death, loads the SKU it was created for.
            skuId = id
            skuName = name
            area = realName
            return ObnotroReviewFragment().apply {
                arguments = bundleOf("skuName" to name, "skuId" to id, "area" to realName)
            }
        }
    }

    /**
     * Connects the handler to this fragment. A praise change redraws the whole adapter, while a
     * list-refresh request reloads from the first page.
     */
    private val postListUIHandlerCallback =
        object : CommunityPostListUIHandler.Callback {
            override fun getPostListScenes(): CommunityParamsV2.CommunityPostListScenes {
                return CommunityParamsV2.CommunityPostListScenes.REVIEW_DETAIL_PAGE
            }

            override fun getFragmentIns(): Fragment {
                return this@ObnotroReviewFragment
            }

            override fun getLifecycleOwner(): LifecycleOwner {
                return this@ObnotroReviewFragment
            }

            override fun getCommunityViewModel(): CommunityViewModelV2 {
                return mViewModel
            }

            override fun handleIfNeedLogin(): Boolean {
                return communityHandleIfNeedLogin()
            }

            override fun onPostHandlePraisedRefresh(
                post: CommunityListItemData,
                params: CommunityParamsV2.PraiseParam
            ) {
                postListAdapter.notifyDataSetChanged()
            }

            override fun onPostListPageRefresh(
                post: CommunityListItemData,
                params: CommunityParamsV2
            ) {
                performRefresh()
            }
        }

    override fun initView() {
        // Pull-to-refresh resets the state and loads page 1; the load is skipped when no page
        // context is available.
        mBinding.refreshLayout.setOnRefreshListener {
            refresh = true
            pageIndex = 1
            if (getPageContext() == null) {
                return@setOnRefreshListener
            }
            loadPostList(true)
        }

        // Load-more asks for the next page through loadPostList(false), which does the
        // incrementing.
        mBinding.refreshLayout.setOnLoadMoreListener {
            if (getPageContext() == null) {
                return@setOnLoadMoreListener
            }
            loadPostList(false)
        }

        mBinding.reviewList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.reviewList.adapter = postListAdapter
        mBinding.tvSelect.setOnClickListener(this)
        // The loading dialog is shown before the first request, and the handler is registered only
        // after that request has been started.
        showLoadingDialog()
        performRefresh()
        postListUIHandler.register()
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            postListEvent.observe(viewLifecycleOwner) {
                when (it) {
                    is UIState.OnBizLoading -> {
                        if (getPageContext() == null) {
                            return@observe
                        }
                        // Only first-page loads show the dialog, so paging does not cover the
                        // list.
                        if (refresh) {
                            showLoadingDialog()
                        }
                    }

                    is UIState.OnBizFailed -> {
                        if (getPageContext() == null) {
                            return@observe
                        }
                        hideLoading(1.0)
                        if (refresh) {
                            mBinding.refreshLayout.finishRefresh()
                            postListAdapter.setEmptyView(
                                mBinding.reviewList.getNetErrorView { performRefresh() },
                            )
                        } else {
                            // Undoes the increment made in loadPostList, so the failed page is
                            // requested again.
                            pageIndex--
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }

                    is UIState.OnBizSuccess<*> -> {
                        hideLoading(1.0)
                        // The cast is unchecked and yields null when data is not a list. On a
                        // refresh, the adapter then keeps its current items but still gets the
                        // empty view.
                        val list = it.data as? List<CommunityListItemData>
                        if (refresh) {
                            mBinding.refreshLayout.finishRefresh()
                            // Each successful first-page load turns load-more back on.
                            mBinding.refreshLayout.setEnableLoadMore(true)
                            if (list != null) {
                                postListAdapter.setList(list)
                            }
                            postListAdapter.setEmptyView(
                                mBinding.reviewList.getEmptyView(),
                            )
                        } else {
                            // An empty or null page ends paging; pageIndex stays on that page
                            // number.
                            if (list.isNullOrEmpty()) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                postListAdapter.addData(list)
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                    }
                }
            }

            // Writes the review count into the header and also re-applies the sort label for the
            // current refreshType.
            reviewNumResult.observe(viewLifecycleOwner) {
                mBinding.reviewNum.text = "杉果点评（$it）"
                mBinding.tvSelect.text = setCheckText(refreshType)
            }
        }
    }


    override fun onClick(v: View?) {
        mBinding.run {
            if (v == tvSelect) {
                // The dialog's callback sets both the sort code and the order, updates the label,
                // and reloads from page 1.
                val dialog = CommunitySelectDialog.launch(true)
                dialog.setOnDialogClickListener(object : CommunitySelectDialog.OnDialogClickListener {
                    override fun getData(data: Int) {
                        refreshType = data
                        orderType = if (data == 2) {
                            CommunityParamsV2.SortingOption.LATEST
                        } else {
                            CommunityParamsV2.SortingOption.HOTTEST
                        }
                        showLoadingDialog()
                        tvSelect.text = setCheckText(refreshType)
                        refresh = true
                        pageIndex = 1
                        // If the context is gone here, the dialog that was just shown stays up,
                        // because the load that would hide it is skipped.
                        if (getPageContext() == null) {
                            return
                        }
                        loadPostList(true)
                    }

                })
                dialog.show(childFragmentManager)
            }
        }
    }

    /**
     * Scrolls to the top and closes any pending refresh or load-more before starting a new
     * first-page load.
     */
    private fun performRefresh() {
        mBinding.run {
            reviewList.scrollToPosition(0)
            refreshLayout.apply {
                finishRefresh()
                finishLoadMore()
                // When autoRefresh() reports true, the load is left to the layout's refresh
                // listener set in initView, which calls loadPostList(true). Otherwise the load
                // runs directly below.
                if (autoRefresh()) {
                    return
                }
            }

            loadPostList(true)
        }
    }

    private fun loadPostList(isRefresh: Boolean = true) {
        if (getPageContext() == null) {
            return
        }
        refresh = isRefresh
        // A refresh always asks for page 1; a load-more adds one, so pageIndex 2 becomes a request
        // for page 3. The page size is fixed at 10.
        pageIndex = if (isRefresh) {
            1
        } else {
            pageIndex + 1
        }
        mViewModel.getCommunityPostList(
            CommunityParamsV2.createByObnotroReviewPostList(
                pageIndex,
                10,
                arguments?.getString("skuId") ?: skuId,
                arguments?.getString("area") ?: area,
                orderType
            ),
        )
    }

    /**
     * Returns false only when the user is logged in. Otherwise it returns true so the caller
     * stops, and when a context exists it first starts the login check, which routes to the login
     * page or to identity verification.
     */
    private fun communityHandleIfNeedLogin(): Boolean {
        val pageContext = getPageContext() ?: return true
        if (MainActivity.isLogin()) {
            return false
        }
        LoginInterceptCoroutinesManager.get().checkLogin(
            loginAction = {
                PageSkipUtils.toPage(
                    pageContext,
                    "LoginPage",
                )
            },
            identityAction = {

                IdentityActivity.launch(
                    pageContext,
                    true,
                    bundleOf("isIdentified" to false),
                )
            },
            nextAction = {},
            needUserInfo = true,
        )
        return true
    }

    /**
     * Returns the "最新发布" label for type 2 and the "最早发布" label for any other value.
     */
    fun setCheckText(type: Int): String {
        var tv = "最早发布"
        if (type == 2) {
            tv = "最新发布"
        }
        return tv
    }
}
