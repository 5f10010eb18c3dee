package com.priritia.base

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.obnotro.base.BaseViewModule
import com.obnotro.base.activity.BaseVMBActivity
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.taskcenter.v2.browsing.PageBrowsingTaskHandlerV3
import com.priritia.track.IPageTracker
import com.priritia.utils.PririTiaManager

abstract class BaseActivity<VM : BaseViewModule, B : ViewDataBinding>(contentViewResId: Int) :
    BaseVMBActivity<VM, B>(contentViewResId), IPageTracker {

    companion object {
        private const val KEY_SHOULD_RESTORE_USER_TOKEN = "key_should_restore_user_token"
        private const val KEY_RESTORED_USER_TOKEN = "key_restored_user_token"
    }

    private var needToRefreshToken: Boolean = false
    private val mainViewModel = MainViewModel()

    private var oldToken: String = ""

    override fun createObserve() {
        super.createObserve()
        // A "401" error code logs the user out first, then checkLogin runs; on success the main
        // activity is relaunched by launchByLoginStateless.
        mViewModel.errorResponse.observe(this) { errorResponse ->
            if(errorResponse?.errorCode == "401"){
                LoginInterceptCoroutinesManager.loginOut()
                LoginInterceptCoroutinesManager.get().checkLogin (nextAction = {
                        MainActivity.launchByLoginStateless(this)
                    },
                    {
                    },
                    {
                    })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PririTiaManager.onPageCreated(this)
        // Launch intents and later ones from onNewIntent go through the same page-browsing check,
        // so tasks are counted for reused activities too.
        baseProcessIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        baseProcessIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super so the page is deregistered from PririTiaManager, which registered
        // it in onCreate.
        PririTiaManager.onPageDestroyed(this)
    }

    /**
     * 处理当前的Intent
     */
    private fun baseProcessIntent(intent: Intent?) {
        // onNewIntent may deliver null; there is then nothing to check.
        if (intent == null) {
            return
        }
        PageBrowsingTaskHandlerV3.checkPageBrowsingIntent(intent, this)
    }

    /**
     * Back always finishes this activity and bypasses the framework's back handling; subclasses
     * call rawOnBackPressed to get the default behaviour instead.
     */
    override fun onBackPressed() {
        finish()
    }

    protected fun rawOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Returning null means no extra visibility tracking parameters for this page.
     */
    override fun fabricatePageVisibilityTrackParams(): Array<Any?>? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
