/*
 * Runs the Activities tab of the homepage as a pull-to-refresh list filled from
 * HomeActiveViewModel. lazyLoadData does the first fetch behind a loading dialog. Pull-down, the
 * network-error retry and notifyScrollToTop each call getData again. Results come back through the
 * homeActiveBean and errorResponse observers, which end the refresh animation and set the list,
 * the empty view or the error view. isRefresh controls whether these results are applied.
 */
package com.priritia.sonkwoandroid.home.fragment

import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.HomeActiveFragmentBinding
import com.priritia.sonkwoandroid.home.IHomepageTabPage
import com.priritia.sonkwoandroid.home.adapter.ActiveAdapter
import com.priritia.sonkwoandroid.home.model.HomeActiveViewModel
import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData
import androidx.recyclerview.widget.LinearLayoutManager

class HomeActiveFragment : BaseFragment<HomeActiveViewModel, HomeActiveFragmentBinding>(R.layout.home_active_fragment),
    IHomepageTabPage {

    companion object {

        @JvmStatic
        fun newInstance() =
            HomeActiveFragment()
    }

    private val activeAdapter by lazy { ActiveAdapter() }

    /**
     * Gates whether observed data replaces the list and whether an error shows the error view. It
     * starts true, and pull-to-refresh and the error retry set it true again.
     */
    private var isRefresh:Boolean = true

    override val pageType: HomepageTabUIData.TabTypeEnum get() = HomepageTabUIData.TabTypeEnum.ACTIVITIES

    override fun lazyLoadData() {
        super.lazyLoadData()
        showLoadingDialog()
        mViewModel.getData()
    }

    override fun initView() {
        mBinding.activeRcv.layoutManager = LinearLayoutManager(mBinding.activeRcv.context)
        mBinding.activeRcv.adapter = activeAdapter

        // Items with a null or empty link ignore taps; any other link is handed to the router with
        // the page context.
        activeAdapter.setOnItemClickListener { _, _, position ->
            if (activeAdapter.getItem(position).link != null && activeAdapter.getItem(position).link != ""){
                getPageContext()?.routing(activeAdapter.getItem(position).link?:return@setOnItemClickListener)
            }
        }

        mBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            mViewModel.getData()
        }

        // Load-more is off, so each fetch is a full reload through the refresh path.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.homeActiveBean.observe(viewLifecycleOwner) {
            // Ends the pull-down animation whenever data arrives, empty or not.
            mBinding.refreshLayout.finishRefresh()
            // An empty result only sets the empty view and does not call setList with the list.
            if (it.isEmpty()){
                activeAdapter.setEmptyView(mBinding.activeRcv.getEmptyView())
            }else{
                if (isRefresh){
                    activeAdapter.setList(it)
                }
            }
        }

        mViewModel.errorResponse.observe(viewLifecycleOwner){
            if (isRefresh){
                // The retry action in the error view repeats the first-load steps: it sets the
                // flag, shows the dialog and fetches again.
                activeAdapter.setEmptyView(mBinding.activeRcv.getNetErrorView {
                    isRefresh = true
                    showLoadingDialog()
                    mViewModel.getData()
                })
            }
        }
    }

    /**
     * Acts only when a page context exists, the binding is ready and the first load has finished.
     * Only an idle refresh layout (RefreshState.None) scrolls to the top and calls autoRefresh,
     * which fires the refresh listener and reloads; every other state returns at once.
     */
    override fun notifyScrollToTop() {
        if (getPageContext() == null) return
        if (bindingHasInitialized && !mIsFirstLoading) {
            when (mBinding.refreshLayout.state) {
                RefreshState.None -> {
                    try {
                        mBinding.activeRcv.scrollToPosition(0)
                        mBinding.refreshLayout.autoRefresh()
                    } catch (_: Exception) {
                    }
                }
                RefreshState.Refreshing,
                RefreshState.RefreshFinish,
                RefreshState.Loading,
                RefreshState.PullDownToRefresh,
                RefreshState.PullUpToLoad,
                RefreshState.ReleaseToRefresh -> return
                else -> return
            }
        }
    }

    /**
     * Also stops the refresh animation, so a failed request does not leave the pull-down spinner
     * running.
     */
    override fun requestError(msg: String?) {
        super.requestError(msg)
        mBinding.refreshLayout.finishRefresh()
    }

    override fun onResume() {
        super.onResume()
    }
}
