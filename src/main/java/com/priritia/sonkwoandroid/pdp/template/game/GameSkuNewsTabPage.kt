/*
 * A product-detail tab that lists news posts for a game SKU, with a footer button that opens the
 * full community group page. It shares ProductDetailViewModel with its host. lazyLoadData and the
 * refresh methods call fetchRelatedCommunityPost with news enabled. The observer on
 * communityNewsPostEvent then reads newsPostList from pdpBizData to fill the adapter, show the
 * empty or failed state, and toggle the footer. initView must run before any event arrives,
 * because the observer uses the lateinit footer.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.priritia.R
import com.priritia.databinding.PDPGameSkuNewsTabBinding
import com.priritia.sonkwoandroid.common.adapter.SKUPostListAdapter
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.ui.kit.SkuPostListItemView
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLineV2
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.pdp.template.BaseTemplatePage
import com.priritia.sonkwoandroid.pdp.template.ITemplatePage
import com.priritia.sonkwoandroid.pdp.trackNewsTabPostClickEvent
import com.priritia.sonkwoandroid.pdp.trackNewsTabToAllPostClickEvent
import com.priritia.sonkwoandroid.pdp.ui.kit.game.GameTabPageShowAllPostView
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class GameSkuNewsTabPage : ObnotroBaseUIFragment<ProductDetailViewModel, PDPGameSkuNewsTabBinding>(
    R.layout.fragment_pdp_game_tab_news,
    true
), ITemplatePage.GameTabPage {

    /**
     * Only receiveTemplateRefreshAction sets this, and the next event of any kind clears it; that
     * event also ends the parent template's pull-to-refresh.
     */
    private var fromTemplateRefresh = false
    /**
     * Built and attached as the adapter footer in initView; reading it before initView has run
     * throws.
     */
    private lateinit var showAllPostBtn: GameTabPageShowAllPostView


    private val postListUIHandlerCallback = object : SkuPostListItemView.Callback {
        override fun onPostClicked(item: CommunityListItemData, view: View) {
            // With no page context the click is neither tracked nor navigated.
            val context = this@GameSkuNewsTabPage.getPageContext() ?: return
            this@GameSkuNewsTabPage.trackNewsTabPostClickEvent(item)
            //jump to post page
            PageSkipUtils.toPage(
                context, "PostDetailPage", mapOf("id" to item.postId)
            )
        }
    }

    /**
     * Created once per fragment instance and reused on every initView, which is why initView
     * removes the decoration before adding it again.
     */
    private val simpleCommunityListAdapter by lazy {
        SKUPostListAdapter(postListUIHandlerCallback)
    }

    private val listItemDecoration by lazy {
        SimplePostListSpaceItemLineV2()
    }

    override val pageType: ITemplatePage.GameTabPageEnum get() {
        return ITemplatePage.GameTabPageEnum.COMMUNITY_NEWS
    }

    override fun initView() {
        val context = this.context ?: return
        with(uiBinding.rvGameSkuNewsPage) {
            layoutManager = LinearLayoutManager(context)
            //先移除再添加，避免重复添加分割线
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)

            adapter = simpleCommunityListAdapter
        }

        // The footer is built only on the first initView, so later calls keep the same view, click
        // listener and footer slot.
        if(!this::showAllPostBtn.isInitialized){
            //底部的展示全部帖子
            val showAllPostBtn = GameTabPageShowAllPostView(context)
            showAllPostBtn.setOnClickListener {
                this.trackNewsTabToAllPostClickEvent()//新闻tab -> 全部社区-按钮
                // The SKU id, site area and title are read at click time, so the route uses the
                // current pdpBizData values rather than those at view creation.
                val skuId = viewModel.pdpBizData.skuId
                val site = viewModel.pdpBizData.siteArea
                val skuTitle = viewModel.pdpBizData.title
                routing(
                    "/appui/community/GroupDetailActivity", bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                            skuId = skuId, skuArea = site.key, skuName = skuTitle
                        ), "key_page_landing_tab" to 2,//默认落地页
                    )
                )
            }
            // Starts hidden until a successful load reports more posts than are listed.
            showAllPostBtn.let(ObnotroUIUtil::hide)

            this.showAllPostBtn = showAllPostBtn

            // Clearing existing footers first leaves the adapter with exactly this one footer.
            simpleCommunityListAdapter.removeAllFooterView()
            simpleCommunityListAdapter.addFooterView(this.showAllPostBtn)
        }
    }

    override fun initParams(): Boolean {
        return true
    }

    override fun initData() {
        //do nothing
    }

    override fun initObserver() {
        // Events other than success or failure only end a pending template refresh here.
        viewModel.communityNewsPostEvent.observe(viewLifecycleOwner) { event ->
            //模板页刷新标志
            if (fromTemplateRefresh) {
                fromTemplateRefresh = false
                //结束模板页刷新
                (parentFragment as? ITemplatePage)?.hidePullRefresh()
            }

            if (event is UIBizState.OnBizSuccess) {
                //业务接口成功，更新帖子列表
                val newsList = viewModel.pdpBizData.relationCommunityData?.newsPostList
                if (newsList.isNullOrEmpty()) {
                    //没数据
                    showEmptyView(stateViewClick)
                } else {
                    //有数据
                    simpleCommunityListAdapter.setList(newsList)
                    //显示查看全部
                    val relationCommunityData = viewModel.pdpBizData.relationCommunityData
                    // The footer shows only when the community data exists and reports more posts.
                    // For example, a total of 25 gives the label 查看全部（25）; otherwise the footer is
                    // hidden.
                    if (relationCommunityData != null && relationCommunityData.checkHasMorePost(true)) {
                        showAllPostBtn.display("查看全部（${relationCommunityData.getTotalNewsPostCountInt()}）")
                        showAllPostBtn.isVisible = true
                    } else {
                        showAllPostBtn.isVisible = false
                    }
                }
            } else if (event is UIBizState.OnBizFailed) {
                //业务接口失败，显示错误
                this@GameSkuNewsTabPage.showToast(event.error.msg)
                // The failure path shows the error message as a toast, then the failed state view,
                // whose retry button goes through stateViewClick.
                showNetworkFailedView(stateViewClick)
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Runs when the tab is lazily loaded and issues the first news fetch; withLoading is left
        // at its default.
        viewModel.fetchRelatedCommunityPost(withNews = true)
    }


    override fun onReceivePageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false for every request code, so this tab consumes no page results.
        return false
    }

    override val hostGameTemplateBaseIns: BaseTemplatePage<*, *>? get() {
        // Returns null: this tab has no host template instance.
        return null
    }

    override fun receiveTemplateRefreshAction() {
        // The flag must be set before the request so the resulting event closes the parent's pull
        // indicator. The fetch runs without a loading state because the parent already shows its
        // own.
        this.fromTemplateRefresh = true
        requestTabPageRefresh(false)
    }

    override fun requestTabPageRefresh(withLoading: Boolean) {
        viewModel.fetchRelatedCommunityPost(withNews = true, withLoading = withLoading)
    }

    /**
     * Both retry button types hide the empty and failed views and refetch with a loading state.
     * All other button types do nothing.
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View) -> Unit = {
        actionType, _ ->
        when (actionType) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
            IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                //重试
                hideEmptyView()
                hideNetworkFailedView()
                requestTabPageRefresh(true)
            }
            else -> {

            }
        }

    }
}
