/*
 * Base data-binding fragment for screens hosted inside a RouterActivity2. It keeps a typed
 * reference to that activity for navigation. It also watches the view model's error stream, so a
 * "401" error code logs the user out and runs the login check, which relaunches MainActivity. The
 * fragment applies the same system bar style as the activity.
 */
package com.priritia.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.BaseViewModule
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager

abstract class RouterFragment<VM : BaseViewModule,B: ViewDataBinding>(contentViewResId : Int) : BaseVMBFragment<VM,B>(contentViewResId) {

    lateinit var activity : RouterActivity2

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching this fragment to any activity that is not a RouterActivity2 throws
        // ClassCastException here.
        activity = context as RouterActivity2
    }

    override fun createObserve() {
        super.createObserve()
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // not duplicated when it is recreated.
        mViewModel.errorResponse.observe(viewLifecycleOwner){
            if (it?.errorCode == "401"){
                LoginInterceptCoroutinesManager.loginOut()
                // Only nextAction does work here; the login and identity callbacks are left empty.
                LoginInterceptCoroutinesManager.get().checkLogin(
                    nextAction = {
                        MainActivity.launchByLoginStateless(this.context)
                    },
                    loginAction = {

                    },
                    identityAction = {

                    }
                )
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }
}
