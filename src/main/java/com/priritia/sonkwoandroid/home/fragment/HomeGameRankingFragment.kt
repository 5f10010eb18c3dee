/*
 * Hosts four game ranking pages in a ViewPager2 with tabs labeled from mTitleList, and each page
 * is a SteamRankCommonFragment. Selecting a tab stores a type code, copies it to the companion
 * field, sends a Tracker visit event and posts a RankPosition that names this class. onResume
 * resends the visit event when HomeRankingContainerFragment.position is 0 and
 * HomeFragment.isNowVisible holds. The mediator attached in initView is detached in onDestroy.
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
import com.priritia.databinding.HomeGameRankFragmentBinding
import com.priritia.sonkwoandroid.home.bean.RankPosition
import com.priritia.sonkwoandroid.home.model.HomeGameRankingModel
import org.greenrobot.eventbus.EventBus

class HomeGameRankingFragment :
    BaseFragment<HomeGameRankingModel, HomeGameRankFragmentBinding>(R.layout.home_game_rank_fragment) {
    private lateinit var mFragmentStateAdapter: FragmentStateAdapter
    private lateinit var mTabLayoutMediator: TabLayoutMediator
    /**
     * The order must match the type codes in onTabSelected: 0 hot, 1 online, 2 time, 3 pingjia.
     */
    private val mTitleList = arrayOf(
        "当前热门",
        "在线人数",
        "游玩时长",
        "游戏评价"
    )
    override fun initView() {
        // One page per title; createFragment builds a fresh page for each position.
        mFragmentStateAdapter =
            object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
                override fun getItemCount(): Int {
                    return mTitleList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // No position reaches the new page, so all four pages are created the same
                    // way.
                    return SteamRankCommonFragment.newInstance()
                }
            }
        with(mBinding) {
            with(gameRankVp) {
                adapter = mFragmentStateAdapter
                isUserInputEnabled = false
                // Up to two pages are kept on each side of the current one. From page 0, pages 1
                // and 2 stay built, and page 3 is created when it is reached.
                offscreenPageLimit = 2
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        // Positions map one-to-one to the four titles. Any other position would
                        // leave mCurrentType unchanged.
                        when (tab.position) {
                            0 -> {
                                mCurrentPosition = 0
                                mCurrentType = "hot"
                                tracker("hot")
                            }

                            1 -> {
                                mCurrentPosition = 1
                                mCurrentType = "online"
                                tracker("online")
                            }

                            2 -> {
                                mCurrentPosition = 2
                                mCurrentType = "time"
                                tracker("time")
                            }

                            3 -> {
                                mCurrentPosition = 3
                                mCurrentType = "pingjia"
                                tracker("pingjia")
                            }
                        }
                        // This companion field is shared by every instance, so other code can read
                        // the last chosen type without a reference to this fragment.
                        mCurrentTypes = mCurrentType
                        EventBus.getDefault().post(
                            RankPosition(
                                mCurrentType,
                                this@HomeGameRankingFragment.javaClass.simpleName
                            )
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // The mediator is attached after the listener is added, so selections made while it
            // fills the tabs reach the listener.
            mTabLayoutMediator =
                TabLayoutMediator(
                    mBinding.tabLayout,
                    mBinding.gameRankVp
                ) { tab, position -> tab.text = mTitleList[position] }.also {
                    it.attach()
                }
        }
    }

    var mCurrentPosition = 0

    var mCurrentType = "hot"

    fun tracker(type: String) {
        // The node carries this class's simple name and the type code, for example "online".
        // postTrack then sends it as a visitPage event.
        Tracker.setTrackNode(this, TrackNode("page_name" to HomeGameRankingFragment::class.simpleName.toString(),"type" to type))
        Tracker.postTrack(this, "visitPage")
    }

    override fun onDestroy() {
        super.onDestroy()
        // mTabLayoutMediator is lateinit, so this needs initView to have run first.
        mTabLayoutMediator.detach()
    }

    override fun onResume() {
        super.onResume()
        // Nothing is sent on resume unless both conditions hold; for example, a container position
        // of 3 skips the event.
        if (HomeFragment.isNowVisible && HomeRankingContainerFragment.position == 0) {
            tracker(mCurrentType)
        }
    }

    companion object {
        /**
         * This keeps the default "hot" until the first tab selection overwrites it.
         */
        var mCurrentTypes = "hot"

        @JvmStatic
        fun newInstance() =
            HomeGameRankingFragment().apply {

            }
    }
}
