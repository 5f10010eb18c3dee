/*
 * Hosts a game ranking page and a user ranking page in one child container and swaps between them
 * when the radio group's checked tab changes. initView puts the game page in place and checks its
 * tab before registering the listener, so that first check raises no callback and posts no
 * tracking. Each later change records the tab index in the instance and in the shared companion
 * position, switches pages by hiding and showing, then posts a "visitPage" event. That event
 * carries the page class name and the type that page last stored in its own companion.
 */
package com.priritia.sonkwoandroid.home.fragment

import android.os.Bundle
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.HomeRankingFragmentLayoutBinding
import com.priritia.sonkwoandroid.home.model.HomeRankingContainerModel

class HomeRankingContainerFragment :
    BaseFragment<HomeRankingContainerModel, HomeRankingFragmentLayoutBinding>(R.layout.home_ranking_fragment_layout),
    RadioGroup.OnCheckedChangeListener {

    private val mObnotroGameFragment: ObnotroGameRankingFragment by lazy {
        ObnotroGameRankingFragment.newInstance()
    }
    private val mUserFragment: HomeUserRankingFragment by lazy {
        HomeUserRankingFragment.newInstance()
    }
    /**
     * Reading the lazy game page here creates it when this container is constructed;
     * switchFragment compares against this value, so the first switch to the user tab hides the
     * game page.
     */
    var mCurrentFragment: Fragment = mObnotroGameFragment
    private val CURRENT_NAV_POSITION = "currentNavPosition"

    private var mCurrentNavPosition = 0
    lateinit var radioGroup: RadioGroup

    companion object {

        /**
         * Shared by every instance; HomeUserRankingFragment.onResume reads it and tracks only when
         * it equals 1.
         */
        var position = 0

        @JvmStatic
        fun newInstance(): HomeRankingContainerFragment {
            return HomeRankingContainerFragment()
        }
    }

    override fun initView() {
        radioGroup = RadioGroup(requireContext())
        // Replacing drops the pages the system restored, so only this game ranking page shows.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.home_rank_fragment_container,
                mObnotroGameFragment,
                "ObnotroGameRankingFragment"
            )
            .commitAllowingStateLoss()
        mBinding.obnotroRankTab.isChecked = true
        // Set after the tab is checked, so the initial check does not reach onCheckedChanged.
        mBinding.rankContainerRg.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.obnotro_rank_tab) {
            mCurrentNavPosition = 0
            switchFragment(mObnotroGameFragment)
            tracker(
                group,
                ObnotroGameRankingFragment::class.simpleName.toString(),
                ObnotroGameRankingFragment.mCurrentTypes
            )
        } else if (checkedId == R.id.user_rank_tab) {
            mCurrentNavPosition = 1
            switchFragment(mUserFragment)
            tracker(
                group,
                HomeUserRankingFragment::class.simpleName.toString(),
                HomeUserRankingFragment.mCurrentTypes
            )
        }
        // Updated even when neither tab id matches, in which case the previous index is kept.
        position = mCurrentNavPosition
    }

    /**
     * Attaches the page name and type to this fragment's track node, then posts the event from the
     * radio group view.
     */
    private fun tracker(group: RadioGroup, name: String, type: String) {
        Tracker.setTrackNode(this, TrackNode("page_name" to name, "type" to type))
        Tracker.postTrack(group, "visitPage")
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides the current page, then
     * adds and shows a page not yet added (tagged with its class simple name) or just shows one
     * already added. For example, the first tap on the user tab adds the user page; going back
     * shows the game page, which was added by the replace in initView.
     */
    private fun switchFragment(fragment: Fragment) {
        if (fragment != mCurrentFragment) {
            val transaction = childFragmentManager.beginTransaction()
            // 隐藏当前的Fragment
            transaction.hide(mCurrentFragment)
            if (!fragment.isAdded) {
                // 没有加在这个activity则加上
                transaction.add(R.id.home_rank_fragment_container, fragment, fragment.javaClass.simpleName)
                    .show(fragment)

            } else {
                // 否则显示出来
                transaction.show(fragment)
            }
            // 一定要记得提交
            transaction.commitAllowingStateLoss()
            // 赋值给当前选中fragment
            mCurrentFragment = fragment
        }
    }

    /**
     * Saves the current tab index under CURRENT_NAV_POSITION.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(Bundle())
        outState.putInt(CURRENT_NAV_POSITION, mCurrentNavPosition)
    }
}
