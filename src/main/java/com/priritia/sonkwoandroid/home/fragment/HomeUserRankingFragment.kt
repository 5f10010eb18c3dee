/*
 * Shows four user ranking lists in a ViewPager2 whose tabs come from a TabLayoutMediator; swiping
 * is turned off, so only the tabs change pages. Each page is a UserRankCommonFragment built from a
 * one-entry map of page index to title. Selecting a tab maps its index to a type key ("game",
 * "time", "achievement" or "price"). That key goes into the instance and the companion, which the
 * container reads when tracking, and with it a visit event and a RankPosition EventBus post go
 * out. On resume the visit is tracked again only while the home page is visible and the container
 * shows the user tab.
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
import com.priritia.databinding.HomeUserRankLayoutBinding
import com.priritia.sonkwoandroid.home.bean.RankPosition
import com.priritia.sonkwoandroid.home.model.HomeUserRankingModel
import org.greenrobot.eventbus.EventBus

/**
 * @description: 首页-排行榜-玩家
 */
class HomeUserRankingFragment : BaseFragment<HomeUserRankingModel, HomeUserRankLayoutBinding>(
    R.layout.home_user_rank_layout) {

    private lateinit var mFragmentStateAdapter: FragmentStateAdapter
    private lateinit var mTabLayoutMediator: TabLayoutMediator
    var mCurrentPosition = 0
    private val mFragmentList = ArrayList<Fragment>()
    private val mTitleList =
        arrayOf("游戏数", "时长", "成就", "账号价值")
    /**
     * Type key of the selected tab; starts as "game" to match the first tab.
     */
    var mCurrentType = "game"

    companion object {
        /**
         * Shared copy of the current type, read by HomeRankingContainerFragment for its visit
         * tracking.
         */
        var mCurrentTypes = "game"

        @JvmStatic
        fun newInstance(): HomeUserRankingFragment {
            return HomeUserRankingFragment()
        }
    }

    override fun initView() {
        mFragmentStateAdapter = object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle) {
            override fun getItemCount(): Int {
                return mTitleList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Holds a single entry keyed by the page index. For example, position 1 gives {1:
                // "时长"}, and any index of 3 or more falls to "账号价值".
                val map = mutableMapOf<Int, String>()
                map[position] = when (position) {
                    0 -> {
                        "游戏数"
                    }
                    1 -> {
                        "时长"
                    }
                    2 -> {
                        "成就"
                    }
                    else -> {
                        "账号价值"
                    }
                }

                return UserRankCommonFragment.newInstance(map)
            }
        }
        mBinding.useRankVp.apply {
            adapter = mFragmentStateAdapter
            isUserInputEnabled = false
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
        }
        // Registered before the mediator is attached, so the selection made when attach fills the
        // tabs also reaches this listener.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        mCurrentPosition = 0
                        mCurrentType = "game"
                        tracker(mCurrentType)
                    }
                    1 -> {
                        mCurrentPosition = 1
                        mCurrentType = "time"
                        tracker(mCurrentType)
                    }
                    2 -> {
                        mCurrentPosition = 2
                        mCurrentType = "achievement"
                        tracker(mCurrentType)
                    }
                    3 -> {
                        mCurrentPosition = 3
                        mCurrentType = "price"
                        tracker(mCurrentType)
                    }
                    else -> {

                    }
                }
                // Runs for every selection; an unknown index keeps the previous type.
                mCurrentTypes = mCurrentType
                // Broadcasts the type with this class's simple name as the sender.
                EventBus.getDefault().post(RankPosition(mCurrentType,this@HomeUserRankingFragment::class.java.simpleName))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        mTabLayoutMediator =
            TabLayoutMediator(mBinding.tabLayout, mBinding.useRankVp) { tab, position ->
                tab.text = mTitleList[position]
            }
        mTabLayoutMediator.attach()

    }

    /**
     * Sets this fragment's track node with its class name and the given type, then posts
     * "visitPage" from this fragment.
     */
    fun tracker(type:String){
        Tracker.setTrackNode(this, TrackNode("page_name" to HomeUserRankingFragment::class.simpleName.toString(),"type" to type))
        Tracker.postTrack(this,"visitPage")
    }

    override fun onDestroy() {
        super.onDestroy()
        mTabLayoutMediator.detach()
    }

    override fun onResume() {
        super.onResume()
        // Position 1 means the user tab is the one showing in the container.
        if (HomeFragment.isNowVisible && HomeRankingContainerFragment.position == 1) {
            tracker(mCurrentType)
        }
    }
}
