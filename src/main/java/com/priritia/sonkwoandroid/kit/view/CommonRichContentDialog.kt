/*
 * Shows an HTML string inside a bottom sheet dialog, with a title row and close button above a web
 * view area whose height stays between a minimum and a maximum. The view tree is built once, while
 * the dialog field is initialised, and that step also fills the lateinit title, close button and
 * container fields. After that the init block sets the sheet's default parameters. Each display
 * call sets the title, recomputes the height bounds, re-attaches a single reused web view, loads
 * the HTML and shows the sheet through the given FragmentManager.
 */
package com.priritia.sonkwoandroid.kit.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.hybrid.web.HybridWebView

/**
 * 通用的 webview 富内容对话框
 */
class CommonRichContentDialog(
    private val ctx: Context
) {

    companion object {
        private val TAG by lazy { "CommonRichContentDialog" }
    }

    /**
     * fabricateContentView runs here, before the init block. The lateinit fields it assigns have
     * no initialisers of their own, so later property initialisation cannot overwrite them.
     * customRichAreaHeight is still null at this point, so the first height bounds come from the
     * screen-based defaults.
     */
    private val dialog = BottomUIDialog(fabricateContentView())

    private val dialogParams: UiDialogParams

    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    /**
     * Holds (min, max) in pixels as passed to display, where -1 for either value means that bound
     * uses its default.
     */
    private var customRichAreaHeight : Pair<Int, Int>? = null

    /* 自定义高度为 -1 时按屏幕高度的 80% 计算, 取不到屏幕高度时用 500dp */
    private val RichAreaMaxHeightPx: Int
        get() = customRichAreaHeight?.second?.takeIf { it != -1 } ?: (appScreenHeightPx.takeIf { it > 0 }?.let { it * 0.80f } ?: 500.dp).toInt()

    /* 自定义高度为 -1 时按屏幕高度的 30% 计算, 取不到屏幕高度时用 200dp */
    private val RichAreaMinHeightPx: Int
    get() = customRichAreaHeight?.first?.takeIf { it != -1 } ?: (appScreenHeightPx.takeIf { it > 0 }?.let { it * 0.3f } ?: 200.dp).toInt()
    private lateinit var descViewContainer : ViewGroup

    private lateinit var webView : HybridWebView
    /**
     * Extends HybridWebView.Callback so the object a caller passes to display can go straight into
     * the web view's doInit.
     */
    interface Callback : HybridWebView.Callback

    init {
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            backgroundDrawable = buildShapeRect(
                R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }
    }

    /**
     * Returns a copy, so changes to it take effect only after they are passed back through
     * setDialogConfig.
     */
    fun getDialogConfig(): UiDialogParams {
        return dialogParams.copy()
    }
    fun setDialogConfig(value: UiDialogParams) {
        // Applies the values to the same params object the dialog holds, so no new dialog is
        // needed.
        dialogParams.update(value)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun display(
        title : String = "游戏简介",
        wrappedHtmlStr: String,
        customRichMinHeight: Int = -1,
        customRichMaxHeight: Int = -1,
        fragmentManager: FragmentManager,
        callback: Callback
    ) {
        titleView.text = title
        // This must be set before the two getters below are read, or they would still return the
        // previous call's bounds.
        customRichAreaHeight = (customRichMinHeight to customRichMaxHeight)
        /* 按自定义高度刷新富内容区域的高度限制 */
        descViewContainer.layoutParams = (descViewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintMaxHeight = RichAreaMaxHeightPx
            matchConstraintMinHeight = RichAreaMinHeightPx
        }
        // A single web view is kept for the life of this object. removeAllViews detaches it from
        // the earlier call before it is added again, so it is never added to a parent twice.
        if(!::webView.isInitialized){
            webView = HybridWebView(ctx)
        }
        descViewContainer.removeAllViews()
        descViewContainer.addView(
            webView,
            FrameParams(matchWidth = true, layoutGravity = Gravity.TOP)
        )
        // doInit runs on every display, so each call loads that call's HTML with that call's
        // callback.
        webView
            .doInit(
                HybridWebRoutingParamBean.createByLoadHTMLString(wrappedHtmlStr),
                callback
            )
        webView.display()
        // The fixed TAG is used on every call to identify the sheet's fragment.
        dialog.show(fragmentManager, TAG)
    }


    /**
     * 视图结构：
     *      |------------------|
     *      | title     close  |
     *      | ---------------- |
     *      | webview span     |
     *      |                  |
     *      |                  |
     *      | --               |
     *      |------------------|
     */
    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply {

            /* 布局参数 */
            layoutParams = viewGroupParams(matchWidth = true)

            /* 根据视图结构逐一创建子视图, 再插入布局 */
            titleView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                // The 44dp height matches the close button, so the two form one header row.
                layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = ""
                gravity = Gravity.CENTER_VERTICAL
            }
            closeBtn = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
                // Only dismisses the sheet; the web view and the current parameters are kept for
                // the next display.
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            FrameLayout(ctx).apply {
                id = View.generateViewId()
                // These are only the starting bounds, and display replaces them on every call.
                layoutParams = ConstraintParams(matchWidth = true).apply {
                    matchConstraintMaxHeight = RichAreaMaxHeightPx
                    matchConstraintMinHeight = RichAreaMinHeightPx
                }
                descViewContainer = this
            }
            // The children must be added before clone, because ConstraintSet.clone copies
            // constraints only for views already in the layout.
            addAll(titleView, closeBtn, descViewContainer)

            val set = ConstraintSet()
            set.clone(this)

            set.top_to_top_of_parent(titleView)
            set.start_to_start_of_parent(titleView, 15.dp.toInt())
            // The 60dp end margin keeps the title clear of the 44dp close button at the top-end
            // corner.
            set.end_to_end_of_parent(titleView, 60.dp.toInt())

            set.top_to_top_of_parent(closeBtn)
            set.end_to_end_of_parent(closeBtn)

            // The content area sits below the title and is inset 10dp on each side, so the sheet's
            // total height is the 44dp header plus the bounded content height.
            set.top_to_bottom_of(descViewContainer, titleView)
            set.fill_horizontal_of_parent(descViewContainer, 10.dp.toInt())

            set.applyTo(this)

        }
    }
}
