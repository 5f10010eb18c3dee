package com.priritia.base

import androidx.databinding.ViewDataBinding
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.BaseViewModule
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.taskcenter.v2.browsing.PageBrowsingTaskHandlerV3

abstract class BaseFragment<VM : BaseViewModule, B : ViewDataBinding>(contentLayoutId: Int) : BaseVMBFragment<VM, B>(contentLayoutId) {

    override fun createObserve() {
        super.createObserve()
        // Observed with viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        mViewModel.errorResponse.observe(viewLifecycleOwner){it ->
            if(it?.errorCode == "401"){
                LoginInterceptCoroutinesManager.loginOut()
                LoginInterceptCoroutinesManager.get().checkLogin(nextAction = {
                        MainActivity.launchByLoginStateless(context)
                    },
                    {
                    },
                    {
                    })
            }
        }
    }

    /**
     * Leaving is reported both on pause and when the fragment is hidden, because hiding by a
     * transaction does not pause it.
     */
    override fun onPause() {
        super.onPause()
        //通知pageBrowsing系统,fragment将离开
        PageBrowsingTaskHandlerV3.onFragmentLeave(javaClass)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            PageBrowsingTaskHandlerV3.onFragmentLeave(javaClass)
        }
    }
}
