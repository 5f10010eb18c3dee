/*
 * A header bar built in code on ConstraintLayout. It has a full-size background image, a
 * status-bar placeholder strip at the top, and five widget slots placed in a row under that strip.
 * The constructor creates every child hidden, hooks up click and long-click listeners that forward
 * to a Callback, and applies the constraints once. inflateRegister then stores the
 * SystemBarUIConfig and the callback, sets up the window's status bar and sets the background;
 * later calls read that stored config. The public methods reach each slot by WidgetName through
 * findWidgetByName and hand its content to HeaderWidgetView.
 */
package com.obnotro.common.core.kit.header

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.core.standard.ObnotroBaseUIActivity
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateSize

/**
 * All children are created and constrained in init, so no XML layout is involved; attrs and
 * defStyleAttr are only passed on to ConstraintLayout.
 */
class UIHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 头部事件
     */
    enum class Event {
        /**
         * ＜组件＞点击事件
         */
        CLICKED,

        /**
         * ＜组件＞长按事件
         */
        LONG_CLICKED
    }

    /**
     * Each entry maps to exactly one child view in findWidgetByName; that when is exhaustive, so a
     * new entry needs a new branch there.
     */
    enum class WidgetName {

        /**
         * 左1
         */
        LEFT_1,

        /**
         * 左2
         */
        LEFT_2,

        /**
         * 中（标题）
         */
        CENTER_TITLE,

        /**
         * 右1
         */
        RIGHT_1,

        /**
         * 右2
         */
        RIGHT_2
    }

    /**
     * The returned Boolean matters only for long-clicks; click events ignore it.
     */
    interface Callback {

        /**
         * 控件事件回调
         * @param event ::see [UIHeaderView.Event]
         * @param widgetName ::see [UIHeaderView.WidgetName]
         * @param widgetView widgetName 对应的组件
         * @return true 表示消费该事件
         */
        fun onUIHeaderEvent(event: Event, widgetName: WidgetName, widgetView: View): Boolean
    }

    /**
     * All sizes are computed once from 44.dp. DEF_STATUS_BAR_HEIGHT reuses that 44dp as the
     * fallback when no real status-bar height is known.
     */
    companion object {

        /**
         * 组件(左1,左2,中心,右1,右2)区域高度
         * @see UIHeaderView.WidgetName.LEFT_1
         * @see UIHeaderView.WidgetName.LEFT_2
         * @see UIHeaderView.WidgetName.CENTER_TITLE
         * @see UIHeaderView.WidgetName.RIGHT_1
         * @see UIHeaderView.WidgetName.RIGHT_2
         */
        val WIDGET_AREA_HEIGHT = (44.dp).toInt()

        /** 组件宽度 */
        val WIDGET_WIDTH = (44.dp).toInt()

        /** 组件高度 */
        val WIDGET_HEIGHT = WIDGET_AREA_HEIGHT

        /** 默认状态栏高度 */
        val DEF_STATUS_BAR_HEIGHT = WIDGET_HEIGHT
    }

    /** 最底部为 HeaderView 背景区域 */
    private val backgroundView: ImageView

    /** 状态栏占位区域 */
    private val statusBarAreaView: View

    /**
     * 左1组件
     */
    private val left_1_widget: HeaderWidgetView

    /**
     * 左2组件
     */
    private val left_2_widget: HeaderWidgetView

    /**
     * 中间标题
     */
    private val center_title_widget: HeaderWidgetView

    /** 右1组件 */
    private val right_1_widget: HeaderWidgetView

    /** 右2组件 */
    private val right_2_widget: HeaderWidgetView

    /**
     * 便于循环,其实 header 里面还有其他的 view [statusBarAreaView] 等
     */
    private val allWidgetViews: List<HeaderWidgetView>

    /**
     * The order of steps matters: each child must exist and be added before ConstraintSet.clone,
     * because the set is built from the children currently in this layout and applied by view id.
     */
    init {
        backgroundView =
            AppCompatImageView(context).apply {
                // ConstraintSet addresses children by id, so every child gets a generated id
                // before any constraint is set.
                this.id = View.generateViewId()
                layoutParams = ConstraintParams(
                    matchWidth = true,
                    matchHeight = true
                )
                this.scaleType = ImageView.ScaleType.CENTER_CROP
                // The background starts with no drawable, so getHeaderBackgroundAlpha reports 255
                // and setHeaderBackgroundAlpha has no effect until inflateRegister or
                // setHeaderBackground installs one.
                setImageDrawable(null)
            }

        statusBarAreaView =
            FrameLayout(context).apply {
                this.id = View.generateViewId()
                // The strip starts at the 44dp fallback height; setupStatusBar resizes it or hides
                // it.
                layoutParams = ConstraintParams(
                    matchWidth = true,
                    heightPX = DEF_STATUS_BAR_HEIGHT
                )
            }

        left_1_widget =
            HeaderWidgetView(context).apply {
                this.id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = WIDGET_WIDTH,
                    heightPX = WIDGET_HEIGHT
                )
                // Every slot starts GONE; showWidget or setWidgetAreaVisible makes it visible.
                this.visibility = View.GONE
                this.setOnClickListener(getCreateOnClickListener(WidgetName.LEFT_1))
                this.setOnLongClickListener(getCreateOnLongClickListener(WidgetName.LEFT_1))
            }

        left_2_widget =
            HeaderWidgetView(context).apply {
                this.id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = WIDGET_WIDTH,
                    heightPX = WIDGET_HEIGHT
                )
                this.visibility = View.GONE
                this.setOnClickListener(getCreateOnClickListener(WidgetName.LEFT_2))
                this.setOnLongClickListener(getCreateOnLongClickListener(WidgetName.LEFT_2))
            }

        center_title_widget =
            HeaderWidgetView(context).apply {
                this.id = View.generateViewId()
                layoutParams = ConstraintParams(
                    matchWidth = true,
                    heightPX = WIDGET_HEIGHT
                )
                this.visibility = View.GONE

                this.setOnClickListener(getCreateOnClickListener(WidgetName.CENTER_TITLE))
                this.setOnLongClickListener(getCreateOnLongClickListener(WidgetName.CENTER_TITLE))
            }

        right_1_widget =
            HeaderWidgetView(context).apply {
                this.id = View.generateViewId()
                layoutParams = ConstraintParams(
                    heightPX = WIDGET_HEIGHT
                ).apply {
                    // The right slots get no fixed width here, only a minimum of WIDGET_WIDTH,
                    // unlike the fixed 44dp of the left slots.
                    matchConstraintMinWidth = WIDGET_WIDTH
                }
                this.visibility = View.GONE

                this.setOnClickListener(getCreateOnClickListener(WidgetName.RIGHT_1))
                this.setOnLongClickListener(getCreateOnLongClickListener(WidgetName.RIGHT_1))
            }

        right_2_widget =
            HeaderWidgetView(context).apply {
                this.id = View.generateViewId()
                layoutParams = ConstraintParams(
                    heightPX = WIDGET_HEIGHT
                ).apply {
                    matchConstraintMinWidth = WIDGET_WIDTH
                }
                this.visibility = View.GONE

                this.setOnClickListener(getCreateOnClickListener(WidgetName.RIGHT_2))
                this.setOnLongClickListener(getCreateOnLongClickListener(WidgetName.RIGHT_2))
            }

        // Children draw in the order they are added, so the background is beneath the strip and
        // all slots.
        this.addAll(
            backgroundView,
            statusBarAreaView,
            left_1_widget,
            left_2_widget,
            center_title_widget,
            right_2_widget,
            right_1_widget
        )

        // Only the five slots are listed; setWidgetAreaVisible and getWidgetAreaVisible never
        // touch the background or the strip.
        this.allWidgetViews = listOf(
            left_1_widget,
            left_2_widget,
            center_title_widget,
            right_2_widget,
            right_1_widget
        )

        // Every slot is anchored below the strip. When the strip is GONE, ConstraintLayout
        // collapses it at the parent top and the slots move up to it.
        ConstraintSet().apply {
            clone(this@UIHeaderView)
            fill_parent(backgroundView)
            fill_horizontal_of_parent(statusBarAreaView)
            top_to_top_of_parent(statusBarAreaView)

            start_to_start_of_parent(left_1_widget)
            top_to_bottom_of(left_1_widget, statusBarAreaView)

            // LEFT_2 follows LEFT_1's end; if LEFT_1 is GONE it collapses to the parent start and
            // LEFT_2 takes its place.
            start_to_end_of(left_2_widget, left_1_widget)
            top_to_bottom_of(left_2_widget, statusBarAreaView)

            // A 95dp margin on each side keeps the title clear of two 44dp slots: 44 + 44 = 88dp,
            // leaving 7dp to spare.
            fill_horizontal_of_parent(
                center_title_widget,
                marginPX = (95.dp).toInt()
            )
            top_to_bottom_of(center_title_widget, statusBarAreaView)

            end_to_end_of_parent(right_1_widget)
            top_to_bottom_of(right_1_widget, statusBarAreaView)

            // RIGHT_2 sits immediately to the left of RIGHT_1, mirroring the left pair.
            end_to_start_of(right_2_widget, right_1_widget)
            top_to_bottom_of(right_2_widget, statusBarAreaView)
        }.applyTo(this)
    }

    /**
     * Null until inflateRegister. While it is null, setStatusBarAreaColor does nothing and
     * getStatusBarAreaHeight skips this fallback.
     */
    private var barUIConfig: SystemBarUIConfig? = null

    /** 设置所有组件是否可见 */
    fun setWidgetAreaVisible(visible: Boolean) {
        // Only the five slots change; the strip keeps its own visibility.
        this.allWidgetViews.forEach { it.visibility = if (visible) VISIBLE else GONE }
    }

    /** 任意组件可见则返回 true */
    fun getWidgetAreaVisible(): Boolean {
        return this.allWidgetViews.any { it.visibility == VISIBLE }
    }

    fun getStatusBarAreaVisible(): Boolean {
        return this.statusBarAreaView.visibility == VISIBLE
    }

    fun setStatusBarAreaVisible(visible: Boolean) {
        this.statusBarAreaView.visibility = if (visible) VISIBLE else GONE
    }

    /** 获取组件区域高度 */
    fun getWidgetAreaHeight(): Int {
        // Constant 44dp, whether or not any slot is visible.
        return WIDGET_AREA_HEIGHT
    }

    /** 获取状态栏高度 */
    fun getStatusBarAreaHeight(): Int {
        // Fallback chain: 0 when GONE, then the laid-out height, then the measured height, then
        // the config's positive statusBarHeight, then 44dp. INVISIBLE still counts. Before the
        // first layout with statusBarHeight 72, it returns 72; with no config, 44dp.
        return if (this.statusBarAreaView.visibility == GONE) 0
        else this.statusBarAreaView.height.takeIf { it > 0 } ?: this.statusBarAreaView.measuredHeight
            .takeIf { it > 0 } ?: this.barUIConfig?.statusBarHeight?.takeIf { it > 0 }
        ?: DEF_STATUS_BAR_HEIGHT
    }

    /** 获取 header 区域总高度 */
    fun getHeightSize(): Int {
        // With the strip GONE this is just 44dp, even if every slot is hidden.
        return this.getStatusBarAreaHeight() + getWidgetAreaHeight()
    }

    /** 注册状态栏配置与事件回调 */
    fun inflateRegister(
        window: Window?,
        barUIConfig: SystemBarUIConfig?,
        callback: Callback?
    ) {
        // Both values are stored before setupStatusBar runs. Calling again replaces both, and a
        // null callback stops event delivery.
        this.barUIConfig = barUIConfig
        this.outerDelegate = callback

        // 状态栏UI初始化
        barUIConfig?.let {
            // Any exception from setupStatusBar is caught and ignored; the steps that already ran
            // stay in effect.
            kotlin.runCatching { setupStatusBar(it, window) }
                .onFailure { }
        }

        // 头部背景图片显示
        backgroundView.setImageDrawable(
            if (barUIConfig?.headerBgColorResId != null) {
                // A colour resource wins over headerBarBgDrawable. With neither, or with a null
                // config, the image is cleared to null.
                ColorDrawable(resources.getCompatColor(barUIConfig.headerBgColorResId))
            } else if (barUIConfig?.headerBarBgDrawable != null) {
                barUIConfig.headerBarBgDrawable
            } else
                null
        )
    }

    /**
     * Each name returns the same view instance on every call.
     */
    fun findWidgetByName(name: WidgetName): HeaderWidgetView {
        return when (name) {
            WidgetName.LEFT_1 -> left_1_widget
            WidgetName.LEFT_2 -> left_2_widget
            WidgetName.CENTER_TITLE -> center_title_widget
            WidgetName.RIGHT_1 -> right_1_widget
            WidgetName.RIGHT_2 -> right_2_widget
        }
    }

    fun showWidget(name: WidgetName, showType: HeaderWidgetView.ShowType, data: Any?) {
        val widget = findWidgetByName(name)
        // The slot is made visible before its content is set, even when data is null.
        widget.visibility = VISIBLE
        widget.showDataAndType(showType, data)
    }

    fun hideWidget(name: WidgetName) {
        // Only visibility changes; the slot keeps its content for the next showWidget.
        findWidgetByName(name).visibility = GONE
    }

    fun widgetCornerDotVisible(name: WidgetName, visible: Boolean) {
        // Delegated to HeaderWidgetView; the slot's own visibility is left as it is.
        findWidgetByName(name).cornerDotVisible(visible)
    }

    /**
     * 更新中间组件水平约束为左1组件与右1组件之间
     */
    fun updateCenterWidgetXMatch() {
        // Cloning keeps the existing top anchors and replaces only the title's start and end,
        // which become LEFT_1's end and RIGHT_1's start.
        ConstraintSet().apply {
            clone(this@UIHeaderView)
            start_to_end_of(center_title_widget, left_1_widget)
            end_to_start_of(center_title_widget, right_1_widget)
        }.applyTo(this)
    }

    /**
     * 设置状态栏区域背景色
     * @param color ::see [Color]
     */
    fun setStatusBarAreaColor(@ColorInt color: Int? = null, @ColorRes colorResId: Int? = null) {
        // Does nothing until inflateRegister has stored a non-null config.
        val barUIConfig = this.barUIConfig ?: return
        runCatching {
            // An explicit colour int wins over the resource; with both null, nothing changes.
            val backgroundInt = color ?: colorResId?.let { resources.getCompatColor(it) }
            backgroundInt?.let {
                // In extended mode the colour paints the in-layout strip. Otherwise it sets the
                // window's status-bar colour, but only when the context is an Activity.
                if (barUIConfig.enableExtendStatusBar) {
                    this.statusBarAreaView.background = ColorDrawable(it)
                } else {
                    (context as? Activity)?.window?.run {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        this.statusBarColor = it
                    }
                }
            }
        }.onFailure { }
    }

    /**
     * 头部区域背景alpha,范围 0-255
     */
    fun getHeaderBackgroundAlpha(): Float {
        // Reads the alpha of the image drawable that setHeaderBackgroundAlpha changes; with no
        // drawable it returns 255. The divide by 255 and multiply by 255 cancel, so the result
        // equals the integer alpha as a float.
        return (backgroundView.drawable?.alpha
            ?: 255) / 255f * 255f
    }

    /**
     * 头部区域背景alpha,传入值乘以 255 后限定在 0-255
     */
    fun setHeaderBackgroundAlpha(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        // The input is a fraction: it is multiplied by 255 and clamped to 0..255, so 0.5 gives
        // 127 and 1 or more gives full opacity.
        val intVaule = (value * 255).toInt()
        // Worked example: 1.2 gives 306, which is clamped to 255; -0.1 gives -25, which is clamped
        // to 0.
        val alphaValue =
            if (intVaule < 0) 0
            else if (intVaule > 255) 255
            else intVaule
        runCatching {
            val drawbac = backgroundView.drawable
            // Only the current drawable's alpha changes; a new drawable installed later carries
            // its own alpha.
            drawbac?.alpha = alphaValue
        }.onFailure { }
    }

    /**
     * 设置头部区域背景色、背景Drawable
     */
    fun setHeaderBackground(
        @ColorInt color: Int? = null,
        @ColorRes colorResId: Int? = null,
        drawable: Drawable? = null
    ) {
        runCatching {
            // Priority is colour int, then colour resource, then drawable. If all are null the
            // current image stays, unlike inflateRegister, which clears it.
            val colorDrawable =
                color?.let { ColorDrawable(it) }
                    ?: colorResId?.let { ColorDrawable(resources.getCompatColor(it)) }
                    ?: drawable
            colorDrawable?.let {
                backgroundView.setImageDrawable(it)
            }
        }.onFailure { }
    }

    /**
     * 切换状态栏文字颜色
     * @param useDarkStatusBarText true:黑色状态栏字体，false:白色状态栏字体
     */
    fun switchStatusBarTextColor(useDarkStatusBarText: Boolean) {
        runCatching {
            // Takes effect only when the context is an ObnotroBaseUIActivity. Any other context
            // makes this call do nothing.
            val activity = context as? ObnotroBaseUIActivity<*, *>
            activity?.window?.let { window ->
                if (useDarkStatusBarText) {
                    // Setting LIGHT_STATUS_BAR turns on dark status-bar text.
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // Masking with the inverse clears only the light-status-bar bit and keeps
                    // every other flag.
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }.onFailure { }
    }

    /**
     * The listeners read this at event time, so a callback registered after init is still reached.
     */
    private var outerDelegate: Callback? = null
    private fun getCreateOnClickListener(widgetName: WidgetName): View.OnClickListener {
        return View.OnClickListener {
            // The callback's return value is ignored for clicks.
            outerDelegate?.onUIHeaderEvent(Event.CLICKED, widgetName, it!!)
        }
    }

    private fun getCreateOnLongClickListener(widgetName: WidgetName): View.OnLongClickListener {
        return View.OnLongClickListener {
            // With no callback the long-press returns false and is not consumed.
            outerDelegate?.onUIHeaderEvent(Event.LONG_CLICKED, widgetName, it!!) ?: false
        }
    }

    /** 初始化状态栏 */
    private fun setupStatusBar(barUIConfig: SystemBarUIConfig, window: Window?) {
        // statusBarColorInt wins over statusBarColorResId; with neither, the result is null.
        val statusBarBackgroundColorInt =
            if (barUIConfig.statusBarColorInt != null) barUIConfig.statusBarColorInt else if (barUIConfig.statusBarColorResId != null) resources.getCompatColor(
                barUIConfig.statusBarColorResId
            ) else null
        // In extended mode the content draws under the status bar, and the visible strip with its
        // own background stands in for the bar.
        if (barUIConfig.enableExtendStatusBar) {
            // 开启了 沉浸式状态栏
            // 声明 状态栏 占位区域行为,将实现 沉浸式 状态栏效果
            // 声明 标题栏 状态栏背景
            statusBarAreaView.visibility = VISIBLE
            // A non-positive statusBarHeight, for example 0, falls back to 44dp.
            statusBarAreaView.updateSize(
                height = barUIConfig.statusBarHeight.takeIf { it > 0 } ?: DEF_STATUS_BAR_HEIGHT
            )
            statusBarAreaView.background =
                if (statusBarBackgroundColorInt != null) ColorDrawable(
                    statusBarBackgroundColorInt
                ) else null
            window?.let {
                // Flags are only ever ORed in here, so a light-status-bar bit set earlier stays
                // when useDarkStatusBarText is false.
                if (barUIConfig.useDarkStatusBarText) {
                    // 全透明实现
                    it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or
                            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                } else {
                    // 全透明实现
                    it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or
                            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // A transparent system bar lets the strip's background show through.
                it.statusBarColor = Color.TRANSPARENT
            }
        } else {
            // The strip is hidden, so getStatusBarAreaHeight returns 0 and the slots move to the
            // top.
            statusBarAreaView.visibility = GONE
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // With no configured colour the system bar is transparent.
                window.statusBarColor = statusBarBackgroundColorInt ?: Color.TRANSPARENT
                if (barUIConfig.useDarkStatusBarText) {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }

}
