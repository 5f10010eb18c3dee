/*
 * Builds the root layout every page shares: a header pinned to the top, a content container, empty
 * and network-failure state views below the header, and a loading view filling the parent.
 * Children are added with the header last, so it draws above the others. A page calls inflate with
 * its window and a Callback. inflate passes the system bar config to the header, then applies the
 * navigation bar colour and icon style. floatingHeader can later let the content start at the top,
 * under the header.
 */
package com.obnotro.common.core.standard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.obnotro.common.core.kit.header.SystemBarUIConfig
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.core.kit.state.LoadingStateView
import com.obnotro.common.core.kit.state.NetworkFailedStateView
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor

/**
 * 所有页面的 Root View
 *
 * 提供了:
 *  - [UIHeaderView] 背景色、StatusBar 颜色以及图标样式，状态栏处理逻辑
 *  - 加载数据的空视图、错误视图
 */
class ObnotroPageRootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 外部实现该接口，为当前视图提供初始的配置
     */
    interface Callback : UIHeaderView.Callback {
        /**
         * 获取状态栏以及导航栏的配置
         */
        val systemBarUIConfig: SystemBarUIConfig?
    }

    /**
     * Gets a generated id before any sibling is built, because the BELOW rules of the content and
     * state views refer to it.
     */
    val uiHeaderView = UIHeaderView(context).also {
        it.id = View.generateViewId()
        val layoutParams = RelativeParams(true)
        layoutParams.addRule(ALIGN_PARENT_TOP, TRUE)
        it.layoutParams = layoutParams
        it.visibility = VISIBLE
    }

    /**
     * 主要内容页的容器
     *
     * 布局必须放在 UIHeaderView 的下方
     */
    val contentContainer = FrameLayout(context).also {
        it.id = View.generateViewId()
        val params = RelativeParams(true, true)
        // Reads uiHeaderView.id, so this property must stay declared after uiHeaderView, since
        // Kotlin initializes properties in declaration order.
        params.addRule(RelativeLayout.BELOW, uiHeaderView.id)
        it.layoutParams = params
        it.visibility = VISIBLE
    }

    /**
     * 空状态的容器
     *
     * 布局必须放在 UIHeaderView 的下方
     */
    val emptyStateView = EmptyStateView(context).also {
        it.id = View.generateViewId()
        val params = RelativeParams(true, true)
        params.addRule(RelativeLayout.BELOW, uiHeaderView.id)
        it.layoutParams = params
        // Starts hidden, so only the content container and header show at first.
        it.visibility = GONE
    }

    /**
     * 网络状态异常的视图
     *
     * 布局必须放在 UIHeaderView 的下方
     */
    val networkFailedStateView = NetworkFailedStateView(context).also {
        it.id = View.generateViewId()
        val params = RelativeParams(true, true)
        params.addRule(RelativeLayout.BELOW, uiHeaderView.id)
        it.layoutParams = params
        it.visibility = GONE
    }

    /**
     * 加载动画
     *
     * 布局不限制在 UIHeaderView 的下方
     */
    val loadingStateView = LoadingStateView(context).also {
        it.id = View.generateViewId()
        val params = RelativeParams(true, true)
        // Has no BELOW rule, so it also covers the header area, though the header, added last,
        // still draws over it.
        it.layoutParams = params
        it.visibility = GONE
    }

    private var outerDelegate: Callback? = null

    init {
        // In a RelativeLayout, later children draw on top, so this order keeps the header above
        // content and loading views.
        addAll(
            contentContainer, emptyStateView, networkFailedStateView, loadingStateView,
            uiHeaderView
        )
    }

    /**
     * True when the content container has no BELOW rule, as getRule returns 0 for an absent rule.
     * It is false when the params are not RelativeLayout params. Only the content container moves;
     * the empty and network views stay below the header.
     */
    var floatingHeader: Boolean
        get() {
            return (contentContainer.layoutParams as? RelativeLayout.LayoutParams)?.let { innerParams ->
                innerParams.getRule(RelativeLayout.BELOW) == 0
            } ?: false
        }
        set(floating) {
            var innerParams =
                (contentContainer.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    if (floating) {
                        removeRule(RelativeLayout.BELOW)
                    } else {
                        addRule(RelativeLayout.BELOW, uiHeaderView.id)
                    }
                }
            // Fallback when the container's params are not RelativeLayout params: fresh params get
            // the same rule choice.
            if (innerParams == null) {
                innerParams = RelativeParams(true, true)
                if (floating) {
                    innerParams.removeRule(RelativeLayout.BELOW)
                } else {
                    innerParams.addRule(RelativeLayout.BELOW, uiHeaderView.id)
                }
            }
            // Assigning layoutParams, even the same mutated object, requests a new layout so the
            // rule change takes effect.
            contentContainer.layoutParams = innerParams
        }

    /**
     * The header gets the window and config first. Any exception from navigation bar setup is
     * swallowed, so the callback is still stored.
     */
    fun inflate(pageWindow: Window?, callback: Callback) {
        val systemBarUIConfig = callback.systemBarUIConfig
        uiHeaderView.inflateRegister(pageWindow, systemBarUIConfig, callback)
        // 调整导航栏的样式
        try {
            if (systemBarUIConfig != null) {
                // 调整导航栏
                setupNaviBar(systemBarUIConfig, pageWindow)
            }
        } catch (ex: Exception) {
            // do nothing
        }

        outerDelegate = callback
    }

    private fun setupNaviBar(config: SystemBarUIConfig, window: Window?) {
        if (window == null) return
        // A colour int takes precedence over a resource id. With neither set, the navigation bar
        // colour and its flag are left untouched.
        val color = if (config.naviBarColorInt != null) {
            config.naviBarColorInt
        } else if (config.naviBarColorResId != null) {
            resources.getCompatColor(config.naviBarColorResId)
        } else {
            null
        }
        // 只有配置了导航栏颜色才修改
        color?.also { naviBarColor ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = naviBarColor
        }

        // 导航栏图标颜色
        var vis = window.decorView.systemUiVisibility
        // The light-navigation-bar flag is only added here, never cleared, so useDarkNaviBarIcon
        // false keeps the window's existing flags.
        if (config.useDarkNaviBarIcon) {
            vis = vis or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window.decorView.systemUiVisibility = vis
        }
    }


}
