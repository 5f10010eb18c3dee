/*
 * Shows one recommendation slot, picked by the id in the launching intent, as a list of game SKUs
 * with the slot title in the header. initParams reads and checks the id and closes the screen if
 * it is missing or blank. initData then requests that slot from the view model, and initObserver
 * passes the first slot of a success result to displayPageData. slotData keeps the last slot
 * shown, so later failures or empty results leave the current list in place. Tapping a row records
 * a click event with the slot kind and opens the SKU detail screen.
 */
package com.priritia.sonkwoandroid.slot

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.BaseLayoutRecommendSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutGameThemeRandomAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeFlashSaleSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHotGamesAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByIdResponse
import com.obnotro.base.dal.endpoints.forum.response.ext.slotTitle
import com.obnotro.base.dal.endpoints.forum.response.slotTitle
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.bean.SlotRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.state.IUIStateView
import com.priritia.R
import com.priritia.databinding.RecomSlotDetailDataBinding
import com.priritia.sonkwoandroid.home.track.trackSlotDetailSkuClickEvent
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePLPAdapter
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.utils.ObnotroBaseUICompatActivity

/**
 * 推荐槽位详情页面
 */
class RecomSlotDetailActivity :
    ObnotroBaseUICompatActivity<RecommendSlotViewModel, RecomSlotDetailDataBinding>(
        R.layout.activity_recom_slot_detail
    ) {

    /**
     * Set only by initParams. performRefresh reads it, so any refresh before a successful
     * initParams throws on the uninitialized lateinit.
     */
    lateinit var slotId: String
    lateinit var slotTitle: String

    /**
     * Null until displayPageData gets its first non-null slot. It decides whether a failed or null
     * result replaces the page with a state view, and it supplies the kind for click tracking.
     */
    private var slotData: BaseLayoutRecommendSlotBean<*>? = null

    /**
     * 游戏商品列表 adapter
     */
    private val gameResultAdapter: SimplePLPAdapter by lazy {
        SimplePLPAdapter(callback)
    }

    /**
     * 自定义 rvDecoration
     */
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine()
    }

    /**
     * The result observer checks this to know whether to finish the pull-to-refresh indicator. A
     * pull sets it to true again.
     */
    private var isRefresh: Boolean = true

    /**
     * UI 状态的点击事件处理
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View) -> Unit =
        { actionType, _ ->
            when (actionType) {
                // Each retry hides the current state view before requesting the same slot again.
                IUIStateView.ActionBtnType.EMPTY_TO_RETRY -> {
                    hideEmptyView()
                    performRefresh()
                }

                IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                    hideNetworkFailedView()
                    performRefresh()
                }

                // Opens the main activity with 21 under the landing-tab key.
                IUIStateView.ActionBtnType.TO_MALL_PAGE -> {
                    routing(
                        "/appui/home/MainActivity",
                        bundleOf(
                            "key_page_landing_tab" to 21
                        )
                    )
                }
                else -> {

                }
            }
        }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
    }

    /**
     * Returns false and finishes the activity if the extra is not a SlotRoutingParamBean or its
     * slotId is blank. The inner returns leave initParams itself from inside the lambdas, so true
     * is reached only after slotId is assigned.
     */
    override fun initParams(): Boolean {
        (intent?.getSerializableExtra("key_page_params_info") as? SlotRoutingParamBean)?.let {
            slotId = it.slotId.takeIf { it1 -> it1.isNotBlank() } ?: run {
                finish()
                return false
            }
        } ?: run {
            finish()
            return false
        }
        return true
    }

    override fun initView() {
        val context = getPageContext() ?: return
        uiBinding.apply {
            refreshLayout.apply {
                // Load-more is off, so a full refresh is the only way to reload the list.
                setEnableLoadMore(false)
                setOnRefreshListener {
                    isRefresh = true
                    performRefresh()
                }
            }
            recyclerview.apply {
                layoutManager = LinearLayoutManager(context)
                // Removing the decoration before adding it stops a repeated initView from stacking
                // the spacing twice.
                removeItemDecoration(listItemDecoration)
                addItemDecoration(listItemDecoration)
                adapter = gameResultAdapter
            }
        }
    }

    override fun initObserver() {
        viewModel.apply {
            queryRecomSlotDataByIdResult.observe(this@RecomSlotDetailActivity) {
                if (it is UIBizState.OnBizSuccess) {
                    if (isRefresh) {
                        uiBinding.refreshLayout.finishRefresh()
                    }
                    // Only the first slot of the response is shown. A result of another type, or
                    // an empty response, gives displayPageData null.
                    displayPageData((it.data as? QueryRecommendSlotByIdResponse)?.firstOrNull())
                } else if (it is UIBizState.OnBizFailed) {
                    if (isRefresh) {
                        uiBinding.refreshLayout.finishRefresh()
                    }
                    // The failure view appears only if nothing was shown before. Otherwise the
                    // existing list stays and only the toast appears.
                    if (slotData == null) {
                        this@RecomSlotDetailActivity.showNetworkFailedView(stateViewClick)
                    }
                    showToast(it.error.msg)
                }
            }
            // Redraws every row whenever the view model publishes SKU updates. Any exception from
            // the adapter is swallowed.
            onBreakPointSkuDataUpdate.observe(this@RecomSlotDetailActivity) {
                try {
                    gameResultAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    // 刷新失败时忽略
                }
            }
        }
    }

    override fun initData() {
        performRefresh()
    }

    private fun performRefresh() {
        // Requests a list that holds only this slot's id. The answer arrives on
        // queryRecomSlotDataByIdResult.
        viewModel.fetchRecomSlotById(arrayListOf(slotId), true)
    }

    private fun displayPageData(slot: BaseLayoutRecommendSlotBean<*>?) {
        // A null slot shows the empty view only when no earlier slot is on screen.
        if (slot == null) {
            if (slotData == null) {
                showEmptyView(stateViewClick)
            }
            return
        }
        slotData = slot
        // The header title changes only for these three kinds, and only if the cast succeeds. Any
        // other kind leaves the header as it was.
        when (RecommendSlotEnum.parseKind(slot.kind)) {
            RecommendSlotEnum.HOT_GAMES_APP ->
                (slot as? LayoutHotGamesAppSlotBean)?.slotTitle

            RecommendSlotEnum.FLASH_SALE_RANDOM ->
                (slot as? LayoutHomeFlashSaleSlotBean)?.slotTitle

            RecommendSlotEnum.GAME_THEME_RANDOM_APP ->
                (slot as? LayoutGameThemeRandomAppSlotBean)?.slotTitle

            else -> null
        }?.let { title ->
            pageUIHeader.showWidget(
                UIHeaderView.WidgetName.CENTER_TITLE,
                HeaderWidgetView.ShowType.TEXT,
                title
            )
        }
        // SKUs that fail to map are dropped. For example, 5 SKUs with 1 unmappable give 4 rows.
        slot.skus?.mapNotNull {
            PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME)
        }?.takeIf { it.isNotEmpty() }?.let { databuilds ->
            gameResultAdapter.setList(databuilds)
            // Coupon data is requested only after the rows are in the adapter.
            viewModel.inflateSkuCoupon(databuilds, true)
        } ?: kotlin.run {
            // If skus is null or nothing maps, the list is cleared and the empty view is shown,
            // even when a previous slot had been shown.
            gameResultAdapter.setList(emptyList())
            showEmptyView(stateViewClick)
        }
    }

    private val callback = object : PLPCallback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            // Tracking runs before navigation. The kind comes from slotData and is null if no slot
            // was shown.
            this@RecomSlotDetailActivity.trackSlotDetailSkuClickEvent(
                slotEnum = RecommendSlotEnum.parseKind(slotData?.kind),
                clickedSku = item
            )
            routing(
                path = "/appui/sku/DetailContainerActivity",
                params = bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        item.skuId,
                        item.area
                    )
                )
            )
        }
    }
}
