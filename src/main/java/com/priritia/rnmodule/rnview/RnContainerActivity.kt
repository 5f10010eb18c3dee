/*
 * Hosts a React Native screen in a fragment container and lets React Native code control the
 * system bars and the back button through EventBus events. The companion launch does not start
 * this activity: it sends callers to a router path. initView reads a nested Bundle extra, builds a
 * ReactFragment with RnCommonModule's builder and adds it to rn_container_layout. The activity
 * registers with EventBus in initView and unregisters in onDestroy, so the three subscribers get
 * events only in between. The needFinish flag, set by one subscriber, changes what onBackPressed
 * does.
 */
package com.priritia.rnmodule.rnview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.react.ReactFragment
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.common.bean.SeriaMap
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.NextFragmentLayout2Binding
import com.priritia.rnmodule.NeedStatusBar
import com.priritia.rnmodule.RnCommonModule
import com.priritia.rnmodule.RnImmersionBarParams
import com.priritia.sonkwoandroid.common.bean.NeedFinishBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * v6.12.0 路由改造，使用新版RN页面容器 RnContainerActivityV2
 */
@Deprecated("v6.12.0 路由改造，使用新版RN页面容器 RnContainerActivityV2")
class RnContainerActivity :
    BaseActivity<RnContainerViewModel, NextFragmentLayout2Binding>(R.layout.next_fragment_layout2) {

    /**
     * Assigned only inside initView's when branches. It stays uninitialized when the extra is
     * missing or no branch matches, which is why onDestroy checks isInitialized first.
     */
    private lateinit var mRnFragment: ReactFragment

    companion object {
        //RN 名称
        const val RNName = "rn_router_name"
        /**
         * This key's value is read with an untyped get and treated as a SeriaMap whose map becomes
         * launch properties.
         */
        const val RNParam = "rn_params"

        //RN 路由
        const val RNPath = "rn_path"

        //存放 rnName、rnPath 等参数的 Bundle
        private const val RNBundle = "rn_bundle"

        //转发到新版RN页面容器
        fun launch(context: Context?, bundle: Bundle? = null) {
            // A null bundle routes nothing. So does a missing or blank name: for example, a name
            // of "  " fails takeIf and returns at the next line.
            if (bundle != null) {
                val name = bundle.getString(RNName)?.takeIf { it.isNotBlank() } ?: return
                // A missing param, or one that is not a SeriaMap, gives a null map instead of an
                // exception.
                val map = (bundle.get(RNParam) as? SeriaMap)?.map
                // With a null context, the safe call skips routing entirely.
                context?.routing(
                    "/appui/hybrid/RnContainerActivity",
                    bundleOf("key_rn_page_param_info" to RNRoutingParamBean.createBySimpleToRNPage(name, map))
                )
            }
        }
    }

    /**
     * Holds the name from whichever branch ran. It stays empty on the path-only branch.
     */
    private var rnName = ""
    /**
     * Set by needFinish events. When true, a back press finishes the activity instead of running
     * the default handling.
     */
    private var needFinish = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // The incoming savedInstanceState is not passed on, so the superclass always receives
        // null.
        super.onCreate(null)
    }



    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val bundle = intent?.getBundleExtra(RNBundle)
        if (bundle != null) {
            // Branches are tested top to bottom, so one bundle uses only one of them. Name "a"
            // with path "b" launches with both, and any params present are not used. Name "a" with
            // params launches with the map. A name alone passes only the name. A path alone passes
            // only the path.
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
                // Reached only when a name is present and no path is.
                bundle.getString(RNName) != null && bundle.get(RNParam) != null -> {

                    bundle.getString(RNName)?.let {
                        rnName = it
                        val map = bundle.get(RNParam)
                        if (map != null) {
                            // The param must be a SeriaMap here, or this cast throws
                            // ClassCastException.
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
                // A name with neither a path nor params: the launch options get the name alone.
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
                // A path without a name: rnName stays empty and null is passed as the name.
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
     * need=false keeps content fitted to the system windows. need=true lets content draw under the
     * status bar. Both cases keep a white navigation bar and dark status-bar icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerStatus(bean: NeedStatusBar) {
        if (!bean.need) {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init()
        }

    }
    /**
     * Applies a full bar setup sent from React Native. init is called last, after every setting
     * has been chained on the same ImmersionBar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rnHandleAppImmersionBar(params: RnImmersionBarParams) {
        //状态栏结合键盘
        ImmersionBar.with(this)?.apply {
            val systemNaviBarColorStr = params.systemNaviBarColorStr
            // A null colour string goes straight to white.
            if (systemNaviBarColorStr != null) {
                //颜色解析失败时使用白色
                try {
                    // An unparsable string such as "#12" makes parseColor throw. The catch then
                    // yields null, and the elvis falls back to white.
                    this.navigationBarColorInt(Color.parseColor(systemNaviBarColorStr))
                } catch (e: Exception) {
                    null
                } ?: this.navigationBarColor(R.color.white)
            } else {
                this.navigationBarColor(R.color.white)
            }

            this.keyboardEnable(params.withKeyboard)
            // Immersion means content is not fitted to the system windows, so the flag is
            // inverted. needImmersionBar=true gives fitsSystemWindows(false).
            this.fitsSystemWindows(!params.needImmersionBar)
            this.statusBarDarkFont(params.isLightStatusBar)
            this.init()
        }

    }

    /**
     * Only stores the flag; onBackPressed reads it on the next back press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun needFinish(needFinishBean: NeedFinishBean) {
        this.needFinish = needFinishBean.needFinish
    }

    /**
     * Unregisters from EventBus after super.onDestroy. The isInitialized check covers the case
     * where initView built no fragment, for example when there was no extra.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (::mRnFragment.isInitialized) {
            supportFragmentManager.beginTransaction().detach(mRnFragment)
            mRnFragment.onDestroy()
        }
    }

    /**
     * When needFinish is true, the default back handling is skipped and the activity closes
     * directly.
     */
    override fun onBackPressed() {
        if (needFinish) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
