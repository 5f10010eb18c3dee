/*
 * Community theme-post tab of the game product page, sharing the parent's ProductDetailViewModel.
 * Loading starts in lazyLoadData or in a refresh request, and both call fetchRelatedCommunityPost
 * with withTheme = true. Results arrive through communityThemePostEvent, whose observer fills the
 * post adapter or shows the empty or failed state view. A footer button, built once in initView,
 * is visible only when the related community data reports more theme posts, and it opens the group
 * detail screen. A refresh from the parent template sets a flag so the observer hides the parent's
 * pull-to-refresh on the next emission.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.utils.ObnotroUIUtil
import com.priritia.R
import com.priritia.databinding.PDPGameSkuThemeTabBinding
import com.priritia.sonkwoandroid.common.adapter.SKUPostListAdapter
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.ui.kit.SkuPostListItemView
import com.priritia.sonkwoandroid.kit.SimplePostListSpaceItemLineV2
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.pdp.template.BaseTemplatePage
import com.priritia.sonkwoandroid.pdp.template.ITemplatePage
import com.priritia.sonkwoandroid.pdp.trackNewsTabToAllPostClickEvent
import com.priritia.sonkwoandroid.pdp.trackThemeTabPostClickEvent
import com.priritia.sonkwoandroid.pdp.ui.kit.game.GameTabPageShowAllPostView
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class GameSkuThemeTabPage :
    ObnotroBaseUIFragment<ProductDetailViewModel, PDPGameSkuThemeTabBinding>(
        contentLayoutId = R.layout.fragment_pdp_game_tab_theme,
        sharedViewModel = true,
    ), ITemplatePage.GameTabPage {

    /**
     * Lazy and held by the fragment, so a single adapter instance is reused whenever initView
     * runs; its callback handles post clicks.
     */
    private val simpleCommunityListAdapter: SKUPostListAdapter by lazy {
        SKUPostListAdapter(postListUIHandlerCallback)
    }
    /**
     * Kept as one instance so initView can remove it before adding it, which stops decorations
     * stacking when the view is rebuilt.
     */
    private val listItemDecoration: SimplePostListSpaceItemLineV2 by lazy {
        SimplePostListSpaceItemLineV2()
    }
    /**
     * Created on the first initView and reused afterwards; the observer touches it, so initView
     * must have run first.
     */
    private lateinit var showAllPostBtn: GameTabPageShowAllPostView

    /**
     * Set by receiveTemplateRefreshAction and cleared by the next communityThemePostEvent
     * emission, whatever state that emission carries.
     */
    private var fromTemplateRefresh = false

    override val pageType: ITemplatePage.GameTabPageEnum get() =
        ITemplatePage.GameTabPageEnum.COMMUNITY_THEME

    override fun initParams() = true

    override fun initView() {
        // Without an attached context nothing can be built, so the whole setup is skipped.
        val context = context ?: return
        uiBinding.run {
            rvGameSkuThemePage.layoutManager = LinearLayoutManager(context)
            rvGameSkuThemePage.removeItemDecoration(listItemDecoration)
            rvGameSkuThemePage.addItemDecoration(listItemDecoration)
            rvGameSkuThemePage.adapter = simpleCommunityListAdapter
            // This guard keeps the footer button and its footer registration to a single instance
            // across repeated initView calls.
            if (!this@GameSkuThemeTabPage::showAllPostBtn.isInitialized) {
                showAllPostBtn =
                    GameTabPageShowAllPostView(context).apply {
                        setOnClickListener {
                            trackNewsTabToAllPostClickEvent()
                            // SKU id, area and title are read from pdpBizData at click time, so
                            // the route uses the current values rather than those present at
                            // setup.
                            val skuId = viewModel.pdpBizData.skuId
                            val areaType = viewModel.pdpBizData.siteArea
                            val skuName = viewModel.pdpBizData.title
                            this@GameSkuThemeTabPage.routing(path = "/appui/community/GroupDetailActivity", params = bundleOf(
                                "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                                    skuId = skuId,
                                    skuArea = areaType.key,
                                    skuName = skuName
                                ),
                                "key_page_landing_tab" to 1
                            ))
                        }
                        // Starts hidden; the observer decides its visibility once data arrives.
                        ObnotroUIUtil.hide(this)
                    }
                simpleCommunityListAdapter.run {
                    // Clearing footers first leaves the show-all button as the only footer.
                    removeAllFooterView()
                    addFooterView(showAllPostBtn)
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        viewModel.communityThemePostEvent.observe(viewLifecycleOwner) {
            // Any result, success or failure, ends a template-triggered refresh; the safe cast
            // skips hiding when the parent is not an ITemplatePage.
            if (fromTemplateRefresh) {
                fromTemplateRefresh = false
                (parentFragment as? ITemplatePage)?.hidePullRefresh()
            }
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // On success the posts are read from pdpBizData.relationCommunityData, not
                    // from the event itself.
                    val post = viewModel.pdpBizData.relationCommunityData
                    val list = post?.themePostList
                    // Null community data and an empty list both lead to the empty view with
                    // retry.
                    if (list.isNullOrEmpty()) {
                        showEmptyView(onEmptyRetry = stateViewClick)
                    } else {
                        simpleCommunityListAdapter.setList(list)
                        val relationCommunityData = viewModel.pdpBizData.relationCommunityData
                        // For example, if more theme posts exist and the total count is 25, the
                        // button label ends in （25）.
                        if (relationCommunityData != null && relationCommunityData.checkHasMorePost(
                                themePost = true
                            )
                        ) {
                            showAllPostBtn.display(
                                "查看全部（${relationCommunityData.getTotalThemePostCountInt()}）"
                            )
                            showAllPostBtn.visibility = View.VISIBLE
                        } else {
                            showAllPostBtn.visibility = View.GONE
                        }
                    }
                }

                is UIBizState.OnBizFailed -> {
                    // Failure shows the error message as a toast, then the network-failed view
                    // with retry.
                    showToast(msg = it.error.msg)
                    showNetworkFailedView(onFailedRetry = stateViewClick)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Returns false, so this tab consumes no page results.
     */
    override fun onReceivePageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    /**
     * This tab reports no host template instance.
     */
    override val hostGameTemplateBaseIns: BaseTemplatePage<*, *>? get() = null

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first fetch waits until the tab is lazily loaded.
        viewModel.fetchRelatedCommunityPost(
            withTheme = true
        )
    }

    override fun receiveTemplateRefreshAction() {
        fromTemplateRefresh = true
        // No loading view is requested; the parent's pull-to-refresh is hidden by the observer
        // when the result arrives.
        requestTabPageRefresh(false)
    }

    override fun requestTabPageRefresh(withLoading: Boolean) {
        viewModel.fetchRelatedCommunityPost(
            withTheme = true,
            withLoading = withLoading
        )
    }

    /**
     * Shared retry handler for the empty and failed state views. It hides both views and refetches
     * with a loading indicator; other button types are ignored.
     */
    private val stateViewClick: ((IUIStateView.ActionBtnType, View) -> Unit) = { it, _ ->
        when (it) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
            IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                hideEmptyView()
                hideNetworkFailedView()
                requestTabPageRefresh(withLoading = true)
            }
            else -> {
            }
        }
    }

    private val postListUIHandlerCallback = object : SkuPostListItemView.Callback {
        override fun onPostClicked(item: CommunityListItemData, view: View) {
            // Clicks are ignored without a page context; otherwise the click is tracked and
            // PostDetailPage opens with the post id.
            val context = getPageContext() ?: return
            trackThemeTabPostClickEvent(item)
            PageSkipUtils.toPage(
                context,
                "PostDetailPage",
                mapOf("id" to item.postId)
            )
        }
    }
}
