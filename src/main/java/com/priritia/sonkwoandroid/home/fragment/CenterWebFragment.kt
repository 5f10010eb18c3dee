/*
 * Shows one child fragment inside R.id.container. If the LINK argument is missing or empty, the
 * child is a React Native fragment for the "ActivityLayout" module; otherwise it is a web view
 * fragment that loads that link. initView picks the branch and gets the child from a creator that
 * builds it once and caches it in a field. It then adds the child if it is not yet attached and
 * shows it in one transaction.
 */
package com.priritia.sonkwoandroid.home.fragment

import androidx.core.os.bundleOf
import com.facebook.react.ReactFragment
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.LayoutCenterWebBinding
import com.priritia.hybrid.fragment.WebViewFragment
import com.priritia.rnmodule.RnCommonModule
import com.priritia.sonkwoandroid.home.model.HomeViewModel

/**
 * 中转页面 显示
 * 无链接时显示 react 页面，有链接时显示 h5
 */
class CenterWebFragment: BaseFragment<HomeViewModel, LayoutCenterWebBinding>(R.layout.layout_center_web) {

    companion object {
        const val LINK = "LINK"
        /**
         * Stores the link in the arguments under LINK, where getLink reads it back.
         */
        fun newInstance(link:String) = CenterWebFragment().apply {
            arguments = bundleOf(
                LINK to link
            )
        }
    }

    private var centerWebFragment: ReactFragment? = null
    private var webFragment:WebViewFragment? = null

    /**
     * A missing bundle or key gives "", so a null link and an empty link both lead to the React
     * branch.
     */
    private fun getLink(): String = arguments?.getString(LINK)?:""

    override fun initView() {
        try {
            if (getLink().isEmpty()){
                var reactFragment = initAndGetCenterReactFragment("ActivityLayout", mapOf())
                childFragmentManager.beginTransaction().apply {
                    // The child is cached, so initView can run again while it is already attached;
                    // the isAdded check stops it being added to the container a second time.
                    if (!reactFragment.isAdded){
                        add(R.id.container,reactFragment,reactFragment::class.java.simpleName)
                    }
                    // commitAllowingStateLoss commits even after the host has saved its state, so
                    // the transaction may not survive a state restore.
                    show(reactFragment).commitAllowingStateLoss()
                }
            }else
            {
                var hybridFragment = initAndGetCenterHybridFragment(getLink())
                childFragmentManager.beginTransaction().apply {
                    if (!hybridFragment.isAdded){
                        add(R.id.container,hybridFragment,hybridFragment::class.java.simpleName)
                    }
                    show(hybridFragment).commitAllowingStateLoss()
                }
            }
        }catch (e: Exception){

        }
    }

    /**
     * Builds the web fragment on the first call only, from the link passed on that call. Later
     * calls return the cached instance unchanged.
     */
    private fun initAndGetCenterHybridFragment(link:String): WebViewFragment {
        if (null == webFragment) {
            webFragment = WebViewFragment.newInstance(HybridWebRoutingParamBean.createByMainCenterH5(link))
        }
        return webFragment!!
    }

    private fun initAndGetCenterReactFragment(moduleName: String, map: Map<String, String>): ReactFragment {
        if (null == centerWebFragment) {
            // Launch options name the module and pass an empty props map. The built fragment is
            // kept, so these options apply only to the first build.
            val launchOptions = RnCommonModule.getLaunchOptions(moduleName, null, map, null, false)
            centerWebFragment = RnCommonModule.getBuilder()
                .setLaunchOptions(launchOptions)
                .build()
        }
        return centerWebFragment!!
    }
}
