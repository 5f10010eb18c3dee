/*
 * Shows one ranking or product list in a RecyclerView, and the title string passed in the
 * arguments decides which list it is. A load starts in lazyLoadData or on pull-to-refresh, goes
 * through refreshPositionData to a loader in mViewModel, and comes back through the matching
 * LiveData observer in createObserve, which fills commonAdapter. After each list update,
 * model.geSearchCouponInfo is called, and the couponResult observer then recomputes coupon prices
 * for the rows already shown and redraws only the rows that changed. The three paged lists keep
 * their page counters in mViewModel, while the isRefresh flags here tell their observers whether
 * to replace the list or append to it. The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.priritia.sonkwoandroid.home.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.ObnotroRankFragmentLayoutBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.home.adapter.ObnotroRankCommonAdapter
import com.priritia.sonkwoandroid.home.bean.MonthlyRanking
import com.priritia.sonkwoandroid.home.bean.RankPosition
import com.priritia.sonkwoandroid.home.bean.WeeklyRanking
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModel2
import com.priritia.sonkwoandroid.home.model.ObnotroRankCommonModel
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//排行页面
class ObnotroRankCommonFragment :
    BaseFragment<ObnotroRankCommonModel, ObnotroRankFragmentLayoutBinding>(R.layout.obnotro_rank_fragment_layout) {

    /**
     * Assigned in initView from the arguments, with "" when the key is missing, and read by every
     * title switch below; a title that matches no branch starts no load and makes clicks do
     * nothing.
     */
    lateinit var title: String

    //跳转商品详情页map
    private val jumpDetailMap = mutableMapOf<String, String>()
    /**
     * Holds WeeklyRanking, MonthlyRanking or SearchResultSku items, depending on the title, and
     * the click and coupon handlers check for each of these types.
     */
    private val commonAdapter by lazy { ObnotroRankCommonAdapter() }
    /**
     * True when the last new-product request was a refresh from page 1 and false after a
     * load-more; newProductResult uses it to choose between setList and addData and to pick which
     * finish call to make.
     */
    private var isRefreshNew = true
    private var isRefreshSale = true
    private var isRefreshPreSale = true

    //合并优惠券信息
    private val model: HomeRecommendViewModel2 by viewModels()

    /**
     * Reads title through refreshPositionData, so initView must already have assigned it or the
     * lateinit access throws.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        showLoadingDialog()
        refreshPositionData()
    }

    /**
     * 刷新列表数据
     */
    private fun refreshPositionData() {
        // The weekly and monthly lists reload whole, while the paged lists reset their page to 1
        // and set their refresh flag first. Each lambda passed to a loader clears the list to the
        // empty view through refreshView when the view model invokes it, and its Boolean is
        // returned to the view model.
        when (title) {
            "周排行" -> {
                mViewModel.getWeekData {
                    refreshView(arrayListOf())
                    true
                }
            }

            "月排行" -> {
                // Takes no callback, so for the monthly list only the errorResponse observer
                // handles a failed load.
                mViewModel.getMonthData()
            }

            "促销游戏" -> {
                mViewModel.salePage = 1
                isRefreshSale = true
                mViewModel.getFlashProduct {
                    refreshView(arrayListOf())
                    true
                }
            }

            "最新上架" -> {
                mViewModel.newPage = 1
                isRefreshNew = true
                mViewModel.getNewProductData {
                    refreshView(arrayListOf())
                    true
                }
            }

            "预售游戏" -> {
                mViewModel.preSalePage = 1
                isRefreshPreSale = true
                mViewModel.getPreProductData {
                    refreshView(arrayListOf())
                    true
                }
            }
        }
    }

    /**
     * The page is raised before the request, and the callback lowers it again so the next
     * load-more asks for the same page; for example, preSalePage goes from 3 to 4 and back to 3 if
     * the callback runs. Weekly and monthly have no branch because initView turns load-more off
     * for them.
     */
    private fun loadMoreData(state: String) {
        when (state) {
            "预售游戏" -> {//预售游戏
                mViewModel.preSalePage += 1
                isRefreshPreSale = false
                mViewModel.getPreProductData {
                    mViewModel.preSalePage -= 1
                    mBinding.refreshLayout.finishLoadMore()
                    true
                }
            }

            "最新上架" -> {//最新上架
                mViewModel.newPage += 1
                isRefreshNew = false
                mViewModel.getNewProductData {
                    mViewModel.newPage -= 1
                    mBinding.refreshLayout.finishLoadMore()
                    true
                }
            }

            "促销游戏" -> {//促销游戏
                mViewModel.salePage += 1
                isRefreshSale = false
                mViewModel.getFlashProduct {
                    mViewModel.salePage -= 1
                    mBinding.refreshLayout.finishLoadMore()
                    true
                }
            }
        }
    }

    override fun initView() {
        title = arguments?.getString(KEY_TITLE, "") ?: ""
        EventBus.getDefault().register(this)
        // Only the three paged lists may load more, which matches the branches in loadMoreData.
        if (title == "周排行" || title == "月排行") {
            mBinding.refreshLayout.setEnableLoadMore(false)
        } else {
            mBinding.refreshLayout.setEnableLoadMore(true)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            refreshPositionData()
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData(title)
        }

        // Each cast assumes that the adapter holds only the item type loaded for the current
        // title; ranking items pass accessible_id and product items pass id.
        commonAdapter.setOnItemClickListener { adapter, view, position ->
            val item = commonAdapter.getItem(position)
            when (title) {
                "周排行" -> {
                    val data = item as WeeklyRanking
                    toDetailPage(data.accessible_id, data.area)
                }

                "月排行" -> {
                    val data = item as MonthlyRanking
                    toDetailPage(data.accessible_id, data.area)
                }
                "促销游戏", "最新上架", "预售游戏" -> {
                    val data = item as SearchResultSku
                    toDetailPage(data.id, data.area)
                }
            }
        }

        mBinding.gameCommonRcv.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter = commonAdapter
        }
    }

    @SuppressLint("RestrictedApi")
    private fun toDetailPage(skuId: Int? = null, area: String? = null) {
        skuId?.let {
            jumpDetailMap["only_id_map_key"] = skuId.toString()
            val jumpMap = mutableMapOf<String, String>().apply {
                this["realm_name_key"] = area ?: "native"
            }
            DetailContainerActivity.launch(
                requireContext(),
                null,
                jumpMap,
                jumpDetailMap
            )
        } ?: ToastUtil.showToast(requireContext().applicationContext, "skuId不存在")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserve() {
        super.createObserve()
        // For each row, only items whose area is "abroad" get useCouponPrice recomputed through
        // getOptimalCoupon; other rows give null as the new value. The old and new values are
        // compared with null treated as "", so old null and new "" count as unchanged, while old
        // null and new "12.00" add that index.
        model.couponResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val changePosList = arrayListOf<Int>()
            commonAdapter.data.onEachIndexed { index, data ->
                val (couponOne, couponTwo) = when (data) {
                    is WeeklyRanking -> {
                        val oldPrice = data.useCouponPrice
                        val newPrice = if (data.area == "abroad") data.apply {
                            useCouponPrice = model.getOptimalCoupon(data.accessible_id, data.sale_price)
                        }.useCouponPrice else null
                        oldPrice to newPrice
                    }

                    is MonthlyRanking -> {
                        val oldPrice = data.useCouponPrice
                        val newPrice = if (data.area == "abroad") data.apply {
                            useCouponPrice = model.getOptimalCoupon(data.accessible_id, data.sale_price)
                        }.useCouponPrice else null
                        oldPrice to newPrice
                    }

                    is SearchResultSku -> {
                        val oldPrice = data.useCouponPrice
                        val newPrice = if (data.area == "abroad") data.apply {
                            useCouponPrice = model.getOptimalCoupon(data.id, data.sale_price)
                        }.useCouponPrice else null
                        oldPrice to newPrice
                    }

                    else -> Pair("", null)
                }
                if ((couponOne ?: "") != (couponTwo ?: "")) changePosList.add(index)
            }
            try {
                // Redraws only the changed rows; if that throws, the whole list is redrawn
                // instead.
                changePosList.forEach { commonAdapter.notifyItemChanged(it) }
            } catch (e: Exception) {
                commonAdapter.notifyDataSetChanged()
            }
        }

        // The weekly and monthly results always replace the whole list, because these lists are
        // not paged.
        mViewModel.weekResult.observe(viewLifecycleOwner) {
            refreshView(it)
        }

        mViewModel.monthResult.observe(viewLifecycleOwner) {
            refreshView(it)
        }

        // For a non-empty refresh, the list is replaced. For a non-empty load-more, the list is
        // appended, and reaching maxNewPage (for example, newPage 3 with maxNewPage 3) ends paging
        // with no more data. An empty result ends the refresh, or marks a load-more as having no
        // more data, and sets the empty view. Coupon info is requested after every result so
        // prices can be updated.
        mViewModel.newProductResult.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                if (isRefreshNew) {
                    mBinding.refreshLayout.finishRefresh()
                    commonAdapter.setList(it)
                } else {
                    if (mViewModel.newPage == mViewModel.maxNewPage) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                    commonAdapter.addData(it)
                }
            } else {
                if (isRefreshNew) {
                    mBinding.refreshLayout.finishRefresh()
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                commonAdapter.setEmptyView(mBinding.gameCommonRcv.getEmptyView())
            }

            hideLoading(1.0)
            model.geSearchCouponInfo()
        }

        // Follows the same steps as the new-product observer, using the pre-sale counters and
        // flag; here the page check comes after addData.
        mViewModel.preProductResult.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                if (isRefreshPreSale) {
                    mBinding.refreshLayout.finishRefresh()
                    commonAdapter.setList(it)
                } else {
                    commonAdapter.addData(it)
                    if (mViewModel.preSalePage == mViewModel.maxPreSalePage) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                }
            } else {
                if (isRefreshPreSale) {
                    mBinding.refreshLayout.finishRefresh()
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                commonAdapter.setEmptyView(mBinding.gameCommonRcv.getEmptyView())
            }

            hideLoading(1.0)
            model.geSearchCouponInfo()
        }

        // Follows the same steps as the new-product observer, using salePage, maxSalePage and
        // isRefreshSale.
        mViewModel.flashProductResult.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                if (isRefreshSale) {
                    mBinding.refreshLayout.finishRefresh()
                    commonAdapter.setList(it)
                } else {
                    if (mViewModel.salePage == mViewModel.maxSalePage) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                    commonAdapter.addData(it)
                }
            } else {
                if (isRefreshSale) {
                    mBinding.refreshLayout.finishRefresh()
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                commonAdapter.setEmptyView(mBinding.gameCommonRcv.getEmptyView())
            }

            hideLoading(1.0)
            model.geSearchCouponInfo()
        }

        // Hides the shimmer and the refresh spinner, then puts in a network-error view whose retry
        // shows the loading dialog and calls the loader for the current title again.
        mViewModel.errorResponse.observe(viewLifecycleOwner) {
            mBinding.shimmerLayout.visibility = View.GONE
            mBinding.refreshLayout.finishRefresh()
            hideLoading(1.0)
            when (title) {
                "周排行" -> {
                    commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getWeekData {
                            refreshView(arrayListOf())
                            true
                        }
                    })
                }

                "月排行" -> {
                    commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getMonthData()
                    })
                }

                "促销游戏" -> {
                    commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getFlashProduct {
                            refreshView(arrayListOf())
                            true
                        }
                    })
                }

                "最新上架" -> {
                    commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getNewProductData {
                            refreshView(arrayListOf())
                            true
                        }
                    })
                }

                "预售游戏" -> {
                    commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getPreProductData {
                            refreshView(arrayListOf())
                            true
                        }
                    })
                }
            }
        }
    }

    /**
     * Used for the weekly and monthly results and by the loader callbacks. A null or empty list
     * leaves the adapter empty and shows the empty view, and coupon info is requested each time.
     */
    private fun refreshView(it: List<Any>?) {
        mBinding.shimmerLayout.visibility = View.GONE
        mBinding.refreshLayout.finishRefresh()
        commonAdapter.setList(it)
        if (it.isNullOrEmpty()) {
            commonAdapter.setEmptyView(mBinding.gameCommonRcv.getEmptyView())
        }
        hideLoading(1.0)
        model.geSearchCouponInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus registration made in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, and registration happens in initView after title is assigned,
     * so title is always initialized when this runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRankingPos(rankPosition: RankPosition) {
        // Unknown positions fall back to the weekly ranking. Only a fragment created without a
        // title takes it from the event, and no reload is started.
        val positionTitle = when (rankPosition.position) {
            "week" -> "周排行"
            "month" -> "月排行"
            "flash_product" -> "促销游戏"
            "new_product" -> "最新上架"
            "pre_product" -> "预售游戏"
            else -> "周排行"
        }
        if (title.isEmpty()) title = positionTitle
    }

    /**
     * newInstance stores the title under KEY_TITLE, and initView reads it back from there.
     */
    companion object {
        private const val KEY_TITLE = "key_title"
        @JvmStatic
        fun newInstance(title: String) = ObnotroRankCommonFragment().apply {
            arguments = bundleOf(
                KEY_TITLE to title
            )
        }
    }
}
