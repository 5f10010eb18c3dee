/*
 * Runs a launch screen that shows a privacy fragment first and swaps to an advance fragment when
 * the privacy fragment's listener fires. A companion field tracks the live instance, so
 * tryLaunchSelfIfNoExist routes to the startup page only when no instance exists. Grey-mode events
 * from EventBus are handed to a SingleLiveEvent, whose observer reapplies saturation to the
 * window's decor view. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.priritia.sonkwoandroid.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.router.routing
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.base.work.config.GreyModeChangeEvent
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ObnotroAdvanceActivityBinding
import com.priritia.sonkwoandroid.main.fragment.AdvanceFragment
import com.priritia.sonkwoandroid.main.fragment.PrivacyFragment
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.main.model.ObnotroAdMainModel
import com.priritia.sonkwoandroid.utils.SaturationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ObnotroAdActivity : BaseActivity<ObnotroAdMainModel, ObnotroAdvanceActivityBinding>(R.layout.obnotro_advance_activity) {
    
    /**
     * The fragment now shown; switchFragment hides it before showing the next one and skips the
     * switch when the target is the same fragment.
     */
    private var mCurrentFragment: Fragment? = null
    /**
     * Written to the saved state under CURRENT_NAV_POSITION; the code here never changes it from
     * 0.
     */
    private var mCurrentNavPosition: Int = 0
    private val privacyFragment by lazy {
        PrivacyFragment()
    }
    private val adFragment by lazy {
        AdvanceFragment()
    }
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Bridges EventBus callbacks to a lifecycle-bound observer registered in createObserve.
     */
    private val mGreyModeChangeEvent by lazy {
        SingleLiveEvent<Unit>()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared in onDestroy; tryLaunchSelfIfNoExist reads it to decide whether to route.
        activityInstance = this
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // When another activity is already the root of this task, the activity closes at once and
        // skips registration, fragments and grey mode.
        if (!isTaskRoot) {
            finish()
            return
        }
        try {
            // The isRegistered check prevents a second register call, and any exception is
            // swallowed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (crashE: Exception) {
        }
        parasLink()
        
        initFragment()
        
        processGreyModeIfNeeded()
    }
    
    override fun createObserve() {
        super.createObserve()
        mGreyModeChangeEvent.observe(this) {
            // Passing true makes whetherGreyMode run with the current flag even when grey mode is
            // off.
            processGreyModeIfNeeded(true)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (crashE: Exception) {
        }
        activityInstance = null
    }
    
    private fun initFragment(){
        // The privacy fragment is added directly rather than through switchFragment, and it is
        // recorded first so that the later switch hides it.
        mCurrentFragment = privacyFragment
        supportFragmentManager.beginTransaction()
            .add(R.id.splash_container2, privacyFragment, "privacyFragment")
            .commitAllowingStateLoss()
        privacyFragment.setChangeListener(object : PrivacyFragment.OnChangeFragmentListener{
            override fun change(delay: Long) {
                // The delay argument is ignored, and the switch happens immediately.
                switchFragment(adFragment)
            }
            
        })
    }
    
    private fun processGreyModeIfNeeded(dynamic: Boolean = false) {
        try {
            // On the first call this only runs when grey mode is on, and any Throwable is ignored.
            if (AppStaticConfigManager.isGreyMode || dynamic) {
                val decorView = this.window.decorView
                SaturationView.getInstance()
                    ?.whetherGreyMode(decorView, AppStaticConfigManager.isGreyMode)
            }
        } catch (e: Throwable) {
        }
    }
    
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see the newest one.
        setIntent(intent)
    }
    
    private fun parasLink() {

    }
    
    private fun toMain(){
        parasLink()
        // Passes the companion link to MainActivity and then closes this screen.
        MainActivity.launch(this, null, link,null)
        finish()
    }
    
    
    private fun switchFragment(targetFragment: Fragment) {
        if (targetFragment == mCurrentFragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        mCurrentFragment?.run { transaction.hide(this) }
        // The first show adds the fragment with its class simple name as tag. Later shows reuse
        // the instance that was already added.
        if (!targetFragment.isAdded) {
            transaction.add(R.id.splash_container2, targetFragment, targetFragment.javaClass.simpleName)
                .show(targetFragment)
        } else {
            transaction.show(targetFragment)
        }
        // Does not throw if the state was already saved, but the transaction may be lost on
        // restore.
        transaction.commitAllowingStateLoss()
        mCurrentFragment = targetFragment
    }
    
    
    override fun onSaveInstanceState(outState: Bundle) {
        // super writes into a new Bundle that is then discarded, so outState carries only the nav
        // position.
        super.onSaveInstanceState(Bundle())
        outState.putInt(CURRENT_NAV_POSITION, mCurrentNavPosition)
    }
    
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun greyModeChange(bean: GreyModeChangeEvent) {
        // postValue delivers to the observer on the main thread.
        mGreyModeChangeEvent.postValue(Unit)
    }
    
    companion object {
        private var activityInstance: com.priritia.sonkwoandroid.main.activity.ObnotroAdActivity? = null
        var link: String = ""
        private const val CURRENT_NAV_POSITION = "currentNavPosition"
    
        fun tryLaunchSelfIfNoExist(context: Context) {
            // Returns while an instance is alive. Otherwise it opens the startup page by its
            // route.
            if (activityInstance != null) return
            // 跳转到启动页
            context.routing("/appui/startup/SplashActivity")
        }
    }
}
