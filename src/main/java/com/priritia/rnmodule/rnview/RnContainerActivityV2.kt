/*
 * Hosts a React Native page inside a ReactFragment and lets the RN side restyle the status and
 * navigation bars through EventBus events. initView registers on EventBus, then reads and
 * validates the RNRoutingParamBean extra, finishing early when it is missing or incomplete. It
 * builds the fragment's launch options from that extra and keeps the page number found in them.
 * The two subscribers restyle the bars on the main thread, and immersion events aimed at another
 * RN page change nothing. The routing params also choose the visibility tracking code and whether
 * back presses go to the RN page; both check that routingParams was ever set.
 */
package com.priritia.rnmodule.rnview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.facebook.react.ReactFragment
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.HybridRNContainerV2Binding
import com.priritia.rnmodule.NeedStatusBar
import com.priritia.rnmodule.RnCommonModule
import com.priritia.rnmodule.RnImmersionBarParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * rn新版容器
 */
class RnContainerActivityV2 : 
    BaseActivity<RnContainerViewModel, HybridRNContainerV2Binding>(R.layout.activity_rn_container_v2) {

    /**
     * Filled in initView from the fragment's launch options under "RNPageNo" and stays empty when
     * that key is absent; both getTopRnPageNo and the page check in rnHandleAppImmersionBar read
     * it.
     */
    private var rnPageNo: String = ""
    /**
     *  页面参数相关信息模型
     */
    private lateinit var routingParams: RNRoutingParamBean

    /**
     * Left unassigned when initView finishes early, which is why onDestroy guards every use of it.
     */
    private lateinit var rnFragment: ReactFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragments, so initView always adds a fresh ReactFragment.
        super.onCreate(null)

        try {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } catch (e: Exception) {
        }
    }

    /**
     * Registration comes before validation, so the early finish path still reaches onDestroy with
     * a registration to undo.
     */
    override fun initView(savedInstanceState: Bundle?) {
        /**
         *  00. 全局事件注册
         */
        EventBus.getDefault().register(this)
        /**
         * 01. 接收、校验页面的路由跳转参数
         */
        routingParams = intent?.getSerializableExtra("key_rn_page_param_info")
            ?.let { it as? RNRoutingParamBean }
            ?.takeIf { it.requiredParamAvailable }
            ?: finish().let { return@initView }
        /**
         * 02. 启动RN页面
         */

        rnFragment = RnCommonModule.getBuilder()
            .setLaunchOptions(
                /** 参数构建 */
                RnCommonModule.getLaunchOptions(
                    RNName = routingParams.rnPageName,
                    pageParams = routingParams.rnPageParams ?: routingParams.dataParams,
                    rawDeeplink = routingParams.rawDeeplink.orEmpty()
                )
            )
            .build()
        // The page number is read back from the built fragment's launch-options bundle, so
        // rnPageNo holds whatever value RnCommonModule stored there.
        rnFragment.arguments?.getBundle("arg_launch_options")?.let { options ->
            options.getString("RNPageNo")?.let { rnPageNo = it }
        }

        // commitAllowingStateLoss commits even after state has been saved instead of throwing.
        supportFragmentManager
            .beginTransaction()
            .add(mBinding.layoutRnContainer.id, rnFragment, "mRnFragment")
            .commitAllowingStateLoss()
    }

    /**
     *  RN页面预埋参数
     */
    internal fun getTopRnPageNo(): String = rnPageNo

    /**
     * Returns the section code and a reference only for the three known page names; any other
     * name, or a missing reference, yields null. For example, PostDetailPage with no "id" in
     * rnPageParams and dataParams id 123.0 gives "123.0", then 123.0, then 123, then "123", so the
     * result is ["pod", "123"].
     */
    override fun fabricatePageVisibilityTrackParams(): Array<Any?>? {
        if (!::routingParams.isInitialized) return null
        val params = routingParams
        val page_section_code = when (params.rnPageName) {
            "PostDetailPage" -> "pod"//社区帖子详情
            "ManufacturerWeeklyPage" -> "puac"//厂商周活动list_code
            "ThemeWeeklyPage" -> "thac"
            else -> null
        } ?: return null
        // Only PostDetailPage looks for an id, first in rnPageParams and then in dataParams,
        // before falling back to rawDeeplink; the weekly pages use rawDeeplink alone.
        val ref = when (params.rnPageName) {
            "PostDetailPage" -> params.rnPageParams?.get("id") ?: params.dataParams?.get("id")?.toString()?.toDoubleOrNull()?.toInt()?.toString() ?: params.rawDeeplink
            "ManufacturerWeeklyPage" -> params.rawDeeplink
            "ThemeWeeklyPage" -> params.rawDeeplink
            else -> null
        } ?: return null

        return arrayOf(
            page_section_code,
            ref
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerStatus(bean: NeedStatusBar){
        // When need is false the content fits inside the system windows; when true it draws
        // beneath the status bar. Both cases keep a white navigation bar and dark status text.
        if (!bean.need){
            ImmersionBar.with(this).navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
        }else{
            ImmersionBar.with(this).navigationBarColor(R.color.white)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init()
        }
    }

    /**
     *  处理RN发起的沉浸式相关控制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rnHandleAppImmersionBar(params: RnImmersionBarParams) {
        // When getPageContext yields null, the event is ignored.
        if (getPageContext() == null) {
            return
        }
        //当RnImmersionBarParams有pageNo时，检查当前页面是否就是目标页面
        if (!params.checkPageNo(rnPageNo)) return
        if (!params.needImmersionBar) {
            //不使用immersionBar，改为普通沉浸式
            // 设置状态栏文字颜色
            try {
                window?.decorView?.let { decorView ->
                    var systemUiVisibility = decorView.systemUiVisibility
                    // Only the light-status-bar bit is changed and the other visibility flags are
                    // kept; for example, flags 0x0100 with the light flag 0x2000 become 0x2100,
                    // and clearing the bit turns them back into 0x0100.
                    if (params.isLightStatusBar) {
                        //状态栏文字设置为深色
                        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        //状态栏文字设置为白色
                        systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                    decorView.systemUiVisibility = systemUiVisibility
                }
            } catch (e: Exception) {
            }
            // 设置状态栏颜色
            window?.apply {
                try {
                    // statusBarColor only takes effect while the window draws the system bar
                    // backgrounds, so the flag is added first.
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    // A missing or unparsable color string leaves the status bar transparent.
                    var color: Int = Color.TRANSPARENT

                    try {
                        params.systemStatusBarColorStr?.let {
                            color = Color.parseColor(it)
                        }
                    } catch (e: Exception) {
                    }
                    statusBarColor = color
                } catch (e: Exception) {
                }
            }
            // The ImmersionBar setup below is skipped completely in this branch.
            return
        }
        //沉浸式效果
        val immersionBar = ImmersionBar.with(this)
        immersionBar?.apply {
            //导航栏颜色
            params.systemNaviBarColorStr?.let {
                // navigationBarColorInt returns the builder, so naviColorBar is null only when
                // parsing threw; a white navigation bar is then used, as when no color string is
                // given.
                val naviColorBar = try {
                    immersionBar.navigationBarColorInt(Color.parseColor(it))
                } catch (e: Exception) {
                    null
                }
                //以防设置颜色的时候崩溃了
                if (naviColorBar == null) {
                    immersionBar.navigationBarColor(R.color.white)
                }
            } ?: run {
                immersionBar.navigationBarColor(R.color.white)
            }
            //状态栏颜色
            params.systemStatusBarColorStr?.let {
                try {
                    // An unparsable status bar color is skipped, leaving the ImmersionBar default.
                    immersionBar.statusBarColorInt(Color.parseColor(it))
                } catch (e: Exception) {
                }
            }
            immersionBar.keyboardEnable(params.withKeyboard)
            // This branch is reached only when needImmersionBar is true, so fitsSystemWindows is
            // always false here and the content draws under the status bar.
            immersionBar.fitsSystemWindows(!params.needImmersionBar)
            //设置状态栏字体颜色，设置亮色后状态栏字体会变为黑色
            immersionBar.statusBarDarkFont(params.isLightStatusBar)
            // None of the settings above apply until init is called.
            immersionBar.init()
        }
    }

    /**
     *  自主接管状态栏、导航栏相关设置，需要单独设置请重写
     */
    override fun useImmersionBar(): Boolean = false

    /**
     * Both fragment steps are wrapped because rnFragment is unassigned when initView finished
     * early, and any access would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initView, so the subscribers stop receiving events once
        // the activity is destroyed.
        EventBus.getDefault().unregister(this)
        try {
            supportFragmentManager.beginTransaction().detach(rnFragment)
        } catch (e: Exception) {
        }
        kotlin.runCatching {
            rnFragment.onDestroy()
        }
    }

    //----------------------------------- 返回键相关支持 start --------------------------------------

    /**
     *  是否需要接收返回事件
     */
    private fun getBackPressedShouldForwardToRN(): Boolean {
        //接收返回键接口
        if (!::routingParams.isInitialized) return false
        // Precedence is the needReceiveBackPressedEvent flag, then rnPageParams, then dataParams.
        // For example, rnPageParams holding "false" returns false even if dataParams holds "true".
        // A null value in rnPageParams falls through to dataParams, and any text other than a
        // case-insensitive "true" counts as false.
        val params = routingParams
        //需要接收返回事件
        if (params.needReceiveBackPressedEvent) return true
        //取决于页面内部参数
        if (params.rnPageParams?.containsKey(KEY_RN_NEED_RECEIVE_BACK_PRESSED) == true) {
            params.rnPageParams?.get(KEY_RN_NEED_RECEIVE_BACK_PRESSED)?.toString()?.toBoolean()?.let { return it }
        }
        //取决于页面外部参数
        if (params.dataParams?.containsKey(KEY_RN_NEED_RECEIVE_BACK_PRESSED) == true) {
            return params.dataParams?.get(KEY_RN_NEED_RECEIVE_BACK_PRESSED)?.toString()?.toBoolean() ?: false
        }
        //默认不拦截返回事件
        return false
    }

    /**
     * 非手势返回处理
     */
    override fun onBackPressed() {
        // When forwarding is wanted the press goes to rawOnBackPressed; otherwise the activity
        // simply finishes.
        if (getBackPressedShouldForwardToRN()) {
            rawOnBackPressed()
        } else {
            finish()
        }
    }

    //----------------------------------- 返回键相关支持 end --------------------------------------

    override fun initImmersionBar() {}

    /**
     * KEY_RN_NEED_RECEIVE_BACK_PRESSED is looked up in both rnPageParams and dataParams by
     * getBackPressedShouldForwardToRN.
     */
    companion object {

        /**
         *  是否需要接收返回事件
         */
        const val KEY_RN_NEED_RECEIVE_BACK_PRESSED: String = "key_rn_need_receive_back_pressed"
    }

}
