/*
 * Hosts three community ranking pages in a ViewPager2 with matching tabs. Each page is a
 * CommunityRankCommonFragment given a one-entry map of its position and title. TabLayoutMediator
 * links the tabs to the pager and labels them from mTitleList. Selecting a tab records a type
 * code, copies it to the companion field, sends a Tracker visit event and posts a RankPosition on
 * the default EventBus. onResume repeats the visit event when two outside flags allow it, and
 * onDestroy detaches the mediator.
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
import com.priritia.databinding.HomeCommunityRankLayoutBinding
import com.priritia.sonkwoandroid.home.bean.RankPosition
import com.priritia.sonkwoandroid.home.model.HomeCommunityRankingModel
import org.greenrobot.eventbus.EventBus

class HomeCommunityRankingFragment :
    BaseFragment<HomeCommunityRankingModel, HomeCommunityRankLayoutBinding>(R.layout.home_community_rank_layout) {
    private lateinit var mFragmentStateAdapter: FragmentStateAdapter
    private lateinit var mTabLayoutMediator: TabLayoutMediator
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * These are the tab labels by position. Their order must match the titles in createFragment
     * and the type codes in onTabSelected: 0 like, 1 follow, 2 post.
     */
    private val mTitleList = arrayOf(
        "点赞",
        "关注",
        "发帖",
    )
    override fun initView() {
        mFragmentStateAdapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return mTitleList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Positions 0 and 1 get their own title, and any other position falls to the
                    // third. With getItemCount at 3, position 2 yields 2 to "发帖".
                    return CommunityRankCommonFragment.newInstance(mutableMapOf<Int,String>().apply {
                        when(position) {
                            0 -> {
                                put(position,"点赞")
                            }

                            1 -> {
                                put(position,"关注")
                            }

                            else -> {
                                put(position,"发帖")
                            }
                        }
                    })
                }
            }
        with(mBinding) {
            with(communityRankVp) {
                adapter = mFragmentStateAdapter
                // Swiping is off, so pages change only through tab taps that the mediator passes
                // to the pager.
                isUserInputEnabled = false
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        when (tab.position) {
                            0 -> {
                                mCurrentPosition = 0
                                mCurrentType = "like"
                                tracker("like")
                            }

                            1 -> {
                                mCurrentPosition = 1
                                mCurrentType = "follow"
                                tracker("follow")
                            }

                            2 -> {
                                mCurrentPosition = 2
                                mCurrentType = "post"
                                tracker("post")
                            }

                        }
                        // This is a companion field shared by every instance. A position without a
                        // branch keeps the previous type.
                        mCurrentTypes = mCurrentType
                        // The sender's simple class name lets subscribers tell these events from
                        // HomeGameRankingFragment's, which posts the same event type.
                        EventBus.getDefault().post(
                            RankPosition(
                                mCurrentType,
                                this@HomeCommunityRankingFragment.javaClass.simpleName
                            )
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // The listener is added before attach(), so it is already registered when the mediator
            // creates the tabs and selects the current one.
            mTabLayoutMediator = TabLayoutMediator(
                mBinding.tabLayout,
                mBinding.communityRankVp
            ) { tab, position -> tab.text = mTitleList[position] }.also {
                it.attach()
            }
        }
    }

    var mCurrentPosition = 0

    var mCurrentType = "like"

    fun tracker(type: String) {
        // page_name is this class's simple name and type is the code passed in, for example
        // "follow". The method is called on tab selection and from onResume.
        Tracker.setTrackNode(this, TrackNode("page_name" to HomeCommunityRankingFragment::class.simpleName.toString(),"type" to type))
        Tracker.postTrack(this, "visitPage")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The mediator is lateinit, so initView must have run before this.
        mTabLayoutMediator.detach()
    }

    override fun onResume() {
        super.onResume()
        // The visit event is posted only while HomeFragment.isNowVisible is true and
        // HomeRankingContainerFragment.position equals 3; any other container position posts
        // nothing.
        if (HomeFragment.isNowVisible && HomeRankingContainerFragment.position == 3) {
            tracker(mCurrentType)
        }
    }

    companion object {
        var mCurrentTypes = "like"
        @JvmStatic
        fun newInstance() =
            HomeCommunityRankingFragment().apply {
            }
    }
}
