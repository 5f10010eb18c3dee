/*
 * Hosts the ranking screen: a ViewPager2 of ranking-list pages driven by a TabLayout, starting
 * with a weekly and a monthly page. When an ArrayList<TabTag> arrives over EventBus, it rebuilds
 * the title and page lists in step and runs the tab setup again, detaching the old mediator first.
 * Selecting a tab maps its title text to a type string, stores it in the instance and in the
 * companion field, posts it as a RankPosition event and records a page visit. The fragment
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.priritia.sonkwoandroid.home.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.ObnotroGameRankFragmentBinding
import com.priritia.sonkwoandroid.home.bean.RankPosition
import com.priritia.sonkwoandroid.home.bean.TabTag
import com.priritia.sonkwoandroid.home.model.HomeGameRankingModel
import com.priritia.sonkwoandroid.home.ranking.RankingListType
import com.priritia.sonkwoandroid.home.ranking.ObnotroRankCommonFragment2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 排行榜主页面
 */
class ObnotroGameRankingFragment : BaseFragment<HomeGameRankingModel, ObnotroGameRankFragmentBinding>(R.layout.obnotro_game_rank_fragment){

    private lateinit var mFragmentStateAdapter : FragmentStateAdapter

    private lateinit var mTabLayoutMediator : TabLayoutMediator

    private val mFragmentList = ArrayList<Fragment>()

    private val mTitleList = ArrayList<String>()

    /**
     * Type string of the selected tab; it starts as "week" and keeps its old value when a selected
     * title matches none of the known cases.
     */
    var mCurrentType = "week"

    companion object{
        /**
         * Shared across instances and set on each tab selection, so it holds the type most
         * recently chosen by any instance.
         */
        var mCurrentTypes = "week"
        @JvmStatic
        fun newInstance() = ObnotroGameRankingFragment()
    }

    override fun initView() {
        initTabView()
        EventBus.getDefault().register(this)
    }

    fun tracker(type: String) {
        // Visits are recorded only while the fragment is visible, so a selection made while it is
        // hidden sends no tracking.
        if (!isVisible){
            return
        }
        Tracker.setTrackNode(this, TrackNode("page_name" to type))
        Tracker.postTrack(this, "visitPage")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Detaching unbinds the TabLayout from the pager, so the mediator stops updating the tabs
        // after the fragment is destroyed.
        mTabLayoutMediator.detach()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initTabView(){
        mTitleList.add(RankingListType.WEEKLY_RANKING_LIST.canonicalName)
        mTitleList.add(RankingListType.MONTHLY_RANKING_LIST.canonicalName)
        mFragmentList.add(ObnotroRankCommonFragment2.newInstance(RankingListType.WEEKLY_RANKING_LIST))
        mFragmentList.add(ObnotroRankCommonFragment2.newInstance(RankingListType.MONTHLY_RANKING_LIST))
        // The page count comes from mTitleList and pages come from mFragmentList by the same
        // index, so both lists must have the same length and order; createFragment hands back the
        // prebuilt instance.
        mFragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return mTitleList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }

        mBinding.run {
            gameRankVp.adapter = mFragmentStateAdapter
            // Swiping is off, so pages change only through tab taps, which the listener below
            // handles.
            gameRankVp.isUserInputEnabled = false
            gameRankVp.offscreenPageLimit = 2
            // Removing the listener before adding it keeps repeated calls of this method from
            // registering it more than once.
            tabLayout.removeOnTabSelectedListener(tabSelectedListener)
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
            // On a rebuild the previous mediator is still attached, so it is detached before a new
            // one binds the same TabLayout and pager; an exception from detach is ignored.
            if (::mTabLayoutMediator.isInitialized) {
                try {
                    mTabLayoutMediator.detach()
                } catch (e:Exception){

                }
            }
            mTabLayoutMediator = TabLayoutMediator(tabLayout, gameRankVp) { tab, position ->
                tab.text = mTitleList[position]
            }
            mTabLayoutMediator.attach()
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?:return
            when(mTitleList[tab.position]){
                "周排行"->{
                    mCurrentType="week"
                    tracker("index_list_Weekty")
                }
                "月排行"->{
                    mCurrentType="month"
                    tracker("index_list_Monthly")
                }
                "促销游戏"->{
                    mCurrentType="flash_product"
                    tracker("index_list_Sale")
                }
                "最新上架"->{
                    mCurrentType="new_product"
                    tracker("index_list_New")
                }
                "预售游戏"->{
                    mCurrentType="pre_product"
                    tracker("index_list_Presale")
                }
                else -> {}
            }
            mCurrentTypes = mCurrentType
            // The fragment's simple class name goes with the type so that receivers can tell which
            // screen posted the event.
            EventBus.getDefault().post(RankPosition(mCurrentType,this@ObnotroGameRankingFragment.javaClass.simpleName))
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

    }

    /**
     * Delivered on the main thread because it changes views; an empty list is ignored and keeps
     * the current tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTabBusBean(tabList:ArrayList<TabTag>){
        tabList.let {
            if (it.isNotEmpty()){
                mFragmentList.clear()
                mTitleList.clear()
                for (i in 0 until it.size){
                    val titleId = RankingListType.parseType(it[i].itemable_id)
                    if (titleId != null){
                        // Entries whose id does not parse are skipped; the rest are appended in
                        // order.
                        mTitleList.add(titleId.canonicalName)
                        mFragmentList.add(ObnotroRankCommonFragment2.newInstance(titleId))
                    }
                }
                // Sets up the adapter and mediator again with the rebuilt lists.
                initTabView()
            }
        }
    }
}
