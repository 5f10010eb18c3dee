/*
 * Hosts a React Native screen in the same way as RnContainerActivity, with the same four-way
 * choice of launch options, but without any EventBus subscribers. Its launch opens the login
 * screen instead of this activity. initView builds the ReactFragment from the nested Bundle extra
 * and adds it to rn_container_layout. onDestroy tells LoginInterceptCoroutinesManager that login
 * has finished, then tears down the fragment if one was built.
 */
package com.priritia.rnmodule.rnview

import android.content.Context
import android.os.Bundle
import com.facebook.react.ReactFragment
import com.obnotro.common.bean.SeriaMap
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.NextFragmentLayout2Binding
import com.priritia.rnmodule.RnCommonModule
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.login.activity.LoginActivity2

class RnContainerLoginActivity :
    BaseActivity<RnContainerViewModel, NextFragmentLayout2Binding>(R.layout.next_fragment_layout2) {

    /**
     * Assigned only in initView's branches, so onDestroy must check isInitialized before touching
     * it.
     */
    private lateinit var mRnFragment: ReactFragment

    companion object {
        //RN 名称
        const val RNName = "rn_router_name"
        /**
         * This key's value is read with an untyped get and cast to SeriaMap in the second branch.
         */
        const val RNParam = "rn_params"

        //RN 路由
        const val RNPath = "rn_path"

        //存放 rnName、rnPath 等参数的 Bundle
        private const val RNBundle = "rn_bundle"
        /**
         * Opens LoginActivity2 rather than this activity.
         */
        fun launch(context: Context, bundle: Bundle? = null) {
            LoginActivity2.launch(context)
        }
    }

    /**
     * Stays empty when only a path is supplied.
     */
    private var rnName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // The incoming saved state is not passed on, so the superclass always gets null.
        super.onCreate(null)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bundle = intent?.getBundleExtra(RNBundle)
        if (bundle != null) {
            // Order matters: a bundle with a name, a path and params takes the first branch, which
            // uses the name and path but not the params.
            when {
                bundle.getString(RNName) != null && bundle.getString(RNPath) != null -> {
                    // 创建 ReactFragment 实例
                    bundle.getString(RNName)?.let {
                        rnName = it
                        val rnPath = bundle.getString(RNPath)
                        if (rnPath != null) {
                            mRnFragment = RnCommonModule
                                .getBuilder()
                                .setLaunchOptions(
                                    RnCommonModule.getLaunchOptions(
                                        rnName,
                                        rnPath
                                    )
                                ).build()
                        }
                    }
                    // 将 ReactFragment 添加到 rn_container_layout 中
                    supportFragmentManager.beginTransaction()
                        .add(R.id.rn_container_layout, mRnFragment, "mRnFragment")
                        .commitAllowingStateLoss()
                }
                // Reached only when a name is present and there is no path.
                bundle.getString(RNName) != null && bundle.get(RNParam) != null -> {

                    bundle.getString(RNName)?.let {
                        rnName = it
                        val map = bundle.get(RNParam)
                        if (map != null) {
                            // A param that is not a SeriaMap throws ClassCastException here.
                            val p = (map as SeriaMap)

                            mRnFragment = RnCommonModule
                                .getBuilder()
                                .setLaunchOptions(
                                    RnCommonModule.getLaunchOptions(
                                        rnName,
                                        null, p.map
                                    )
                                ).build()

                        }
                        // 将 ReactFragment 添加到 rn_container_layout 中
                        supportFragmentManager.beginTransaction()
                            .add(R.id.rn_container_layout, mRnFragment, "mRnFragment")
                            .commitAllowingStateLoss()
                    }

                }
                // A name with neither a path nor params launches with the name alone.
                bundle.getString(RNName) != null -> {
                    bundle.getString(RNName)?.let {
                        rnName = it
                        mRnFragment = RnCommonModule
                            .getBuilder()
                            .setLaunchOptions(
                                RnCommonModule.getLaunchOptions(
                                    rnName
                                )
                            ).build()

                    }
                    // 将 ReactFragment 添加到 rn_container_layout 中
                    supportFragmentManager.beginTransaction()
                        .add(R.id.rn_container_layout, mRnFragment, "mRnFragment")
                        .commitAllowingStateLoss()
                }
                // A path without a name passes null as the name and leaves rnName empty.
                bundle.getString(RNPath) != null -> {

                    bundle.getString(RNPath)?.let {
                        mRnFragment = RnCommonModule
                            .getBuilder()
                            .setLaunchOptions(
                                RnCommonModule.getLaunchOptions(
                                    null,
                                    it
                                )
                            ).build()

                    }
                    // 将 ReactFragment 添加到 rn_container_layout 中
                    supportFragmentManager.beginTransaction()
                        .add(R.id.rn_container_layout, mRnFragment, "mRnFragment")
                        .commitAllowingStateLoss()
                }

            }


        }
    }


    /**
     * Runs on every destruction, whether or not a fragment was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Called before the fragment check, so the login wait is reported finished even when no
        // React Native screen was shown.
        LoginInterceptCoroutinesManager.get().loginFinished()
        if (::mRnFragment.isInitialized) {
            supportFragmentManager.beginTransaction().detach(mRnFragment)
            mRnFragment.onDestroy()
        }
    }
}
