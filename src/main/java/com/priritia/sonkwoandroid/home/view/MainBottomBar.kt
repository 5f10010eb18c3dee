/*
 * Builds the main screen's bottom navigation bar: a white row of weighted item buttons along the
 * bottom, plus an optional round center button that rises above the row, with blurred shadows
 * painted beneath both. The constructor creates the row and the center button, constrains them,
 * then calls initDisplay, which fills the row from btnList and hides the center button. Taps go to
 * the registered Callback as onBottomItemClicked. setSelection marks one item selected, records it
 * in selectedBarItem and reports the change together with the previous type. setCenterBtnVisible
 * keeps the center button and the center slot in the row equally visible.
 */
package com.priritia.sonkwoandroid.home.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.toColorInt
import androidx.core.view.children

import com.obnotro.base.ext.*
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.DynamicIconHandler
import com.priritia.sonkwoandroid.kit.MainPageType

import java.util.EnumMap

class MainBottomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private val BTN_AREA_TOP_PADDING_SIZE = 5.dp.toInt()
        private val BTN_AREA_BOTTOM_PADDING_SIZE = 5.dp.toInt()
        private val BTN_AREA_VERTICAL_PADDING_SIZE =
            BTN_AREA_TOP_PADDING_SIZE + BTN_AREA_BOTTOM_PADDING_SIZE
        /**
         * BTN_AREA_HEIGHT is 46dp of content plus 5dp top and 5dp bottom padding, so 56dp;
         * ItemBtnView reuses the same two paddings as margins for its icon and label.
         */
        internal val BTN_AREA_HEIGHT =
            46.dp.toInt() + BTN_AREA_VERTICAL_PADDING_SIZE

        private val TOP_PADDING_AREA_HEIGHT = 10.dp.toInt()
        private val CENTER_BTN_ICON_EDGE_SIZE = 5.dp.toInt()
        private val CENTER_BTN_ICON_SIZE = 57.dp.toInt()
        /**
         * The center button is the 57dp icon plus a 5dp ring on each side: 57 + 2 × 5 = 67dp. The
         * half size uses integer division of pixels, so an odd pixel size drops half a pixel.
         */
        private val CENTER_BTN_SIZE = CENTER_BTN_ICON_SIZE + CENTER_BTN_ICON_EDGE_SIZE * 2
        private val CENTER_BTN_SIZE_HALF = CENTER_BTN_SIZE / 2
        private val TOP_HEIGHT = 62.dp.toInt()

        private val SHADOW_PAINT_SIZE = 2.dp

        internal val SHADOW_RENDER_HEIGHT = 5.dp.toInt()
        /**
         * Total bar height in dp is 10 + 10 + 62 = 82. The row fills the bottom 56dp, which leaves
         * 26dp above it that only the center button and the shadows use. The center button is
         * pinned 10dp from the top and 5dp from the bottom, which leaves exactly 82 − 15 = 67dp,
         * its own size.
         */
        internal val SUM_HEIGHT =
            TOP_PADDING_AREA_HEIGHT + BTN_AREA_VERTICAL_PADDING_SIZE + TOP_HEIGHT

        /**底部按钮区高度*/
        val UI_BOTTOM_PADDING_PX = BTN_AREA_HEIGHT
    }

    /**是否显示中间按钮*/
    private var centerBtnVisible: Boolean = false

    /**处理条的item点击回调*/
    interface Callback {
        /**
         * 按钮点击回调
         * @param type type
         * @param view 项对应的view
         */
        fun onBottomItemClicked(type: MainPageType, view: View)

        /**
         * 选中项切换的回调
         * @param currentType 当前类型
         * @param lastType 上一类型
         * @param view 项对应的view
         */
        fun onBottomItemSelectedChanged(
            currentType: MainPageType, lastType: MainPageType,
            view: View
        )
    }

    /**
     * Receives item clicks and selection changes. It stays null until setCallback, and every call
     * site uses ?., so events that happen before then are dropped.
     */
    private var outerDelegate: Callback? = null

    /**
     * Outline of the row's shadow. Its top is 82 − 56 + 5 − 2 = 29dp, which is 3dp below the row's
     * top edge at 26dp. Left stays 0, and onLayout stretches right and bottom to the view's size.
     */
    private val lineShadowRect: RectF by lazy {
        RectF(
            0f, SUM_HEIGHT - BTN_AREA_HEIGHT + SHADOW_RENDER_HEIGHT - 2.dp, 0f, 0f
        )
    }
    /**
     * Bounds of the center button's shadow oval; onLayout fills them in only while the center
     * button is visible.
     */
    private val circleShadowRect: RectF by lazy {
        RectF(
            0f, 0f, 0f, 0f
        )
    }

    private val shadowColor = "#40000000".toColorInt()
    /**
     * Stroke-only paint whose 2dp line is blurred with a 25px normal blur, so the outlines drawn
     * with it appear as soft shadows spreading to both sides of the line.
     */
    private val shadowPaint: Paint by lazy {
        Paint().apply {
            this.color = Color.TRANSPARENT
            this.style = Paint.Style.STROKE
            this.strokeWidth = SHADOW_PAINT_SIZE
            this.color = shadowColor  //设置阴影颜色
            //模糊半径为25
            this.maskFilter = BlurMaskFilter(25f, BlurMaskFilter.Blur.NORMAL)

        }
    }

    val centerBtnIsVisible: Boolean
        get() = centerBtnVisible

    fun setCallback(callback: Callback) {
        this.outerDelegate = callback
    }

    /**
     * Any layout params set on this view, from XML or code, get their height replaced by
     * SUM_HEIGHT, so the bar always lays out 82dp tall; null params are passed on unchanged.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        params?.apply {
            this.height = SUM_HEIGHT
        }
        super.setLayoutParams(params)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // The shadow bounds depend on the final size, so they are recomputed after every layout
        // instead of at construction.
        lineShadowRect.right = width.toFloat()
        lineShadowRect.bottom = height.toFloat()

        if (centerBtnVisible) {
            // Example on a 360dp-wide bar: the oval spans 180 ± 33.5dp horizontally and 14.5dp to
            // 81.5dp vertically. That is the button's own 67dp box (10dp to 77dp) shifted 4.5dp
            // down.
            circleShadowRect.left = (width / 2f) - CENTER_BTN_SIZE_HALF
            circleShadowRect.top =
                TOP_PADDING_AREA_HEIGHT + SHADOW_RENDER_HEIGHT - 0.5f.dp
            circleShadowRect.right = (width / 2f) + CENTER_BTN_SIZE_HALF
            circleShadowRect.bottom = circleShadowRect.top + CENTER_BTN_SIZE
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw, and children are drawn after onDraw. The white row and the
        // center button therefore paint over the stroke, and only the blur spreading past their
        // edges stays visible.
        canvas.drawRoundRect(lineShadowRect, 0f, 0f, shadowPaint)
        if (centerBtnVisible) {
            canvas.drawOval(circleShadowRect, shadowPaint)
        }
        super.onDraw(canvas)
    }

    private fun setCenterBtnVisible(value: Boolean) {
        centerBtnVisible = value
        centerBtnView.visibility = when (value) {
            true -> VISIBLE
            else -> GONE
        }
        //按钮区中的中间项与中间按钮保持同样的可见性
        btnContainer.children.firstOrNull {
            (it as? ItemBtnView)?.data?.type == MainPageType.CENTER
        }?.apply {
            // When the center slot is GONE, the four remaining weight-1 items share the row in
            // quarters; when it is shown, five items take a fifth each.
            visibility = when (centerBtnView.visibility) {
                VISIBLE -> VISIBLE
                else -> GONE
            }
        }
    }

    /**
     * Runs from the constructor. It rebuilds the row and starts with the center button hidden, so
     * handleCenterBtn must be called to show it.
     */
    fun initDisplay() {
        inflateBtnArea()
        setCenterBtnVisible(false)
    }

    /**
     * 处理中间的按钮展示效果
     * @param isVisible 处理按钮是否展示
     * @param iconUrl 中间按钮图片地址
     * @param syncData 是否同步图片
     */
    fun handleCenterBtn(isVisible: Boolean, iconUrl: String? = null, syncData: Boolean = false) {
        setCenterBtnVisible(isVisible)
        // The icon is updated only when the button ends up shown and syncData is set. In that case
        // the CENTER bean's iconUrl is overwritten, null included, before the center button
        // redisplays it.
        if (centerBtnVisible && syncData) {
            //同步中间按钮数据且显示
            btnList.firstOrNull {
                it.type == MainPageType.CENTER
            }?.apply {
                this.iconUrl = iconUrl
                centerBtnView.display(this)
            }
        }
    }

    /**设置红点点*/
    fun handleItemRedDotVisible(type: MainPageType, isVisible: Boolean) {
        // Only the four ordinary tabs carry a red dot; CENTER and any other type are ignored. Any
        // exception is swallowed, so a failing call leaves the bar as it was.
        try {
            when (type) {
                MainPageType.HOMEPAGE, MainPageType.MALL, MainPageType.COMMUNITY, MainPageType.MINE -> {
                    (typedView[type] as? ItemBtnView)?.redDotVisible = isVisible
                }

                else -> {}
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 设置当前选中项
     *@param type 类型
     */
    fun setSelection(type: MainPageType?) {
        if(type == null) return

        // Selecting the type that is already selected returns early: no view is touched and no
        // callback fires.
        if (selectedBarItem == type) {
            return
        }

        // Every row item and the center button are cleared first, so at most one item ends up
        // selected.
        btnContainer.children.forEach {
            it.isSelected = false
        }
        centerBtnView.isSelected = false

        val lastSelectedItemType = selectedBarItem
        // Example: with MALL selected, setSelection(MINE) clears every item, selects the MINE
        // view, stores MINE and calls onBottomItemSelectedChanged(MINE, MALL, that view).
        when (type) {
            MainPageType.CENTER -> {
                // The selected state for CENTER goes on the floating button, not on the CENTER
                // slot in the row.
                if (centerBtnVisible && !centerBtnView.isSelected) {
                    centerBtnView.isSelected = true

                    selectedBarItem = MainPageType.CENTER
                    outerDelegate?.onBottomItemSelectedChanged(
                        MainPageType.CENTER,
                        lastSelectedItemType, centerBtnView
                    )
                }
            }

            else -> {
                // typedView also holds the CENTER slot view, but CENTER never reaches this branch.
                typedView[type]?.apply {
                    this.isSelected = true
                    selectedBarItem = type

                    outerDelegate?.onBottomItemSelectedChanged(
                        type, lastSelectedItemType,
                        this
                    )
                }
            }
        }
    }

    /**当前选中项*/
    var selectedBarItem: MainPageType = MainPageType.NONE

    /**
     * Describes one bar item: resource icons for the on and off states, optional file icons that
     * take precedence, a label that defaults to the type's title, the red dot state, and an image
     * URL used by the center button.
     */
    data class ItemBtnBean(
        val type: MainPageType,
        var name: String = type.title,
        var iconIdOn: Int,
        var iconIdOff: Int,
        var iconFilePathOn: String? = null,
        var iconFilePathOff: String? = null,

        var showRedDot: Boolean = false,
        var iconUrl: String? = null,

        var isVisible: Boolean = true,

        /**是否占位，占位view用于调整测量位布局*/
        val isPlaceHolder: Boolean = false,
    ) {
        /**
         * File icons count only when both the on and the off path are non-blank; a single path
         * falls back to the resource icons.
         */
        val hasFileIcon: Boolean
            get() {
                return !iconFilePathOn.isNullOrBlank()
                        && !iconFilePathOff.isNullOrBlank()
            }
    }

    /**
     * White circle holding a 57dp image centered inside it, which leaves a 5dp white ring inside
     * the 67dp button.
     */
    class CenterBtnView(
        context: Context
    ) : FrameLayout(context) {
        var data: ItemBtnBean? = null
        val iconView: ImageView

        init {
            background = buildShapeOval(R.color.bsc_color_white)

            iconView = AppCompatImageView(context).apply {
                layoutParams = FrameParams(
                    widthPX = CENTER_BTN_ICON_SIZE, heightPX = CENTER_BTN_ICON_SIZE,
                    layoutGravity = Gravity.CENTER
                )

                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageDrawable(null)
                background = buildShapeOval(R.color.bsc_color_white)
                // clipToOutline uses the oval background's outline, so the center-cropped image is
                // cut to a circle.
                clipToOutline = true
            }
            addView(iconView)
        }

        /**
         * Keeps the bean and loads its iconUrl into the icon, showing the same default circle
         * drawable while loading and on failure.
         */
        fun display(btnBean: ItemBtnBean) {
            data = btnBean
            iconView.displayImage(
                url = btnBean.iconUrl,
                onLoading = R.drawable.ic_obnotro_def_circle,
                onFailed = R.drawable.ic_obnotro_def_circle
            )

        }
    }

    /**
     * One slot of the row: an icon above a label, with a small dot over the icon's corner. Icon
     * and label follow the view's state through selector drawables and colors, so isSelected
     * switches them.
     */
    class ItemBtnView(context: Context) : ConstraintLayout(context) {
        var data: ItemBtnBean? = null
        /**
         * The dot view becomes VISIBLE when this is true and GONE when it is false.
         */
        var redDotVisible: Boolean = false
            set(value) {
                field = value
                redDotView.visibility = when (value) {
                    true -> VISIBLE
                    else -> GONE
                }
            }
        var displayName: String = ""
            set(value) {
                field = value
                nameView.text = value
            }
        val iconView: ImageView
        val nameView: TextView
        val redDotView: View

        init {
            iconView = AppCompatImageView(context).apply {
                // ConstraintSet connects views by id.
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = 46.dp.toInt(),
                    heightPX = 24.dp.toInt()
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageDrawable(null)
            }.also { addView(it) }

            nameView = AppCompatTextView(context).apply {
                // ConstraintSet connects views by id.
                id = View.generateViewId()
                val params = ConstraintParams()
                params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                layoutParams = params

                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(
                    resources.getDimensionPixelSize(
                        com.obnotro.library_common.R.dimen.bsc_content_L
                    )
                )
                // A plain gray is set first, so the label keeps a color even if building the
                // selector throws. When the selector succeeds, it replaces the gray and switches
                // between colorOn and colorOff with the view's state.
                setTextColor(
                    resources.getCompatColor(R.color.color_8E8E98)
                )

                text = ""
                try {
                    setTextColor(
                        buildColorSelector(
                            colorOn = resources.getCompatColor(R.color.color_101012),
                            colorOff = resources.getCompatColor(R.color.color_8E8E98)
                        )
                    )
                } catch (_: Exception) {
                }
            }.also { addView(it) }

            redDotView = FrameLayout(context).apply {
                // ConstraintSet connects views by id.
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt()
                )
                background = buildShapeRect(
                    R.color.color_EB4768, null, 90.dp, strokeWidthPx = 2.dp.toInt(),
                    strokeColorId = R.color.bsc_color_white
                )
                visibility = GONE
            }.also { addView(it) }

            // The icon sits 1dp + 5dp = 6dp below the top and the label 5dp above the bottom, and
            // the two are linked to each other in between. The dot starts 2dp above the icon and
            // 18dp before the icon's end, so it overlaps the icon's top-right corner.
            positioning {
                center_horizontal_of_parent(iconView)
                top_to_top_of_parent(
                    iconView,
                    1.dp.toInt() + BTN_AREA_TOP_PADDING_SIZE
                )
                bottom_to_top_of(iconView, nameView)

                center_horizontal_of_parent(nameView)
                top_to_bottom_of(nameView, iconView)
                bottom_to_bottom_of_parent(nameView, BTN_AREA_BOTTOM_PADDING_SIZE)

                /**红点*/
                top_to_top_of(redDotView, iconView, -2.dp.toInt())
                start_to_end_of(
                    redDotView, iconView,
                    -18.dp.toInt()
                )
            }
        }

        /**
         * Binds a bean by choosing the icon selector, then setting the label and the dot. Example:
         * a bean with both file paths gets a selector built from the two decoded files. A blank
         * path, or an exception while building the selector, gives the resource selector from
         * iconIdOn and iconIdOff instead.
         */
        fun inflate(btnBean: ItemBtnBean) {
            data = btnBean
            iconView.setImageDrawable(
                when (true) {
                    // when (true) works as an if/else chain: the first branch whose condition is
                    // true wins.
                    btnBean.hasFileIcon -> {
                        try {
                            buildImgSelector(
                                null, Drawable.createFromPath(btnBean.iconFilePathOn
                                    ?: ""), null,
                                Drawable.createFromPath(btnBean.iconFilePathOff
                                    ?: "")
                            )
                        } catch (_: Exception) {
                            // An exception makes the try yield null, and the elvis then builds the
                            // resource-icon selector.
                            null
                        } ?: buildImgSelector(
                            imageIdOn = btnBean.iconIdOn, imageIdOff = btnBean.iconIdOff
                        )
                    }

                    else -> {
                        buildImgSelector(
                            imageIdOn = btnBean.iconIdOn, imageIdOff = btnBean.iconIdOff
                        )
                    }
                }
            )

            displayName = btnBean.name
            redDotVisible = btnBean.showRedDot
        }
    }

    /**
     * Maps each type to its row view. inflateBtnArea fills it, and setSelection and
     * handleItemRedDotVisible look views up here; the CENTER slot view is stored as well.
     */
    private val typedView by lazy {
        EnumMap<MainPageType, View>(MainPageType::class.java)
    }
    /**
     * Built lazily on first use during construction, reading the locally stored dynamic icon group
     * once. List order is the row's left-to-right order: HOMEPAGE, MALL, CENTER, COMMUNITY, MINE.
     * The CENTER bean has only the default circle resource and no file icons.
     */
    private val btnList by lazy {
        mutableListOf<ItemBtnBean>().apply {
            val dynamicIcon = DynamicIconHandler.loadLocalMainBottomBarDynamicIconGroup(context)
            add(
                ItemBtnBean(
                    MainPageType.HOMEPAGE, iconIdOn = R.drawable.ic_homepage_on,
                    iconIdOff = R.drawable.ic_homepage_off,
                    iconFilePathOn = dynamicIcon?.homepage?.iconFilePathOn,
                    iconFilePathOff = dynamicIcon?.homepage?.iconFilePathOff
                )
            )
            add(
                ItemBtnBean(
                    MainPageType.MALL, iconIdOn = R.drawable.ic_mall_on,
                    iconIdOff = R.drawable.ic_mall_off,
                    iconFilePathOn = dynamicIcon?.mall?.iconFilePathOn,
                    iconFilePathOff = dynamicIcon?.mall?.iconFilePathOff
                )
            )

            add(
                ItemBtnBean(
                    MainPageType.CENTER, iconIdOn = R.drawable.ic_obnotro_def_circle,
                    iconIdOff = R.drawable.ic_obnotro_def_circle
                )
            )

            add(
                ItemBtnBean(
                    MainPageType.COMMUNITY, iconIdOn = R.drawable.ic_community_on,
                    iconIdOff = R.drawable.ic_community_off,
                    iconFilePathOn = dynamicIcon?.community?.iconFilePathOn,
                    iconFilePathOff = dynamicIcon?.community?.iconFilePathOff
                )
            )

            add(
                ItemBtnBean(
                    MainPageType.MINE, iconIdOn = R.drawable.ic_mine_on,
                    iconIdOff = R.drawable.ic_mine_off,
                    iconFilePathOn = dynamicIcon?.mine?.iconFilePathOn,
                    iconFilePathOff = dynamicIcon?.mine?.iconFilePathOff
                )
            )
        }
    }
    private val btnContainer: ViewGroup
    private val centerBtnView: CenterBtnView

    init {
        // A non-null background clears the ViewGroup's will-not-draw flag, so onDraw runs and the
        // shadows get painted.
        background = ColorDrawable(Color.TRANSPARENT)

        // Full-width white row, BTN_AREA_HEIGHT tall and pinned to the bottom of the bar.
        btnContainer = LinearLayout(context).apply {
            // ConstraintSet connects views by id.
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams =
                ConstraintParams(matchWidth = true, heightPX = BTN_AREA_HEIGHT)
            background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        }

        centerBtnView = CenterBtnView(context).apply {
            // ConstraintSet connects views by id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = CENTER_BTN_SIZE, heightPX = CENTER_BTN_SIZE
            )
            // Clicks are forwarded as CENTER only while the button is visible; a click does not
            // select the button by itself.
            setOnClickListener {
                if (visibility != VISIBLE)
                    return@setOnClickListener
                outerDelegate?.onBottomItemClicked(MainPageType.CENTER, it)
            }
        }

        /*外层添加元素*/
        addAll(btnContainer, centerBtnView)

        positioning {
            fill_horizontal_of_parent(btnContainer)
            bottom_to_bottom_of_parent(btnContainer)

            center_horizontal_of_parent(centerBtnView)
            top_to_top_of_parent(centerBtnView, TOP_PADDING_AREA_HEIGHT)
            bottom_to_bottom_of_parent(centerBtnView, CENTER_BTN_ICON_EDGE_SIZE)
        }

        // Must run after btnContainer and centerBtnView are assigned, because setCenterBtnVisible
        // touches both.
        initDisplay()
    }

    /**
     * Rebuilds the row from btnList. Every bean gets an ItemBtnView with width 0 and weight 1, so
     * the visible slots share the width evenly. A placeholder bean still takes a slot but gets no
     * content, no click listener and no typedView entry. Existing typedView entries are
     * overwritten per type, not cleared.
     */
    private fun inflateBtnArea() {
        btnContainer.removeAllViews()
        btnList.forEach {
            val viewItem = ItemBtnView(context)
            if (!it.isPlaceHolder) {
                viewItem.inflate(it)
                typedView[it.type] = viewItem
                // Each click reports the bean's type and view; selecting the item is left to
                // whoever handles the callback.
                viewItem.setOnClickListener { view ->
                    outerDelegate?.onBottomItemClicked(it.type, view)
                }
            }
            btnContainer.addView(
                viewItem, LinearParams(
                    widthPX = 0,
                    matchHeight = true, weight = 1f
                )
            )
        }
    }
}
