/*
 * Turns clicks on community post-list items into tracking events, navigation, dialogs and
 * view-model requests, and turns the view model's request states back into a loading dialog,
 * toasts and host refreshes. The host page supplies everything through Callback: its activity or
 * fragment, lifecycle owner, view model, the current list scene and optional tag and topic info.
 * In return it receives praise and refresh notifications. Click handlers either navigate at once
 * or start a view-model request. A started request's result arrives later through one of the
 * observers installed by register, which shows or hides one shared loading dialog and then toasts
 * or calls back into the host. Most handlers choose their tracking parameters by switching on the
 * list scene, and they return early when the host yields no page context.
 */
package com.priritia.sonkwoandroid.community.v2.ui.base

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obnotro.base.dal.endpoints.forum.ShareActionParams
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.Tag
import com.obnotro.common.widget.dialog.CommonAlertDialog
import com.obnotro.common.widget.dialog.CommonPickListDialog
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.kit.photo.PhotoPagerActivity
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.share.v2.BaseExtItem
import com.priritia.sonkwoandroid.share.v2.ExtItem
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.SharePlatformItem
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the list callback by sending every host-specific need to outerDelegate. The dialogs
 * it creates are built lazily on first use, cached in fields and reused for later clicks, so one
 * handler instance should live as long as the page that owns it.
 */
class CommunityPostListUIHandler(val outerDelegate: Callback) : CommunityPostListCallbackV2 {

    /**
     * Host contract. Five members have no default and must be implemented: the lifecycle owner,
     * the view model, the scene, the login hook and the praise refresh. The rest return null or do
     * nothing unless overridden.
     */
    interface Callback {
        /**
         * Defaults to null. A host must override this or getFragmentIns; if both stay null,
         * getPageContext returns null, and the click handlers and observers below then do nothing.
         * When both are given, the activity wins in every lookup: context, fragment manager,
         * loading dialog and coroutine scope.
         */
        fun getActivityIns(): FragmentActivity? {
            return null
        }

        /**
         * The fragment is consulted only when getActivityIns gives null. It then supplies the page
         * context, its childFragmentManager for dialogs, the loading dialog and its lifecycleScope
         * for the share panel.
         */
        fun getFragmentIns(): Fragment? {
            return null
        }

        /**
         * Owner that every observer added in register is bound to. It is fetched again through the
         * lifecycleOwner property on each access rather than stored.
         */
        fun getLifecycleOwner(): LifecycleOwner
        /**
         * Source of every request stream observed in register and target of every request started
         * by the click handlers. The handler asks for it on each use rather than keeping a
         * reference.
         */
        fun getCommunityViewModel(): CommunityViewModelV2
        /**
         * The scene decides three things: the list flags returned below, the page_name value each
         * tracking event carries, and whether a share click opens the panel. It is read afresh on
         * every call, never cached.
         */
        fun getPostListScenes(): CommunityParamsV2.CommunityPostListScenes

        /**
         * Only the second element is read, as the tag value in tag-list tracking. A null pair
         * becomes an empty string in most events but leaves pa02 out of the sku click event.
         */
        fun getCommunityTagInfo(): Pair<String, String>? {
            return null
        }

        /**
         * Only the first element is read, as pa03 in follow and unfollow tracking for the two
         * topic-detail scenes. A null pair is sent as an empty string.
         */
        fun getTopicInfo(): Pair<String, String>? {
            return null
        }

        /**
         * Returning true ends a praise click before any tracking or request. After a false return,
         * the handler still checks the login state itself before going on.
         */
        fun handleIfNeedLogin(): Boolean
        /**
         * Called after a praise request succeeds. By this time the post has already been updated
         * locally through onPostPraise with the target status, so the host only needs to redraw
         * it.
         */
        fun onPostHandlePraisedRefresh(post: CommunityListItemData, params: CommunityParamsV2.PraiseParam)

        /**
         * Called after a block or delete succeeds, with the post taken from params.targetPost. No
         * call is made when the payload carries no target post.
         */
        fun onPostListPageRefresh(post: CommunityListItemData, params: CommunityParamsV2) {}

        fun onAllPostListPageReload(post: CommunityListItemData, params: CommunityParamsV2) {}
    }

    /**
     * Resolves the page context, preferring the activity over the fragment. A null result is the
     * signal that every handler and observer here uses to stop early.
     */
    private fun getPageContext(): Context? {
        return outerDelegate.getActivityIns()?.let { activity ->
            activity.getPageContext()
        } ?: outerDelegate.getFragmentIns()?.getPageContext()
    }

    /**
     * Computed from the delegate on each access, so nothing is captured when the handler is built
     * and the host may create these later.
     */
    private val lifecycleOwner: LifecycleOwner
        get() {
            return outerDelegate.getLifecycleOwner()
        }
    private val viewModel: CommunityViewModelV2
        get() {
            return outerDelegate.getCommunityViewModel()
        }

    /**
     * One flag shared by all six request streams. A second loading state while the dialog is up is
     * ignored, and the first success or failure on any stream hides the dialog, even if another
     * stream is still loading.
     */
    private var loadingView = false

    /**
     * Activity hosts show dialogs and the share panel on their supportFragmentManager, fragment
     * hosts on their childFragmentManager. With neither host, the dialog methods below return
     * without showing anything.
     */
    private fun getFragmentManager(): FragmentManager? {
        return outerDelegate.getActivityIns()?.let { f ->
            f.supportFragmentManager
        } ?: outerDelegate.getFragmentIns()?.let { f ->
            f.childFragmentManager
        }
    }

    /**
     * Acts only on a real change of the flag, so repeated states neither stack dialogs nor hide
     * twice. For example, the sequence loading, loading, success shows the dialog once and hides
     * it once.
     */
    private fun setLoadingView(value: Boolean) {
        if (loadingView == value) {
            return
        }
        loadingView = value

        if (loadingView) {
            // The fragment is used when getActivityIns gives null. Hiding below follows the same
            // activity-then-fragment choice.
            outerDelegate.getActivityIns()?.showLoadingDialog() ?: outerDelegate.getFragmentIns()?.showLoadingDialog()
        } else {
            outerDelegate.getActivityIns()?.hideLoading(1.0) ?: outerDelegate.getFragmentIns()?.hideLoading(1.0)
        }
    }

    /**
     * Installs one observer per view-model request stream, bound to the host lifecycle. It should
     * be called once, before clicks arrive, because requests started by the click handlers report
     * back only through these observers. In each branch the observer first checks for a page
     * context, and without one it drops the event before touching the loading flag.
     */
    fun register() {
        viewModel.postPraiseEvent.observe(lifecycleOwner) { state ->
            when (state) {
                is UIState.OnBizLoading -> {
                    getPageContext() ?: return@observe
                    setLoadingView(true)
                }

                is UIState.OnBizFailed -> {
                    // The context is kept because the failure toast needs it.
                    val pageCxt = getPageContext() ?: return@observe
                    setLoadingView(false)
                    // Null or blank error messages are not toasted; the loading dialog is hidden
                    // either way.
                    state.errMsg?.takeIf { s -> s.isNotBlank() }?.let { s ->
                        ToastUtil.showToast(pageCxt, s)
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    getPageContext() ?: return@observe
                    // The payload is expected to be the PraiseParam that onPostPraiseClicked sent.
                    // The post's praise state is set to targetStatus first and the host is told
                    // afterwards. A payload of any other type only hides the dialog.
                    setLoadingView(false)
                    (state.data as? CommunityParamsV2.PraiseParam)?.let { params ->
                        params.post.onPostPraise(params.targetStatus)
                        outerDelegate.onPostHandlePraisedRefresh(params.post, params)
                    }
                }
            }
        }

        // Second step of the context menu flow started by onPostCtxMenuClicked. The view model
        // reports back here with the entries that apply to the post.
        viewModel.postCtxMenuListEvent.observe(lifecycleOwner) { state ->
            when (state) {
                is UIState.OnBizLoading -> {
                    getPageContext() ?: return@observe
                    setLoadingView(true)
                }

                is UIState.OnBizFailed -> {
                    getPageContext() ?: return@observe
                    setLoadingView(false)
                }

                is UIState.OnBizSuccess<*> -> {
                    getPageContext() ?: return@observe
                    // The payload is cast to a pair of the post and its menu list, and this is the
                    // only place the menu dialog is opened from. A failure only hides the loading
                    // dialog, so the menu simply does not appear.
                    setLoadingView(false)
                    (state.data as? Pair<*, *>)?.let { pair ->
                        showPostCtxMenuDialog(pair.first as CommunityListItemData, pair.second as List<CommunityParamsV2.PostCtxMenu>)
                    }
                }
            }
        }

        // Carries results of follow and unfollow requests made from the context menu through
        // performFollowAction.
        viewModel.communityFollowActionEvent.observe(lifecycleOwner) { state ->
            when (state) {
                is UIState.OnBizLoading -> {
                    getPageContext() ?: return@observe
                    setLoadingView(true)
                }

                is UIState.OnBizFailed -> {
                    val pageCxt = getPageContext() ?: return@observe
                    setLoadingView(false)
                    // Unlike the praise stream, every non-null message is toasted here, even a
                    // blank one.
                    state.errMsg?.let { errMsg ->
                        ToastUtil.showToast(pageCxt, errMsg)
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    val pageCxt = getPageContext() ?: return@observe
                    // The toast text is picked by params.toFollowingAction: one fixed message
                    // after following, another after unfollowing. No host callback is made, so any
                    // follow state on screen is left to the host.
                    setLoadingView(false)
                    (state.data as? CommunityParamsV2)?.let { params ->
                        ToastUtil.showToast(pageCxt, if (params.toFollowingAction) "关注成功" else "取消关注成功")
                    }
                }
            }
        }

        // Carries results of reports sent by performReportingPost.
        viewModel.communityReportingEvent.observe(lifecycleOwner) { state ->
            when (state) {
                is UIState.OnBizLoading -> {
                    getPageContext() ?: return@observe
                    setLoadingView(true)
                }

                is UIState.OnBizFailed -> {
                    // Report failures only hide the loading dialog; no message is shown.
                    getPageContext() ?: return@observe
                    setLoadingView(false)
                }

                is UIState.OnBizSuccess<*> -> {
                    val pageCxt = getPageContext() ?: return@observe
                    setLoadingView(false)
                    // Success is only toasted; the list is not refreshed, unlike after block and
                    // delete below.
                    ToastUtil.showToast(pageCxt, "举报成功")
                }
            }
        }

        // Carries results of block requests sent after the user confirms in
        // performBlockingPostAuthor.
        viewModel.communityBlockingPostEvent.observe(lifecycleOwner) { state ->
            when (state) {
                is UIState.OnBizLoading -> {
                    getPageContext() ?: return@observe
                    setLoadingView(true)
                }

                is UIState.OnBizFailed -> {
                    getPageContext() ?: return@observe
                    setLoadingView(false)
                }

                is UIState.OnBizSuccess<*> -> {
                    val pageCxt = getPageContext() ?: return@observe
                    setLoadingView(false)
                    // The toast is shown first. Then the host is asked to refresh around the
                    // affected post. A payload that is not CommunityParamsV2, or one without a
                    // targetPost, skips the refresh but keeps the toast.
                    ToastUtil.showToast(pageCxt, "屏蔽成功")
                    (state.data as? CommunityParamsV2)?.let { params ->
                        params.targetPost?.let { post ->
                            outerDelegate.onPostListPageRefresh(post, params)
                        }
                    }
                }
            }
        }

        // Carries results of delete requests sent after the user confirms in performDeletePost.
        viewModel.communityDeletePostEvent.observe(lifecycleOwner) { state ->
            when (state) {
                is UIState.OnBizLoading -> {
                    getPageContext() ?: return@observe
                    setLoadingView(true)
                }

                is UIState.OnBizFailed -> {
                    getPageContext() ?: return@observe
                    setLoadingView(false)
                }

                is UIState.OnBizSuccess<*> -> {
                    val pageCxt = getPageContext() ?: return@observe
                    setLoadingView(false)
                    // Same flow as blocking: toast, then ask the host to refresh for the deleted
                    // post.
                    ToastUtil.showToast(pageCxt, "删除成功")
                    (state.data as? CommunityParamsV2)?.let { params ->
                        params.targetPost?.let { post ->
                            outerDelegate.onPostListPageRefresh(post, params)
                        }
                    }
                }
            }
        }
    }

    /**
     * This when has no else branch and covers ten scenes, so it is exhaustive. Adding a scene
     * breaks compilation here and in the two flag methods below until the new scene is placed. In
     * contrast, the click handlers' whens have else branches, so a new scene there silently gets
     * no tracking.
     */
    override fun getShowPostCtxMenu(): Boolean {
        return when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST,
            CommunityParamsV2.CommunityPostListScenes.SUBJECT_DETAIL_PAGE,
            CommunityParamsV2.CommunityPostListScenes.REVIEW_DETAIL_PAGE,
            CommunityParamsV2.CommunityPostListScenes.CONSULT_DETAIL_PAGE -> {
                // The login state is read on every call, so the menu appears or disappears with
                // the current session.
                MainActivity.isLogin()
            }

            // On the search list the menu button is hidden whatever the login state.
            CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                false
            }
        }
    }

    /**
     * Quality parsing is on for the follow, newest and tag lists and the two topic-detail lists.
     * It is off for the recommended list, the three detail pages and search.
     */
    override fun isParsePostQuality(): Boolean {
        return when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                true
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST,
            CommunityParamsV2.CommunityPostListScenes.SUBJECT_DETAIL_PAGE,
            CommunityParamsV2.CommunityPostListScenes.REVIEW_DETAIL_PAGE,
            CommunityParamsV2.CommunityPostListScenes.CONSULT_DETAIL_PAGE,
            CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                false
            }
        }
    }

    /**
     * Creation time is hidden only on the recommended list and shown in every other scene.
     */
    override fun getShowPostCreatedTime(): Boolean {
        return when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                false
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST,
            CommunityParamsV2.CommunityPostListScenes.SUBJECT_DETAIL_PAGE,
            CommunityParamsV2.CommunityPostListScenes.REVIEW_DETAIL_PAGE,
            CommunityParamsV2.CommunityPostListScenes.CONSULT_DETAIL_PAGE,
            CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                true
            }
        }
    }

    /**
     * Opens the post detail page by numeric id. A postId that does not parse as an integer, for
     * example "abc", ends the click with no tracking and no navigation. Scenes without a branch,
     * such as the subject, review and consult detail pages, navigate without tracking.
     */
    override fun onPostClicked(item: CommunityListItemData, view: View) {
        val ctx = getPageContext() ?: return
        item.postId.toIntOrNull()?.let { pid ->
            when (outerDelegate.getPostListScenes()) {
                CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                    Tracker.postTrackTryDirectly("co_po_click", mapOf("page_name" to "co_fo", "pa01" to item.postId))
                }

                CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                    Tracker.postTrackTryDirectly("co_po_click", mapOf("page_name" to "co_ch", "pa01" to item.postId))
                }

                CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                    Tracker.postTrackTryDirectly("co_po_click", mapOf("page_name" to "co_la", "pa01" to item.postId))
                }

                CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                    // The tag value goes into pa02 for this event; an absent tag is sent as an
                    // empty string.
                    val tag = outerDelegate.getCommunityTagInfo()?.second ?: ""
                    Tracker.postTrackTryDirectly(
                        "co_po_click",
                        mapOf("page_name" to "co_hta", "pa02" to tag, "pa01" to item.postId)
                    )
                }

                CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                    Tracker.postTrackTryDirectly("co_po_click", mapOf("page_name" to "co_todh", "pa01" to item.postId))
                }

                CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                    Tracker.postTrackTryDirectly("co_po_click", mapOf("page_name" to "co_todl", "pa01" to item.postId))
                }

                CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                    Tracker.postTrackTryDirectly("co_po_click", mapOf("page_name" to "sr_co", "pa01" to item.postId))
                }

                else -> {}
            }
            // The id is passed as the parsed Int; the string form is what tracking sends.
            PageSkipUtils.toPage(ctx, "PostDetailPage", mapOf("id" to pid))
        }
    }

    /**
     * Same shape as onPostClicked, keyed on the author's userId: a non-numeric id does nothing at
     * all. These events carry no post id, and on the tag list the tag goes into pa01 rather than
     * pa02.
     */
    override fun onPostUserClicked(item: CommunityListItemData, view: View) {
        val ctx = getPageContext() ?: return
        item.user.userId.toIntOrNull()?.let { uid ->
            when (outerDelegate.getPostListScenes()) {
                CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                    Tracker.postTrackTryDirectly("co_us_click", mapOf("page_name" to "co_fo"))
                }

                CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                    Tracker.postTrackTryDirectly("co_us_click", mapOf("page_name" to "co_ch"))
                }

                CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                    Tracker.postTrackTryDirectly("co_us_click", mapOf("page_name" to "co_la"))
                }

                CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                    val tag = outerDelegate.getCommunityTagInfo()?.second ?: ""
                    Tracker.postTrackTryDirectly("co_us_click", mapOf("page_name" to "co_hta", "pa01" to tag))
                }

                CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                    Tracker.postTrackTryDirectly("co_us_click", mapOf("page_name" to "co_todh"))
                }

                CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                    Tracker.postTrackTryDirectly("co_us_click", mapOf("page_name" to "co_todl"))
                }

                CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                    Tracker.postTrackTryDirectly("co_us_click", mapOf("page_name" to "sr_co"))
                }

                else -> {}
            }
            PageSkipUtils.toPage(ctx, "UserHomePage", mapOf("userId" to uid))
        }
    }

    /**
     * The topic id comes from item.topic. When the post has no topic, an empty id is both tracked
     * as pa01 and passed to TopicDetailActivity2.launch; unlike the post and user clicks, there is
     * no early exit.
     */
    override fun onPostTopicClicked(item: CommunityListItemData, topic: CommunityTopicUIData, view: View) {
        val ctx = getPageContext() ?: return
        val topicId = item.topic?.topicId ?: ""
        when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                Tracker.postTrackTryDirectly("co_pto_click", mapOf("page_name" to "co_fo", "pa01" to topicId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                Tracker.postTrackTryDirectly("co_pto_click", mapOf("page_name" to "co_ch", "pa01" to topicId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_pto_click", mapOf("page_name" to "co_la", "pa01" to topicId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                Tracker.postTrackTryDirectly("co_pto_click", mapOf("page_name" to "co_hta", "pa01" to topicId))
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                Tracker.postTrackTryDirectly("co_pto_click", mapOf("page_name" to "co_todh", "pa01" to topicId))
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_pto_click", mapOf("page_name" to "co_todl", "pa01" to topicId))
            }

            CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                Tracker.postTrackTryDirectly("co_pto_click", mapOf("page_name" to "sr_co", "pa01" to topicId))
            }

            else -> {}
        }
        TopicDetailActivity2.launch(ctx, topicId)
    }

    /**
     * Only posts with a sku whose skuId is not blank react; the click is ignored otherwise.
     * Tracking is wrapped in runCatching, so an exception while building or sending the event is
     * swallowed and the routing below still runs.
     */
    override fun onPostSkuClicked(item: CommunityListItemData, view: View) {
        val ctx = getPageContext() ?: return
        item.sku?.takeIf { s -> s.skuId.isNotBlank() }?.let { skuInfo ->
            runCatching {
                mutableMapOf(
                    "pa01" to item.postId,
                    "pa03" to skuInfo.skuId,
                    "pa04" to skuInfo.area
                ).apply {
                    // Scenes without a mapping send an empty page_name, while other click handlers
                    // skip tracking for such scenes.
                    val pn = when (outerDelegate.getPostListScenes()) {
                        CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                            "co_fo"
                        }

                        CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                            "co_ch"
                        }

                        CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                            "co_la"
                        }

                        CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                            "co_hta"
                        }

                        CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                            "co_todh"
                        }

                        CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                            "co_todl"
                        }

                        CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                            "sr_co"
                        }

                        else -> {
                            ""
                        }
                    }
                    put("page_name", pn)
                    // pa02 is added only on the tag list and only when tag info exists. A missing
                    // tag leaves the key out here instead of sending an empty string.
                    when (outerDelegate.getPostListScenes()) {
                        CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                            outerDelegate.getCommunityTagInfo()?.second?.let { pa02 ->
                                put("pa02", pa02)
                            }
                        }

                        else -> {}
                    }
                }.let { params ->
                    Tracker.postTrackTryDirectly("co_sku_click", params)
                }
            }
            // Opens the sku detail route with a bundle built from skuId and area, the same two
            // values tracked as pa03 and pa04.
            ctx.routing(
                "/appui/sku/DetailContainerActivity",
                bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(skuInfo.skuId, skuInfo.area))
            )
        }
    }

    /**
     * Two login gates run before anything else. First, the host may handle login itself and stop
     * the click. Then a user who is still not logged in is dropped without any message. Neither
     * gate shows the loading dialog; it appears only once the request reports loading.
     */
    override fun onPostPraiseClicked(item: CommunityListItemData, view: View) {
        getPageContext() ?: return
        if (outerDelegate.handleIfNeedLogin()) return
        if (!MainActivity.isLogin()) return
        // pa03 records the intended action. For a post already praised, p3 is "0" and the request
        // below carries target status false; for an unpraised post, p3 is "1" and target status is
        // true.
        val p3 = if (item.hasPraised) "0" else "1"
        when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                Tracker.postTrackTryDirectly("co_li_click", mapOf("page_name" to "co_fo", "pa01" to item.postId, "pa03" to p3))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                Tracker.postTrackTryDirectly("co_li_click", mapOf("page_name" to "co_ch", "pa01" to item.postId, "pa03" to p3))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_li_click", mapOf("page_name" to "co_la", "pa01" to item.postId, "pa03" to p3))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                val tag = outerDelegate.getCommunityTagInfo()?.second ?: ""
                Tracker.postTrackTryDirectly(
                    "co_li_click",
                    mapOf("page_name" to "co_hta", "pa02" to tag, "pa01" to item.postId, "pa03" to p3)
                )
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                Tracker.postTrackTryDirectly("co_li_click", mapOf("page_name" to "co_todh", "pa01" to item.postId, "pa03" to p3))
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_li_click", mapOf("page_name" to "co_todl", "pa01" to item.postId, "pa03" to p3))
            }

            CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                Tracker.postTrackTryDirectly("co_li_click", mapOf("page_name" to "sr_co", "pa01" to item.postId, "pa03" to p3))
            }

            else -> {}
        }
        // The post object is not changed here. Its new state is applied only when postPraiseEvent
        // reports success, so a failed request leaves the item as it was.
        viewModel.postLikeOrUnLike(CommunityParamsV2.PraiseParam(item, !item.hasPraised))
    }

    /**
     * Created on the first panel-opening share click with that click's context, then reused for
     * every later share.
     */
    private var sharePanelDialog2: SharePanelDialogV2? = null

    /**
     * Only the four hall lists and the two topic-detail lists get the share panel. In the other
     * scenes a share click behaves exactly like a post click. For example, on the search list it
     * sends co_po_click with page_name sr_co and opens the post detail page.
     */
    override fun onPostShareClicked(item: CommunityListItemData, view: View) {
        val ctx = getPageContext() ?: return
        val fm = getFragmentManager() ?: return
        when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST,
            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {

                // Identity check on the cached panel; an existing panel is kept even if a later
                // click has a different context.
                if (sharePanelDialog2 === null) {
                    sharePanelDialog2 = SharePanelDialogV2(ctx)
                }

                when (outerDelegate.getPostListScenes()) {
                    CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                        Tracker.postTrackTryDirectly("co_sh_click", mapOf("page_name" to "co_fo", "pa01" to item.postId))
                    }
                    CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                        Tracker.postTrackTryDirectly("co_sh_click", mapOf("page_name" to "co_ch", "pa01" to item.postId))
                    }
                    CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                        Tracker.postTrackTryDirectly("co_sh_click", mapOf("page_name" to "co_la", "pa01" to item.postId))
                    }
                    CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                        // On the tag list this event carries the tag under pa04.
                        Tracker.postTrackTryDirectly("co_sh_click", mapOf("page_name" to "co_hta", "pa04" to (outerDelegate.getCommunityTagInfo()?.second ?: ""), "pa01" to item.postId))
                    }
                    CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                        Tracker.postTrackTryDirectly("co_sh_click", mapOf("page_name" to "co_todh", "pa01" to item.postId))
                    }
                    CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                        Tracker.postTrackTryDirectly("co_sh_click", mapOf("page_name" to "co_todl", "pa01" to item.postId))
                    }
                    else -> {}
                }

                // Title, content and link come straight from the item. The report parameters are
                // built from the post id, so share reporting is tied to this post.
                sharePanelDialog2!!
                    .showSharePanel(
                        sharePayload = SharePayload(
                            item.shareTitle, item.shareContent, "", item.shareLinkUrl,
                            null, ShareActionParams.createSharePostParams(item.postId).toReportParams
                        ),
                        platformItemList = SharePlatformItem.buildPlatformList(),
                        // Extra entries only for logged-in users, chosen by whether the viewer wrote the post
                        extItemList = MainActivity.isLogin()
                            .takeIf { isLogin -> isLogin }
                            ?.let {
                                // Whether the post is the viewer's own is decided by comparing ids
                                // as strings, with the viewer's id turned into a string first.
                                // That result picks which extra entries ExtItem builds.
                                val selfPostId = MainActivity.getUserInfo()?.id?.toString() ?: return
                                val authorId = item.user.userId.takeIf { id -> id.isNotBlank() } ?: return
                                ExtItem.buildByCommunityPost(selfPostId == authorId)
                            },
                        callback = object : SharePanelDialogV2.PanelDefCallback() {
                            // The panel uses the same fragment manager that was resolved at the
                            // start of the click.
                            override fun getFragmentManagerIns(): FragmentManager? {
                                return fm
                            }

                            // Hands back the page context only when it is an Activity; otherwise
                            // the panel gets null.
                            override fun getActivityIns(): Activity? {
                                return ctx.takeIf { c -> c is Activity }?.let { activity ->
                                    activity as Activity
                                }
                            }

                            // Prefers the activity's lifecycleScope, then the fragment's, and only
                            // then falls back to the panel's default.
                            override fun getCoroutineScopeIns(): CoroutineScope? {
                                return outerDelegate.getActivityIns()?.let { act ->
                                    act.lifecycleScope
                                } ?: outerDelegate.getFragmentIns()?.let { fra ->
                                    fra.lifecycleScope
                                } ?: super.getCoroutineScopeIns()
                            }

                            // Extra items start the same flows as the context menu. Report opens
                            // the reason picker, while block and delete first ask for
                            // confirmation. Unknown keys are ignored.
                            override fun onExtItemClicked(extItem: BaseExtItem, payload: SharePayload) {
                                when (extItem.itemKey) {
                                    "key_community_reporting_post" -> {
                                        showPostReportingReasonDialog(item)
                                    }

                                    "key_community_blocking_author" -> {
                                        performBlockingPostAuthor(item)
                                    }

                                    "key_community_delete_post" -> {
                                        performDeletePost(item)
                                    }
                                }
                            }
                        }
                    )
            }

            else -> {
                // Passes the same item and view, so tracking and navigation follow onPostClicked's
                // rules, including its numeric postId check.
                onPostClicked(item, view)
            }
        }
    }

    /**
     * Tracks per scene. The detail page scenes send nothing, and then every scene opens the photo
     * pager.
     */
    override fun onPostPicClicked(item: CommunityListItemData, clickIndex: Int, view: View) {
        val ctx = getPageContext() ?: return
        when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                Tracker.postTrackTryDirectly("co_pi_click", mapOf("page_name" to "co_fo", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                Tracker.postTrackTryDirectly("co_pi_click", mapOf("page_name" to "co_ch", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_pi_click", mapOf("page_name" to "co_la", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                Tracker.postTrackTryDirectly(
                    "co_pi_click",
                    mapOf("page_name" to "co_hta", "pa02" to (outerDelegate.getCommunityTagInfo()?.second ?: ""), "pa01" to item.postId)
                )
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                Tracker.postTrackTryDirectly("co_pi_click", mapOf("page_name" to "co_todh", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_pi_click", mapOf("page_name" to "co_todl", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                Tracker.postTrackTryDirectly("co_pi_click", mapOf("page_name" to "sr_co", "pa01" to item.postId))
            }

            else -> {}
        }
        // The post's picture list and the tapped index are passed on as given, so the pager opens
        // at the picture that was touched.
        PhotoPagerActivity.launch(ctx, item.pics, clickIndex)
    }

    override fun onPostLabelClicked(item: CommunityListItemData, tag: Tag, view: View) {

    }

    /**
     * Does not open the menu itself. It asks the view model for the entries that apply to this
     * post, and the postCtxMenuListEvent observer in register opens the dialog once they arrive.
     * The search list has no tracking branch here.
     */
    override fun onPostCtxMenuClicked(item: CommunityListItemData, view: View) {
        getPageContext() ?: return
        when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                Tracker.postTrackTryDirectly("co_mo_click", mapOf("page_name" to "co_fo", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                Tracker.postTrackTryDirectly("co_mo_click", mapOf("page_name" to "co_ch", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_mo_click", mapOf("page_name" to "co_la", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                Tracker.postTrackTryDirectly("co_mo_click", mapOf("page_name" to "co_hta", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                Tracker.postTrackTryDirectly("co_mo_click", mapOf("page_name" to "co_todh", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_mo_click", mapOf("page_name" to "co_todl", "pa01" to item.postId))
            }

            else -> {}
        }
        viewModel.postCtxMenuList(CommunityParamsV2.createByGetPostCtxMenuList(item))
    }

    /**
     * Created once with the first context and reused. Each show passes the current post and menu
     * list, so the confirm lambda acts on the post it was opened for.
     */
    private var postCtxMenuDialog: CommonPickListDialog<CommunityParamsV2.PostCtxMenu>? = null
    private fun showPostCtxMenuDialog(item: CommunityListItemData, menuList: List<CommunityParamsV2.PostCtxMenu>) {
        val ctx = getPageContext() ?: return
        val fm = getFragmentManager() ?: return
        postCtxMenuDialog =
            postCtxMenuDialog ?: CommonPickListDialog.createByListWithDivider<CommunityParamsV2.PostCtxMenu>(ctx)
        // Entries are labelled by canonicalName. Only the first confirmed entry is acted on, an
        // empty selection does nothing, and cancelling does nothing.
        postCtxMenuDialog!!.show(
            dataList = menuList,
            fragmentManager = fm,
            textTransformer = {
                it.canonicalName
            },
            onCanceled = {},
            onConfirmed = {
                it.firstOrNull()?.let { selected ->
                    when (selected) {
                        CommunityParamsV2.PostCtxMenu.TO_FOLLOW_AUTHOR -> {
                            performFollowAction(item, true)
                        }

                        CommunityParamsV2.PostCtxMenu.TO_UN_FOLLOW_AUTHOR -> {
                            performFollowAction(item, false)
                        }

                        CommunityParamsV2.PostCtxMenu.TO_REPORTING_POST -> {
                            showPostReportingReasonDialog(item)
                        }

                        CommunityParamsV2.PostCtxMenu.TO_BLOCKING_AUTHOR -> {
                            performBlockingPostAuthor(item)
                        }

                        CommunityParamsV2.PostCtxMenu.TO_DELETE_POST -> {
                            performDeletePost(item)
                        }

                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Tracks and then sends the follow change at once, with no confirmation step. The event name
     * is picked by doFollow, one name for follow and another for unfollow. The two topic-detail
     * scenes add pa03 from the topic info, and search sends no event.
     */
    private fun performFollowAction(item: CommunityListItemData, doFollow: Boolean) {
        getPageContext() ?: return
        when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                Tracker.postTrackTryDirectly(
                    if (doFollow) "co_mofo_click" else "co_moco_click",
                    mapOf("page_name" to "co_fo", "pa01" to item.postId)
                )
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                Tracker.postTrackTryDirectly(
                    if (doFollow) "co_mofo_click" else "co_moco_click",
                    mapOf("page_name" to "co_ch", "pa01" to item.postId)
                )
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly(
                    if (doFollow) "co_mofo_click" else "co_moco_click",
                    mapOf("page_name" to "co_la", "pa01" to item.postId)
                )
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                val pa02 = outerDelegate.getCommunityTagInfo()?.second ?: ""
                Tracker.postTrackTryDirectly(
                    if (doFollow) "co_mofo_click" else "co_moco_click",
                    mapOf("page_name" to "co_hta", "pa02" to pa02, "pa01" to item.postId)
                )
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                val pa03 = outerDelegate.getTopicInfo()?.first ?: ""
                Tracker.postTrackTryDirectly(
                    if (doFollow) "co_mofo_click" else "co_moco_click",
                    mapOf("page_name" to "co_todh", "pa01" to item.postId, "pa03" to pa03)
                )
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                val pa03 = outerDelegate.getTopicInfo()?.first ?: ""
                Tracker.postTrackTryDirectly(
                    if (doFollow) "co_mofo_click" else "co_moco_click",
                    mapOf("page_name" to "co_todl", "pa01" to item.postId, "pa03" to pa03)
                )
            }

            else -> {}
        }
        // The outcome reaches the user through communityFollowActionEvent, whose success toast is
        // chosen by toFollowingAction.
        viewModel.followActionWithPostAuthor(CommunityParamsV2.createByFollowActionWithPostAuthor(item, doFollow))
    }

    /**
     * Runs after a reason is picked in showPostReportingReasonDialog, with no further confirmation
     * before the request. The reason goes into the request params; tracking records only the scene
     * and post.
     */
    private fun performReportingPost(item: CommunityListItemData, reportingReason: CommunityParamsV2.PostReportingReason) {
        getPageContext() ?: return
        when (outerDelegate.getPostListScenes()) {
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                Tracker.postTrackTryDirectly("co_more_click", mapOf("page_name" to "co_fo", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                Tracker.postTrackTryDirectly("co_more_click", mapOf("page_name" to "co_ch", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_more_click", mapOf("page_name" to "co_la", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                val pa02 = outerDelegate.getCommunityTagInfo()?.second ?: ""
                Tracker.postTrackTryDirectly("co_more_click", mapOf("page_name" to "co_hta", "pa02" to pa02, "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                Tracker.postTrackTryDirectly("co_more_click", mapOf("page_name" to "co_todh", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                Tracker.postTrackTryDirectly("co_more_click", mapOf("page_name" to "co_todl", "pa01" to item.postId))
            }

            CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                Tracker.postTrackTryDirectly("co_more_click", mapOf("page_name" to "sr_co", "pa01" to item.postId))
            }

            else -> {}
        }
        // The result is handled by communityReportingEvent, which toasts on success only.
        viewModel.communityReporting(CommunityParamsV2.createByReportingPost(item, reportingReason))
    }

    /**
     * Tracking and the block request happen only when the user confirms. Dismissing the dialog
     * sends nothing. The confirmation has no title, since title keeps its null default.
     */
    private fun performBlockingPostAuthor(item: CommunityListItemData) {
        getPageContext() ?: return
        showDoubleCheckDialog(
            content = "屏蔽用户后，已有的关注关系将解除，" +
                    "你将不会看到对方发布的果贴内容，也不会收到对方的私信消息。你随时可在设置-隐私设置-屏蔽名单管理中解除屏蔽。",
            onConfirm = {
                when (outerDelegate.getPostListScenes()) {
                    CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                        Tracker.postTrackTryDirectly("co_mobl_click", mapOf("page_name" to "co_fo", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                        Tracker.postTrackTryDirectly("co_mobl_click", mapOf("page_name" to "co_ch", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                        Tracker.postTrackTryDirectly("co_mobl_click", mapOf("page_name" to "co_la", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                        val pa02 = outerDelegate.getCommunityTagInfo()?.second ?: ""
                        Tracker.postTrackTryDirectly("co_mobl_click", mapOf("page_name" to "co_hta", "pa02" to pa02, "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                        Tracker.postTrackTryDirectly("co_mobl_click", mapOf("page_name" to "sr_co", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                        Tracker.postTrackTryDirectly("co_mobl_click", mapOf("page_name" to "co_todh", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                        Tracker.postTrackTryDirectly("co_mobl_click", mapOf("page_name" to "co_todl", "pa01" to item.postId))
                    }

                    else -> {}
                }

                viewModel.communityBlockingAuthor(CommunityParamsV2.createByBlockingPostAuthor(item))
            }
        )
    }

    /**
     * Same pattern as blocking, but with a title. The user confirms first, then tracking and the
     * delete request are sent. Success is handled by communityDeletePostEvent, which asks the host
     * to refresh.
     */
    private fun performDeletePost(item: CommunityListItemData) {
        getPageContext() ?: return
        showDoubleCheckDialog(
            title = "删除帖子",
            content = "删除后将无法恢复",
            onConfirm = {
                when (outerDelegate.getPostListScenes()) {
                    CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                        Tracker.postTrackTryDirectly("co_pode_click", mapOf("page_name" to "co_fo", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                        Tracker.postTrackTryDirectly("co_pode_click", mapOf("page_name" to "co_ch", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                        Tracker.postTrackTryDirectly("co_pode_click", mapOf("page_name" to "co_la", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                        val pa02 = outerDelegate.getCommunityTagInfo()?.second ?: ""
                        Tracker.postTrackTryDirectly("co_pode_click", mapOf("page_name" to "co_hta", "pa02" to pa02, "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST -> {
                        Tracker.postTrackTryDirectly("co_pode_click", mapOf("page_name" to "co_todh", "pa01" to item.postId))
                    }

                    CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST -> {
                        Tracker.postTrackTryDirectly("co_pode_click", mapOf("page_name" to "co_todl", "pa01" to item.postId))
                    }

                    else -> {}
                }
                viewModel.communityDeletePost(CommunityParamsV2.createByDeletePost(item))
            }
        )
    }

    /**
     * Cached like the context menu dialog. It lists every reporting reason in the order values()
     * returns them, and the chosen one is passed to performReportingPost.
     */
    private var postReportingReasonDialog: CommonPickListDialog<CommunityParamsV2.PostReportingReason>? = null
    private fun showPostReportingReasonDialog(item: CommunityListItemData) {
        val ctx = getPageContext() ?: return
        val fm = getFragmentManager() ?: return
        // The dialog is built with the context of the first report request and kept for later
        // ones.
        postReportingReasonDialog = postReportingReasonDialog ?: CommonPickListDialog.createByListWithDivider<CommunityParamsV2.PostReportingReason>(ctx)
        postReportingReasonDialog!!.show(
            dataList = CommunityParamsV2.PostReportingReason.values().toList(),
            fragmentManager = fm,
            textTransformer = {
                it.canonicalName
            },
            onCanceled = {},
            onConfirmed = {
                it.firstOrNull()?.let { selected ->
                    performReportingPost(item, selected)
                }
            }
        )
    }

    private var doubleCheckDialog: CommonAlertDialog? = null
    /**
     * One alert dialog is shared by block and delete, and each call supplies its own title,
     * content and positive action. onConfirm receives the clicked view, which both callers ignore.
     * Without a context or fragment manager, the confirmation never shows and the action is never
     * sent.
     */
    private fun showDoubleCheckDialog(title: String? = null, content: String, onConfirm: ((View) -> Unit)?) {
        val ctx = getPageContext() ?: return
        val fm = getFragmentManager() ?: return
        // The first context used creates the dialog; later calls reuse it whatever context they
        // resolve.
        doubleCheckDialog = doubleCheckDialog ?: CommonAlertDialog(ctx)
        doubleCheckDialog!!.show(
            title = title,
            content = content,
            fragmentManager = fm,
            onPositive = onConfirm
        )
    }

    companion object
}
