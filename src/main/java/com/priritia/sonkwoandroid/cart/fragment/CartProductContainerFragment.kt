/*
 * Hosts two child tabs of the physical-goods cart, an all-SKU list and a count list, and switches
 * between them from a radio group like the game container, but without Tracker events. initView
 * places the all tab and checks its button before attaching the listener. A tab change hides the
 * old child and shows the new one. It then stores the index in
 * ShoppingCartActivity.mProCurrentFragment and posts a NoDataBean carrying the activity's cached
 * isProAllEmpty or isProCountEmpty flag.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.os.Bundle
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.CartFragmentGameContainerBinding
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.bean.NoDataBean
import com.priritia.sonkwoandroid.cart.model.AllGameViewModel
import org.greenrobot.eventbus.EventBus

class CartProductContainerFragment() :
    BaseFragment<AllGameViewModel, CartFragmentGameContainerBinding>(R.layout.cart_fragment_game_container),
    RadioGroup.OnCheckedChangeListener {
    // The type is kept in arguments, so the instance the system recreates reads it back.
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString("type", type) }
    }

    /**
     * Gives an empty string when arguments or the "type" key are missing.
     */
    val type: String
        get() = arguments?.getString("type").orEmpty()

    private var mCurrentNavPosition = 0

    //mGameAll fragment
    val allGameFragment: PhysicalAllSkuFragment by lazy {
        PhysicalAllSkuFragment.newInstance()
    }

    //mGameCount fragment
    val countGameFragment: PhysicalCountFragment by lazy {
        PhysicalCountFragment.newInstance()
    }


    /**
     * Built eagerly through the lazy delegate. It must match the child initView adds so that the
     * first switch hides it.
     */
    private var mCurrentFragment: Fragment = allGameFragment


    companion object {

        fun newInstance(type: String): CartProductContainerFragment =
            CartProductContainerFragment(type)
    }


    override fun initView() {
        // The first tab is put in directly and is tagged "allGameFragment" while later tabs use
        // their class name. Replacing drops the tabs the system restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.cart_refresh_layout, allGameFragment, "allGameFragment")
            .commitAllowingStateLoss()
        mBinding.run {
            rbAll.isChecked = true
            rbCount.isChecked = false
            rgChangeGameType.setOnCheckedChangeListener(this@CartProductContainerFragment)
        }
    }

    /**
     * Keeps both children alive by hiding and showing them. The first switch to the count tab adds
     * PhysicalCountFragment with its class name as tag, and later switches only show it. Selecting
     * the child already shown does nothing.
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
            // Updated at once while the commit is still pending, so a quick second tap hides the
            // child just shown.
            mCurrentFragment = fragment
        }

    }

    private val currentNavPosition = "currentNavPosition"

    /**
     * Super writes to a throwaway Bundle, so only the nav position reaches outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(Bundle())
        outState.putInt(currentNavPosition, mCurrentNavPosition)
    }


    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_all -> {
                // Reports the tab with category "physical", reusing the game fragment names.
                mViewModel.tracker("AllGameFragment", "physical", this)
                mCurrentNavPosition = 0
                switchFragment(allGameFragment)
                mBinding.run {
                    rbAll.isChecked = true
                    rbCount.isChecked = false
                }
                // A static index separate from the game cart's: 0 for all, 1 for count.
                ShoppingCartActivity.mProCurrentFragment = 0
                mViewModel.eventPost(false)
                // Posts the all-SKU tab's emptiness as cached by the activity.
                EventBus.getDefault().post(ShoppingCartActivity.isProAllEmpty.let {
                    NoDataBean(
                        it
                    )
                })
            }
            R.id.rb_count -> {
                mViewModel.tracker("CountGameFragment", "physical", this)
                mCurrentNavPosition = 0
                switchFragment(countGameFragment)
                mBinding.run {
                    rbAll.isChecked = false
                    rbCount.isChecked = true
                }
                ShoppingCartActivity.mProCurrentFragment = 1
                mViewModel.eventPost(false)
                // Same for the count tab, using isProCountEmpty.
                EventBus.getDefault().post(ShoppingCartActivity.isProCountEmpty.let {
                    NoDataBean(
                        it
                    )
                })
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
