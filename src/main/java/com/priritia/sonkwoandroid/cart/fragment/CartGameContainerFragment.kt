/*
 * Hosts two child tabs of the game cart, an all list and a count list, in one container and
 * switches between them from a radio group. initView puts the all tab in place and checks its
 * button before it attaches the listener, so no change callback fires at start. Every tab change
 * goes through onCheckedChanged. It hides the old child and shows the new one, writes the tab
 * index into ShoppingCartActivity's shared static field, and posts a NoDataBean carrying that
 * activity's cached emptiness flag for the tab. Both branches then send a "my_cartTab" tracking
 * event.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.os.Bundle
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.CartFragmentGameContainerBinding
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.bean.NoDataBean
import com.priritia.sonkwoandroid.cart.model.AllGameViewModel
import org.greenrobot.eventbus.EventBus

class CartGameContainerFragment() :
    BaseFragment<AllGameViewModel, CartFragmentGameContainerBinding>(R.layout.cart_fragment_game_container),
    RadioGroup.OnCheckedChangeListener {
    // The type is kept in arguments, so the instance the system recreates reads it back.
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString("type", type) }
    }

    /**
     * Reads back the constructor's value, and gives an empty string when there are no arguments or
     * no "type" key.
     */
    val type: String
        get() = arguments?.getString("type").orEmpty()

    private var mCurrentNavPosition = 0

    //mGameAll fragment
    val allGameFragment: GameAllFragment by lazy { GameAllFragment.newInstance() }

    //mGameCount fragment
    val countGameFragment: GameCountFragment by lazy { GameCountFragment.newInstance() }


    /**
     * Starting at allGameFragment builds that lazy child when this fragment is constructed. It
     * matches the child initView places, so the first switch hides the right one.
     */
    var mCurrentFragment: Fragment = allGameFragment


    companion object {

        fun newInstance(type: String): CartGameContainerFragment = CartGameContainerFragment(type)
    }


    override fun initView() {
        // The all tab is put here without going through switchFragment, so its tag differs from
        // the class-name tag later tabs get. Replacing drops the tabs the system restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.cart_refresh_layout, allGameFragment, "allGameFragment")
            .commitAllowingStateLoss()
        mBinding.run {
            rbAll.isChecked = true
            rbCount.isChecked = false
            rgChangeGameType.setOnCheckedChangeListener(this@CartGameContainerFragment)
        }
    }

    /**
     * Hides the current child and shows the target instead of replacing it, so both keep their
     * views and state. The first switch to the count tab adds it with the tag "GameCountFragment",
     * and later switches only show it. Passing the child already shown does nothing.
     */
    private fun switchFragment(fragment: Fragment) {
        if (fragment != mCurrentFragment) {
            childFragmentManager.beginTransaction().apply {
                hide(mCurrentFragment)
                if (!fragment.isAdded) {
                    add(
                        R.id.cart_refresh_layout,
                        fragment,
                        fragment.javaClass.simpleName
                    ).show(fragment)
                } else {
                    show(fragment)
                }
            }.commitAllowingStateLoss()
            // The field changes at once while the transaction is still pending, so a quick second
            // tap hides the child just shown.
            mCurrentFragment = fragment
        }

    }

    private val currentNavPosition = "currentNavPosition"

    /**
     * Super writes into a fresh Bundle that is then dropped, so outState holds only the nav
     * position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(Bundle())
        outState.putInt(currentNavPosition, mCurrentNavPosition)
    }


    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_all -> {
                mViewModel.tracker("AllGameFragment", "game", this)
                mCurrentNavPosition = 0
                switchFragment(allGameFragment)
                mBinding.run {
                    rbAll.isChecked = true
                    rbCount.isChecked = false
                }
                // Static tab index shared with ShoppingCartActivity: 0 for all, 1 for count.
                ShoppingCartActivity.mCurrentFragment = 0
                mViewModel.eventPost(false)
                // Subscribers get the emptiness the activity cached for the all tab, not a freshly
                // computed value.
                EventBus.getDefault().post(ShoppingCartActivity.isGameAllEmpty.let {
                    NoDataBean(
                        it
                    )
                })
                // Tagged with this class's simple name and type "all"; the count tab uses "sale".
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to CartGameContainerFragment::class.simpleName.toString(),
                        "type" to "all"
                    )
                )
                Tracker.postTrack(this, "my_cartTab")
            }
            R.id.rb_count -> {
                mViewModel.tracker("CountGameFragment", "game", this)
                mCurrentNavPosition = 0
                switchFragment(countGameFragment)
                mBinding.run {
                    rbAll.isChecked = false
                    rbCount.isChecked = true
                }
                ShoppingCartActivity.mCurrentFragment = 1
                mViewModel.eventPost(false)
                EventBus.getDefault().post(ShoppingCartActivity.isGameCountEmpty.let {
                    NoDataBean(
                        it
                    )
                })
                Tracker.setTrackNode(
                    this,
                    TrackNode(
                        "page_name" to CartGameContainerFragment::class.simpleName.toString(),
                        "type" to "sale"
                    )
                )
                Tracker.postTrack(this, "my_cartTab")
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
