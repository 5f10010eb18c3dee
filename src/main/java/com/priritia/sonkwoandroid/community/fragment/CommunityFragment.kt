/*
 * Hosts the community section as a ViewPager2 of child pages linked to a TabLayout, with a hall
 * tab and a classify tab, an optional follow tab, and one tab per subject loaded from the view
 * model. Three parallel lists (fragments, titles, ids) describe the pages in the same order. Any
 * change to them must be followed by refreshPageShow, which rebuilds the adapter and tab mediator
 * from those lists. View model results arrive through observers that add or remove pages. EventBus
 * login events rebuild all pages, and community events are relayed through a LiveData to the
 * matching child pages.
 */
package com.priritia.sonkwoandroid.community.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.router.bean.AnchorPageRoutingIntent
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.FragmentCommunityBinding
import com.priritia.sonkwoandroid.community.bean.Data
import com.priritia.sonkwoandroid.community.event.RNCommunityEvent
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.model.CommunityModel
import com.priritia.sonkwoandroid.kit.IMainPage
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.kit.state.UIState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description : [已弃用]
 */
@Deprecated("此社区fragment已不再使用")
class CommunityFragment :
    BaseVMBFragment<CommunityModel, FragmentCommunityBinding>(R.layout.fragment_community),IMainPage {

    companion object {
        @JvmStatic
        fun newInstance() = CommunityFragment()
    }

    /**
     * Holds a subject tab id that was asked for before that tab existed. It is cleared once the
     * switch succeeds or a retry runs, so a subject load triggers at most one delayed retry.
     */
    private var anchorTabTagId:String? = null

    override fun getPageType(): MainPageType {
        return MainPageType.COMMUNITY
    }

    override fun notifyScrollToTop() {
    }

    override fun switchSubPage(anchorBean: AnchorPageRoutingIntent): Boolean {
        return false
    }

    /**
     * Is true only when the page at the current ViewPager position is the hall fragment and that
     * fragment reports shouldShowBackTopIcon. It is false before the binding exists, and getOrNull
     * gives false for an out-of-range position.
     */
    val shouldShowTopIcon:Boolean
    get() {
        if (!bindingHasInitialized) return false
        if (mFragmentList.getOrNull(mBinding.gameRankVp.currentItem) is CommunityHallFragment) {
            return mFragmentList.firstOrNull { it is CommunityHallFragment }
                ?.let { (it as CommunityHallFragment).shouldShowBackTopIcon }
                ?:false
        }else {
            return false
        }
    }
    /**
     * Forwards to the first hall fragment in the list whichever tab is selected, and does nothing
     * before the binding exists.
     */
    fun backToTop() {
        if (!bindingHasInitialized) return
        mFragmentList.firstOrNull { it is CommunityHallFragment }?.let {
            (it as CommunityHallFragment).backToTop()
        }
    }

    /**
     * A normal call remembers the id, but a retry clears it so a failed retry schedules nothing
     * more. Example: with id "15" before subjects load, the anchor becomes "15" and the lookup
     * gives -1. addSubjectPages later retries after 200 ms with fromRetry true, which clears the
     * anchor and switches if "15" is now in mIdList.
     */
    fun trySwitchToSubjectTab(tabTagId:String,fromRetry:Boolean = false) {
        if (fromRetry) {
            anchorTabTagId = null
        }else {
            anchorTabTagId = tabTagId
        }
        if (!bindingHasInitialized) return
        // Because the three lists share one order, the index in mIdList is also the ViewPager
        // position.
        mIdList.indexOf(tabTagId).let {
            if (it >= 0) {
                anchorTabTagId = null
                mBinding.gameRankVp.currentItem = it
                mFragmentStateAdapter?.notifyDataSetChanged()
            }
        }
    }

    // 显示的 fragment 集合
    private var mFragmentList:ArrayList<Fragment> = arrayListOf()
    // fragment 对应的标题
    private var mTitleList:ArrayList<String> = arrayListOf()
    // fragment 对应的id，以便和子模块交互
    private var mIdList:ArrayList<String> = arrayListOf()
    /**
     * Recreated on every refreshPageShow; the adapter reads the current lists each time it is
     * asked.
     */
    private var mFragmentStateAdapter:FragmentStateAdapter? = null

    /**
     * Kept so the previous mediator can be detached before a new one is attached.
     */
    private var mTabLayoutMediator:TabLayoutMediator? = null

    /**
     * EventBus handlers post into this, so events are handled in an observer tied to
     * viewLifecycleOwner and not while the view is gone.
     */
    private val rnCommunityEvent by lazy { MutableLiveData<RNCommunityEvent>() }

    /**
     * Registration is undone in onDestroy.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        resetPages(MainActivity.isLogin)
    }

    /**
     * The order matters: clear first, add the fixed pages, start the async follow check, show what
     * exists, then request subjects. Both async results are added later by the observers in
     * createObserve.
     */
    private fun resetPages(isLogin:Boolean) {
        clearAllPages()
        inflateFixedPage()
        if (isLogin) {
            checkHasFollowedGroup()
        }
        refreshPageShow()
        mViewModel.getSubjectPageList()
    }

    /**
     * 清理掉所有的子页面，包括子页面的ui元素，或者是fragment自身
     * */
    private fun clearAllPages() {
        // 移除所有的标题
        mTitleList.clear()
        // Each list is replaced with a new empty instance after clearing; the adapter reads the
        // fields, so it sees the new lists.
        mTitleList = arrayListOf()

        mIdList.clear()
        mIdList = arrayListOf()
        // 移除所有的fragment
        mFragmentList.clear()
        mFragmentList = arrayListOf()

        // Removes every child fragment in one transaction committed at once, so the child fragment
        // manager holds none of the previous pages when the next adapter is built.
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.fragments.forEach {
                remove(it)
            }
        }.commitNowAllowingStateLoss()
    }

    /**
     * 填充几个默认展示的子页面
     * */
    private fun inflateFixedPage() {
        // 默认展示大厅页面
        mTitleList.add("大厅")
        // These ids become tab ids through toIntOrNull in the mediator, and "1" is reserved for
        // the follow tab.
        mIdList.add("0")
        mFragmentList.add(CommunityHallFragment.newInstance())

        mIdList.add("2")
        mTitleList.add("分类")
        mFragmentList.add(CommunityClassifyFragment.newInstance())
    }

    /**
     * Only starts the request; the answer arrives through hasFollowedGroupEvent, where the follow
     * tab is added or removed.
     */
    private fun checkHasFollowedGroup() {
        if (!MainActivity.isLogin) return
        MainActivity.userInfo?.let {
            val userId = it.id
            mViewModel.getHasFollowedGroup(userId.toString())
        }
    }

    /**
     * Removing first keeps at most one follow page. The new page goes to index 1 of a non-empty
     * list, so [大厅, 分类] becomes [大厅, 关注, 分类].
     */
    private fun tryInflateFollowPage() {
        tryRemoveFollowPage()
        mTitleList.add(if (mTitleList.isNotEmpty()) 1 else 0 ,"关注")
        mIdList.add(if (mIdList.isNotEmpty()) 1 else 0,"1")
        mFragmentList.add(if (mFragmentList.isNotEmpty()) 1 else 0,CommunityFollowFragment.newInstance())
        refreshPageShow()
    }

    /**
     * Returns true only when a follow fragment was found in the list or the child fragment
     * manager. It does not refresh the pager itself, so callers call refreshPageShow when it
     * returns true.
     */
    private fun tryRemoveFollowPage():Boolean {
        val f = (mFragmentList + childFragmentManager.fragments).firstOrNull { it is CommunityFollowFragment }
        if (f == null) {
            return false
        }else {
            mTitleList.removeAll { it == "关注" }
            mIdList.removeAll { it == "1" }
            mFragmentList.removeAll { it is CommunityFollowFragment }
            childFragmentManager.beginTransaction().apply {
                childFragmentManager.fragments.forEach {
                    if (it is CommunityFollowFragment) {
                        remove(it)
                    }
                }
            }.commitNowAllowingStateLoss()
            return true
        }

    }

    /**
     * 尝试显示“关注”页签
     * 1. 检查是否登录，未登录直接return
     * 2. 检查是否存在关注页签，如果存在，直接return
     * 3. 检查是否有关注的 group, 如果有，展示该tab
     * */
    private fun tryShowFollowTabIfNotExisting() {
        // 检查是否登录，未登录直接return
        if (!MainActivity.isLogin) {
            return
        }
        // 检查是否存在关注页签，如果存在，直接return
        val f = (mFragmentList + childFragmentManager.fragments).firstOrNull { it is CommunityFollowFragment }
        if (f != null) {
            return
        }
        // Only triggers the async check; the tab appears once the observer gets a true result.
        checkHasFollowedGroup()
    }

    /**
     * Appends one page per available subject after the fixed pages. A missing name gives title
     * "#", and a missing id gives tab id "-1" and an empty id for the page. An empty filtered list
     * changes nothing and skips the retry.
     */
    private fun addSubjectPages(subjects:List<Data>) {
        var list = subjects.filter { it.isAvailable() }
        if (list.isNotEmpty()) {
           list.forEach {
               mTitleList.add("#${it.name ?: ""}")
               mIdList.add(it.id ?: "-1")
               mFragmentList.add(CommunityCommonFragment.newInstance(it.name?:"",it.id?:""))
           }
            refreshPageShow()
            anchorTabTagId?.let {
                // The pending switch is delayed 200 ms after the new adapter and mediator are
                // attached. It runs as a retry, so it does not set the anchor again.
                mBinding.gameRankVp.postDelayed(
                    {
                        trySwitchToSubjectTab(it, true)
                    }, 200
                )
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // subjectsPageEvent 对应数据
        mViewModel.subjectsPageEvent.observe(viewLifecycleOwner) {resp ->
            when(resp) {
                is UIState.OnBizLoading -> {

                }
                is UIState.OnBizFailed -> {

                }
                is UIState.OnBizSuccess<*> -> {
                    (resp.data as? List<Data>)?.let {
                        // The unchecked cast yields null for data that is not a list, and then
                        // nothing is added.
                        addSubjectPages(it)
                    }
                }
                else -> {
                    // nothing
                }
            }
        }
        // 检查是否关注了圈子的结果
        mViewModel.hasFollowedGroupEvent.observe(viewLifecycleOwner) {resp ->
            when(resp) {
                is UIState.OnBizLoading -> {

                }
                is UIState.OnBizFailed -> {

                }
                is UIState.OnBizSuccess<*> -> {
                    (resp.data as? Boolean)?.let {hasFollowed ->
                        if (MainActivity.isLogin && hasFollowed) {
                            // If the user is logged in and follows a group, the follow tab is
                            // inserted. Otherwise the follow tab is removed, and the pager is
                            // rebuilt only when something was removed.
                            tryInflateFollowPage()
                        }else if (tryRemoveFollowPage()){
                            refreshPageShow()
                        }
                    }
                }
                else -> {
                    // nothing
                }
            }
        }
        // Sends each community event to the matching child pages through ICommunityTabFragment,
        // and pages that do not implement it are skipped.
        rnCommunityEvent.observe(viewLifecycleOwner) {event ->
            if (event != null) {
                event.event?.let { data ->
                    when (data) {
                        // Praise and dislike changes go only to the page that is shown now, and a
                        // blank payload is ignored.
                        RNCommunityEventEnum.USER_PRAISED_POST,
                        RNCommunityEventEnum.USER_CANCEL_PRAISED_POST,
                        RNCommunityEventEnum.USER_DISLIKE_POST,
                        RNCommunityEventEnum.USER_CANCEL_DISLIKE_POST,
                        -> {
                            // 接收到 [点赞][点踩] 事件，那么刷新当前选中的fragment
                            event.eventData?.let { eventData ->
                                if (eventData.isBlank()) {
                                    // Leaves only this observer call, and later events are still
                                    // observed.
                                    return@observe
                                }
                                mFragmentList.getOrNull(mBinding.gameRankVp.currentItem)?.let {
                                    if (it is ICommunityTabFragment) {
                                        // Exceptions from a child handler are swallowed, so one
                                        // page's failure does not stop event handling.
                                        try {
                                            it.handleRNPraiseAction(data,eventData)
                                        }catch (e:Exception) {
                                            // nothing
                                        }
                                    }
                                }
                            }
                        }
                        // Blocking an author refreshes every tab page, since that author's posts
                        // can appear on any of them.
                        RNCommunityEventEnum.USER_BLOCKED_AUTHOR -> {
                            // 接收到 [拉黑] 事件，刷新当前所有的fragment，进行拉黑刷新
                            mFragmentList.forEach {
                                if (it is ICommunityTabFragment) {
                                    try {
                                        it.handleRefreshAction(data)
                                    }catch (e:Exception) {
                                        // nothing
                                    }
                                }
                            }
                        }
                        // A new post refreshes only the hall page.
                        RNCommunityEventEnum.USER_SUBMIT_POST -> {
                            // 当前发帖需要刷新整个大厅
                            val f = mFragmentList.firstOrNull { it is CommunityHallFragment }
                            if (f != null) {
                                if (f is ICommunityTabFragment) {
                                    try {
                                        f.handleRefreshAction(data)
                                    }catch (e:Exception) {
                                        // nothing
                                    }
                                }
                            }
                        }

                        // With a non-blank payload the follow page handles the unfollow. If its
                        // handler returns false, the follow tab is removed and the pager rebuilt.
                        RNCommunityEventEnum.USER_UN_FOLLOW_GROUP -> {
                            // 接收到原生 [取关] 圈子事件，那么更新关注页签
                            event.eventData?.let {
                                if (it.isBlank()) {
                                    return@observe
                                }
                                val f = mFragmentList.firstOrNull { f -> f is CommunityFollowFragment }
                                if (f != null) {
                                    if (f is ICommunityTabFragment) {
                                        try {
                                            if (f.handleRNUnFollowGroupAction(data,it) == false) {
                                                if (tryRemoveFollowPage()) {
                                                    refreshPageShow()
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // nothing
                                        }
                                    }
                                }
                            }
                        }
                        // Shows the follow tab only if it is missing, and then only after the
                        // async check confirms a followed group.
                        RNCommunityEventEnum.USER_FOLLOW_GROUP -> {
                            tryShowFollowTabIfNotExisting()
                        }
                        // Comment events, like praise events, go only to the page shown now, and a
                        // blank payload is ignored.
                        RNCommunityEventEnum.USER_ADD_COMMENT_POST -> {
                            event.eventData?.let { eventData ->
                                if (eventData.isBlank()) {
                                    return@observe
                                }
                                mFragmentList.getOrNull(mBinding.gameRankVp.currentItem)?.let {
                                    if (it is ICommunityTabFragment) {
                                        try {
                                            it.handleRNCommentAction(data,eventData)
                                        }catch (e:Exception) {
                                            // nothing
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts at -1, so the first selection of any position is tracked.
     */
    private var lastSelectedTabPosition = -1

    private  val tabSelectedListener = object : TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Selecting the same position again posts no tracking event.
            if (lastSelectedTabPosition == tab.position) {
                return
            }
            lastSelectedTabPosition = tab.position
            // Positions 0 to 2 post fixed event names. Any higher position reports tab.id, which
            // the mediator set from mIdList.
            when(tab.position) {
                // 大厅
                0 -> {
                    Tracker.setTrackNode(this@CommunityFragment, TrackNode(
                        "page_name" to "community"
                    ))
                    Tracker.postTrack(this@CommunityFragment,"community_home_click")
                }
                // 关注
                1 -> {
                    Tracker.setTrackNode(this@CommunityFragment, TrackNode(
                        "page_name" to "community"
                    ))
                    Tracker.postTrack(this@CommunityFragment,"community_follow_click")
                }
                // 分类
                2 -> {
                    Tracker.setTrackNode(this@CommunityFragment, TrackNode(
                        "page_name" to "community"
                    ))
                    Tracker.postTrack(this@CommunityFragment,"community_groups_click")
                }
                else -> {
                    Tracker.setTrackNode(this@CommunityFragment, TrackNode(
                        "page_name" to "community",
                        "hallTag_id" to tab.id.toString()
                    ))
                    Tracker.postTrack(this@CommunityFragment,"community_hallTag_click")
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }

    /**
     * Rebuilds the pager from the current lists and is needed after every list change. The item
     * count comes from the title list, and createFragment returns the prebuilt instance at that
     * position.
     */
    private fun refreshPageShow() {
        if (mBinding.gameRankVp.adapter != null) {
            mBinding.gameRankVp.adapter = null
        }
        mFragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager,lifecycle){
            override fun getItemCount(): Int {
                return mTitleList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }

        }
        mBinding.gameRankVp.apply {
            adapter = mFragmentStateAdapter
            // Swiping is turned off, so pages change only through tabs or code. The offscreen
            // limit equal to the page count keeps every page alive.
            isUserInputEnabled = false
            offscreenPageLimit = mFragmentList.size
        }


        mBinding.tabLayout.apply {
            // Removing before adding keeps exactly one registration of the listener across
            // repeated rebuilds.
            removeOnTabSelectedListener(tabSelectedListener)
            addOnTabSelectedListener(tabSelectedListener)
        }
        // Any error from detaching the old mediator is ignored, so the new one is still attached.
        mTabLayoutMediator?.let {
            try {
                it.detach()
            }catch (e:Exception) {

            }
        }

        mTabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.gameRankVp
        ){tab , position ->
            // 设置 tab 的名称
            tab.text = mTitleList[position]
            // The id is the parsed value from mIdList when the lists have the same size. A
            // non-numeric id gives -1, and mismatched sizes give 0.
            tab.id = if (mIdList.size == mTitleList.size) {
                mIdList[position].toIntOrNull() ?: -1
            }else {
                0
            }
        }.apply {
            attach()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginToChangeFragment(bean: LoginSuccessBean) {
        // Rebuilds every page, and a successful login also starts the follow check.
        resetPages(bean.isSuccess)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRNCommunityEvent(bean: RNCommunityEvent?) {
        // Events that are null or have no event value are dropped. postValue delivers on the main
        // thread, and several posts before delivery keep only the last one.
        if (bean != null && bean.event != null) {
            rnCommunityEvent.postValue(bean)
        }
    }
}
