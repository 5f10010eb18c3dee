/*
 * Displays the user's configuration screen. It loads the configuration through MyConfigModel and
 * shows either an add fragment or a show fragment in the container view, depending on whether the
 * memory, CPU and video names are all present. An error view with a refresh button replaces the
 * container when the load fails. SwitchBean events arrive over EventBus on the main thread and
 * also switch fragments, so the activity registers in initView and unregisters in onDestroy.
 * mCurrentFragment holds the visible fragment, so each switch can hide it before showing the next.
 */
package com.priritia.sonkwoandroid.myconfig.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityMyConfigurationBinding
import com.priritia.sonkwoandroid.myconfig.bean.SwitchBean
import com.priritia.sonkwoandroid.myconfig.fragment.AddConfigurationFragment
import com.priritia.sonkwoandroid.myconfig.fragment.ShowConfigurationFragment
import com.priritia.sonkwoandroid.myconfig.model.MyConfigModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyConfigurationActivity : BaseActivity<MyConfigModel, ActivityMyConfigurationBinding>(R.layout.activity_my_configuration) {

    companion object {
        fun launch(context: Context?) {
            context?.apply { routing("/appui/config/MyConfigurationActivity") }
        }

        fun launchForResult(context: FragmentActivity, requestCode: Int) {
            context.startActivityForResult(Intent(context, MyConfigurationActivity::class.java), requestCode)
        }

        fun launchForResult(fragment: Fragment, requestCode: Int) {
            fragment.context?.let {
                fragment.startActivityForResult(Intent(it, MyConfigurationActivity::class.java), requestCode)
            }
        }
    }

    private val addConfigurationFragment by lazy { AddConfigurationFragment.newInstance() }
    private val showConfigurationFragment by lazy { ShowConfigurationFragment.newInstance() }

    /**
     * Starts as the add fragment before that fragment is attached, which is why switchFragment has
     * a branch that only adds it.
     */
    private var mCurrentFragment: Fragment = addConfigurationFragment

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        if (!MainActivity.isLogin()) {
            finish()
            return
        }

        EventBus.getDefault().register(this)

        // Drop fragments restored from a previous instance
        val fragments = supportFragmentManager.fragments.run { if (!this.isNullOrEmpty()) this else null }
        // Removes everything synchronously before loading starts, so that only the new lazy
        // instances created here ever occupy R.id.container.
        fragments ?.let{
            supportFragmentManager.beginTransaction().apply {
                fragments.forEach {
                    remove(it)
                }
            }.commitNowAllowingStateLoss()
        }

        mBinding.titleBar.setCenterTitleText("我的配置")

        showLoadingDialog()
        mViewModel.getMyConfiguration()

        mBinding.error.findViewById<TextView>(R.id.refresh_btn).setOnClickListener {
            showLoadingDialog()
            mViewModel.getMyConfiguration()
        }
    }

    override fun createObserve() {
        // If initView already called finish for a logged-out user, no observers are attached.
        if (this.isFinishing) {
            return
        }

        super.createObserve()

        mViewModel.myConfigurationResult.observe(this) {
            it ?: return@observe

            mBinding.error.visibility = View.GONE
            mBinding.container.visibility = View.VISIBLE

            // All three names must be non-null to show the saved configuration. For example, a
            // result with cpuName null leads to the add fragment.
            if (it.memoryName != null && it.cpuName != null && it.videoName != null) {
                switchFragment(showConfigurationFragment)
            } else {
                switchFragment(addConfigurationFragment)
            }
        }

        mViewModel.errorResponse.observe(this) {
            mBinding.error.visibility = View.VISIBLE
            mBinding.container.visibility = View.GONE
        }
    }

    private fun switchFragment(fragment: Fragment) {
        // On a first complete result, the add fragment is hidden even though it was never added,
        // and the show fragment is added. On a first incomplete result, both sides are the add
        // fragment, so the else branch adds it once. Later identical results then do nothing.
        if (fragment != mCurrentFragment) {
            supportFragmentManager.beginTransaction().apply {
                hide(mCurrentFragment)

                if (!fragment.isAdded) {
                    add(R.id.container, fragment, fragment::class.java.simpleName).show(fragment)
                } else {
                    show(fragment)
                }

            }.commitAllowingStateLoss()

            // Updated right after the commit is scheduled, so the next switch hides this fragment.
            mCurrentFragment = fragment
        } else if (!addConfigurationFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, addConfigurationFragment, "AddConfigurationFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switch(bean: SwitchBean) {
        // Type 1 wraps the bean's configuration in a new AddConfigurationFragment. That instance
        // never equals mCurrentFragment, so it is always added under the class-name tag. A null
        // configurationBean is ignored, as is any type other than 1 or 2.
        when (bean.type) {
            1 -> {
                bean.configurationBean?.let {
                    switchFragment(AddConfigurationFragment.newInstance(it))
                }
            }
            2 -> {
                switchFragment(showConfigurationFragment)
            }
        }
    }

}
