/*
 * Shows one community topic: its header, a newest tab and a hottest tab of posts, and buttons to
 * post in the topic and to share it. The topic id comes from the launch intent, and the activity
 * finishes at once without it. initView builds the header, the pager and the tabs. createObserve
 * binds the topic detail result and events from the React Native community pages, then starts the
 * detail request. Events from EventBus go through a LiveData, so they reach the two list fragments
 * only while this activity's lifecycle allows it. The currentPage setter turns a tab code into a
 * pager position.
 */
package com.priritia.sonkwoandroid.community.topic.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityTopicDetail2Binding
import com.priritia.sonkwoandroid.community.activity.TopicSquareActivity
import com.priritia.sonkwoandroid.community.event.RNCommunityEvent
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData
import com.priritia.sonkwoandroid.community.topic.kit.TopicDetailUICallback
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.SharePlatformItem
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import kotlinx.coroutines.CoroutineScope
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class TopicDetailActivity2 :
    BaseActivity<CommunityViewModelV2, ActivityTopicDetail2Binding>(R.layout.activity_topic_detail2),
    TopicDetailUICallback,
    View.OnClickListener {

    companion object {
        /**
         * Routes by path and passes the tab and the topic id under the same keys that initView and
         * initDisplay read back. The default of 2 opens the newest tab.
         */
        fun launch(context: Context?, topicId: String?, landingTab: Int = 2) {
            context?.routing(
                "/appui/community/TopicDetailActivity",
                bundleOf(
                    "key_page_landing_tab" to landingTab,
                    "key_topic_id" to topicId
                )
            )
        }
    }

    /**
     * Created on first share and reused by later shares.
     */
    private var sharePanelDialog: SharePanelDialogV2? = null
    /**
     * Null until the detail request succeeds, so the derived getters below return empty strings
     * until then.
     */
    private var topicData: CommunityTopicUIData? = null
    private val topicTitle: String get() = topicData?.title.orEmpty()
    private val topicDesc: String get() = topicData?.desc.orEmpty()
    private var topicId: String? = null
    private val topicHeaderImg: String get() = topicData?.coverImgUrl.orEmpty()
    /**
     * Events from EventBus are held here so that the observer in createObserve handles them under
     * this activity's lifecycle.
     */
    private val rnCommunityEvent: MutableLiveData<RNCommunityEvent> by lazy { MutableLiveData() }
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    private val mTitleList: MutableList<String> = ArrayList()
    private var mFragmentStateAdapter: FragmentStateAdapter? = null
    /**
     * Found by type, not by position, so these lookups stay correct if the tab order in setupTabs
     * changes.
     */
    private val newestFragment: TopicDetailNewestPostListFragment?
        get() = mFragmentList.firstNotNullOfOrNull { it as? TopicDetailNewestPostListFragment }
    private val hottestFragment: TopicDetailHottestPostListFragment?
        get() = mFragmentList.firstNotNullOfOrNull { it as? TopicDetailHottestPostListFragment }
    /**
     * Uses the pager's current position. It is null if that fragment is not a
     * TopicDetailTabPostListFragment.
     */
    private val currentFragment: TopicDetailTabPostListFragment<*, *>?
        get() = mFragmentList.getOrNull(mBinding.vpTabPages.currentItem) as? TopicDetailTabPostListFragment<*, *>

    // 1 = hottest tab, 2 = newest tab
    private var currentPage: Int = 2
        set(value) {
            // The setter touches mBinding, so it does nothing before binding. When it returns
            // early, field keeps its old value.
            if (!this.bindingHasInitialized) return
            // With the order set in setupTabs, 2 maps to position 0 and 1 maps to position 1. Any
            // other code leaves both the pager and field unchanged.
            val currentPageItem = when (value) {
                1 -> mFragmentList.indexOfFirst { it is TopicDetailHottestPostListFragment }
                2 -> mFragmentList.indexOfFirst { it is TopicDetailNewestPostListFragment }
                else -> return
            }
            if (currentPageItem < 0) return
            // Skips the assignment when the pager is already on that page, so the pager does not
            // get a redundant page change.
            if (mBinding.vpTabPages.currentItem != currentPageItem) {
                mBinding.vpTabPages.currentItem = currentPageItem
            }
            field = value
        }

    fun getTopicInfo(): Pair<String, String>? {
        // Gives null when there is no id. The title half is empty until the topic detail has
        // loaded.
        return (topicId ?: return null) to topicTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved instance state is not restored
        super.onCreate(null)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.bsc_color_white)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registration happens before the id check, so it also happens when the activity finishes
        // right away. onDestroy unregisters in both cases.
        EventBus.getDefault().register(this)
        topicId = (
            intent?.getStringExtra("key_topic_id")?.takeIf { it.isNotBlank() } ?: run {
                finish()
                return
            }
        )
        mBinding.shareImage.imageTintList = resources.getCompatColorStateList(R.color.white)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // The navigation bar is drawn under the status bar, so its top padding equals the status
        // bar height. The header gets that height plus 44dp for the bar itself.
        mBinding.topicDetailNaviBar.updatePaddings(top = statusBarHeight)
        mBinding.topicDetailHeader.inflateArea(statusBarHeight + 44.dp.toInt())
        // Fades the navigation bar and its title in as the header collapses. Example: height 300,
        // minHeight 100 gives delta 200, and an offset of -100 gives 0.5, so the background alpha
        // is 127. If the header cannot shrink (delta ≤ 0), the bar stays fully opaque.
        mBinding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = mBinding.topicDetailHeader.height
            // The header has no height before layout, so offsets are ignored until it is measured.
            if (totalScrollRange <= 0) return@addOnOffsetChangedListener
            val minHeight = mBinding.topicDetailHeader.minHeight
            val delta = totalScrollRange - minHeight
            if (delta > 0) {
                val percentage = abs(verticalOffset).toFloat() / delta
                mBinding.topicDetailNaviBar.background.alpha = (255 * percentage).toInt()
                mBinding.headerBarTitle.alpha = percentage
            } else {
                mBinding.topicDetailNaviBar.background?.alpha = 255
                mBinding.headerBarTitle.alpha = 1.0f
            }
        }
        mBinding.backBtn.setOnClickListener(this)
        mBinding.tvJoinPost.setOnClickListener(this)
        mBinding.shareImage.setOnClickListener(this)
        setupTabs()
    }

    private fun setupTabs() {
        // Both lists are rebuilt together and in the same order, so title i labels fragment i:
        // position 0 is the newest list and position 1 is the hottest list.
        mFragmentList.clear()
        mTitleList.clear()
        mTitleList.add("最新")
        mFragmentList.add(TopicDetailNewestPostListFragment.newInstance(topicId = topicId!!))
        mTitleList.add("热门")
        mFragmentList.add(TopicDetailHottestPostListFragment.newInstance(topicId = topicId!!))
        val activity = getPageContext() ?: return
        // The old adapter is detached before the new one is attached.
        if (mBinding.vpTabPages.adapter != null) {
            mBinding.vpTabPages.adapter = null
        }
        // The adapter returns the instances kept in mFragmentList, so the newestFragment and
        // hottestFragment lookups reach the same fragments the pager shows. An out-of-range
        // position gets an empty Fragment.
        mFragmentStateAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = mFragmentList.size
            override fun createFragment(position: Int): Fragment = mFragmentList.getOrNull(position) ?: Fragment()
        }
        mBinding.vpTabPages.apply {
            // Saving is turned off so the pager does not restore its own state on top of the
            // fragments rebuilt here.
            isSaveEnabled = false
            adapter = mFragmentStateAdapter
            // Keeps every tab alive off screen, so both lists can receive praise updates and topic
            // prize data while hidden.
            offscreenPageLimit = mFragmentList.size
            // The callback is removed before it is added, so calling setupTabs again does not
            // register it twice.
            unregisterOnPageChangeCallback(pageChangedCallback)
            registerOnPageChangeCallback(pageChangedCallback)
        }
        mBinding.indicatorTabs.apply {
            navigator = CommonNavigator(activity).also { navigator ->
                navigator.adapter = object : CommonNavigatorAdapter() {

                    override fun getCount(): Int = mTitleList.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        return context.buildSecondaryIndicatorTitle(extendBlock = {
                            setOnClickListener {
                                onIndicatorClicked(index)
                            }
                        }, textStr = mTitleList.getOrNull(index).orEmpty())
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        return context.buildFixedIndicatorLine()
                    }
                }
            }
        }
    }

    /**
     * A tab click only moves the pager. The indicator follows through pageChangedCallback.
     */
    fun onIndicatorClicked(targetIndex: Int) {
        if (mBinding.vpTabPages.currentItem != targetIndex) {
            mBinding.vpTabPages.currentItem = targetIndex
        }
    }

    /**
     * Forwards every pager event to the indicator, which keeps the tab underline and selection in
     * step with swipes and with programmatic page changes.
     */
    private val pageChangedCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mBinding.indicatorTabs.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                mBinding.indicatorTabs.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mBinding.indicatorTabs.onPageScrollStateChanged(state)
            }
        }

    override fun createObserve() {
        super.createObserve()
        // When the activity is finishing, for example because there was no topic id, no observer
        // is set up and initDisplay is not reached.
        if (this.isFinishing) return
        mViewModel.topicDetailEvent.observe(this) { state ->
            if (state is UIState.OnBizSuccess<*>) {
                hideLoading(1.0)
                val topicUI = state.data as? CommunityTopicUIData ?: return@observe
                topicData = topicUI
                // The view model keeps this flag, and the share title reads it.
                mViewModel.isPrizeTopic = topicUI.topicType == CommunityTopicUIData.TopicTypeEnum.WITH_PRIZES
                // Builds the bar title as a type icon, a 2dp space and the title. If the drawable
                // is missing, a "#" takes the icon's place. If building the span throws, the plain
                // "#" plus title is used.
                mBinding.headerBarTitle.text = runCatching {
                    SpanUtils().apply {
                        val resInt = when (topicUI.topicType) {
                            CommunityTopicUIData.TopicTypeEnum.WITH_RECOMMEND -> R.drawable.ic_hot_topic_recom
                            CommunityTopicUIData.TopicTypeEnum.WITH_PRIZES -> R.drawable.ic_hot_topic_prize
                            else -> R.drawable.ic_topic_normal
                        }
                        val typeDrawable = resources.getCompatDrawable(resInt)
                        if (typeDrawable != null) appendImage(typeDrawable, 0)
                            .appendSpace(2.dp.toInt()) else append("#")
                    }.append(topicUI.title).create()
                }.getOrElse { _ -> "#${topicUI.title}" }

                mBinding.topicDetailHeader.display(topicUI, this)

                // Both lists get the topic so each can show prize data, and this activity is the
                // callback for clicks on it.
                newestFragment?.handleTopicPrize(topic = topicUI, callback = this)
                hottestFragment?.handleTopicPrize(topic = topicUI, callback = this)
                mBinding.tvJoinPost.visibility = if (topicId!!.isBlank()) View.GONE else View.VISIBLE
            }
        }

        // Praise and dislike changes go to both lists, because the same post can appear in each.
        // Block, unblock and delete refresh only the visible list. Comment changes go only to the
        // visible list.
        rnCommunityEvent.observe(this) { rnCommunityEvent ->
            if (rnCommunityEvent == null) return@observe
            when (val event = rnCommunityEvent.event ?: return@observe) {
                RNCommunityEventEnum.USER_PRAISED_POST,
                RNCommunityEventEnum.USER_CANCEL_PRAISED_POST,
                RNCommunityEventEnum.USER_DISLIKE_POST,
                RNCommunityEventEnum.USER_CANCEL_DISLIKE_POST -> {
                    // Events without a post id are dropped.
                    val postId = rnCommunityEvent.eventData?.takeIf { it.isNotBlank() } ?: return@observe
                    newestFragment?.handleRNPraiseAction(event = event, postId = postId)
                    hottestFragment?.handleRNPraiseAction(event = event, postId = postId)
                }
                RNCommunityEventEnum.USER_BLOCKED_AUTHOR,
                RNCommunityEventEnum.USER_UNBLOCKED_AUTHOR -> {
                    currentFragment?.triggerRefresh()
                }
                RNCommunityEventEnum.USER_DELETE_POST -> {
                    currentFragment?.triggerRefresh()
                }
                // A new post shows up in the newest list, so the pager first switches to that tab
                // and then that list reloads.
                RNCommunityEventEnum.USER_SUBMIT_POST -> {
                    currentPage = 2
                    newestFragment?.triggerRefresh()
                }
                RNCommunityEventEnum.USER_ADD_COMMENT_POST,
                RNCommunityEventEnum.USER_DELETE_COMMENT -> {
                    val postId = rnCommunityEvent.eventData?.takeIf { it.isNotBlank() } ?: return@observe
                    currentFragment?.handleRNCommentAction(event = event, postId = postId)
                }
                else -> Unit
            }
        }

        initDisplay()
    }

    override fun onClickedTopicSquare(topic: CommunityTopicUIData, view: View) {
        val activity = getPageContext() ?: return
        Tracker.postTrackTryDirectly(
            "co_totog_click",
            mapOf("page_name" to "co_tod")
        )
        TopicSquareActivity.launch(activity)
    }

    /**
     * A blank link ends the call before tracking and before routing.
     */
    override fun onClickedTopicPrizeCover(topic: CommunityTopicUIData, prizes: CommunityTopicUIData.Prizes, view: View) {
        val activity = getPageContext() ?: return
        val linkUrl = prizes.linkUrl.takeIf { it.isNotBlank() } ?: return
        Tracker.postTrackTryDirectly(
            "co_todba_click",
            mapOf("page_name" to "co_tod")
        )
        activity.routing(linkUrl)
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.backBtn -> finish()

            mBinding.tvJoinPost -> {
                // Stops here when a login or identity step has been started instead. See
                // communityHandleIfNeedLogin.
                if (communityHandleIfNeedLogin()) return

                val source = "product".takeIf { it.isNotBlank() } ?: return
                val tagId = if (source == "product") "3069" else "12453"

                Tracker.postTrackTryDirectly(
                    "co_cr_click",
                    mapOf(
                        "co_tph" to when (currentFragment?.getSortType()) {
                            CommunityParamsV2.SortingOption.HOTTEST -> "co_tph"
                            CommunityParamsV2.SortingOption.LATEST -> "cp_tpl"
                            else -> ""
                        }
                    )
                )

                // Opens the React Native editor with a preset tag and the current topic. The title
                // is empty if the detail has not loaded yet.
                routingByPageName(
                    "PostEditorPage",
                    mapOf(
                        "tags" to listOf(mapOf(
                            "id" to tagId,
                            "name" to "示例综合讨论组"
                        )),
                        "topic" to mapOf(
                            "id" to topicId!!,
                            "name" to topicTitle
                        ),
                        "parentRoute" to "CommunityTopicDetailPage"
                    )
                )
            }

            mBinding.shareImage -> {
                showSharePanelDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun showSharePanelDialog() {
        // Created only when a page context exists, and then reused. Without a context nothing is
        // shown.
        if (sharePanelDialog == null) {
            sharePanelDialog = SharePanelDialogV2(getPageContext() ?: return)
        }
        sharePanelDialog?.showSharePanel(
            sharePayload = SharePayload(
                shareTitle = "${if (mViewModel.isPrizeTopic) "奖 " else "# "}$topicTitle",
                shareDesc = topicDesc,
                thumbnailUrl = topicHeaderImg,
                shareLink = "https://community.example/topic/${topicId ?: return}"
            ),
            platformItemList = SharePlatformItem.buildPlatformList(),
            callback = object : SharePanelDialogV2.PanelDefCallback() {
                // The panel gets the activity, its fragment manager and the view model scope
                // through these hooks, not as constructor arguments.
                override fun getActivityIns(): Activity? {
                    return this@TopicDetailActivity2.getPageContext() as? Activity
                }

                override fun getFragmentManagerIns(): FragmentManager? {
                    return (this@TopicDetailActivity2.getPageContext() as? FragmentActivity)?.supportFragmentManager
                }

                override fun getCoroutineScopeIns(): CoroutineScope {
                    return this@TopicDetailActivity2.mViewModel.viewModelScope
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRNCommunityEvent(bean: RNCommunityEvent?) {
        // Beans with no event are dropped, as are all events when no page context exists.
        getPageContext() ?: return
        if (bean == null || bean.event == null) return
        // postValue hands the event to the LiveData observer. If several events arrive before it
        // runs, only the latest is delivered.
        rnCommunityEvent.postValue(bean)
    }

    private fun initDisplay() {
        // The result comes back through topicDetailEvent, which the observer in createObserve
        // handles.
        mViewModel.getCommunityTopicDetail(
            params = CommunityParamsV2.createByGetTopicDetail(
                topicId = topicId!!
            )
        )
        // Runs after the tabs exist, so the setter can move the pager to the requested landing
        // tab. The default is 2, the newest tab.
        currentPage = intent?.getIntExtra("key_page_landing_tab", 2) ?: 2
    }

    /**
     * Returns false only for a logged-in user. It returns true, so the caller should stop, when
     * there is no page context or after it has handed the user to the login check.
     */
    fun communityHandleIfNeedLogin(): Boolean {
        val activity = getPageContext() ?: return true
        if (MainActivity.isLogin()) return false
        // The first lambda opens the login page and the second opens the identity page with
        // isIdentified set to false. The third lambda does nothing.
        LoginInterceptCoroutinesManager.get().checkLogin(
            { PageSkipUtils.toPage(activity, "LoginPage") },
            {
                IdentityActivity.launch(
                    activity, true, bundleOf("isIdentified" to false)
                )
            },
            {},
            true
        )
        return true
    }
}
