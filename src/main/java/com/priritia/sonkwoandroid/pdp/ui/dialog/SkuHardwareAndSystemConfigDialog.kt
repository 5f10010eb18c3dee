/*
 * Builds a bottom-sheet dialog in code that compares the user's PC hardware with a game SKU's
 * requirements and shows the SKU's system requirements underneath. Constructing the class runs
 * fabricateContentView() once, which creates every view, fills the two visibility lists and lays
 * out the has-hardware arrangement with a ConstraintSet. Each display() call stores the data and
 * callback, then fills the hardware rows through inflateHardwareArea() before showing.
 * inflateHardwareArea() calls setHasMyHardwareInfo(), which switches the views between the
 * has-config and empty states and re-anchors the modify button and the requirements area. The
 * modify button's listener reads the stored data and callback, so a tap does nothing until
 * display() has run.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.reset
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R as CommonR
import com.priritia.R
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.myconfig.bean.PcConfigurationRatings
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuSystemConfigRequiresInfoView

/**
 * 【游戏硬件/系统配置】弹窗
 */
class SkuHardwareAndSystemConfigDialog(private val ctx: Context) {

    /**
     * Used as the fragment tag when the dialog is shown through the FragmentManager.
     */
    companion object {
        private val TAG by lazy { "SkuHardwareAndSystemConfigDialog" }
    }

    /**
     * Receives taps on the modify/compare button, along with the data from the latest display()
     * call and the tapped view.
     */
    interface Callback {
        fun onClickModifyMyHardwareConfig(data: SkuMyHardwareVsSkuUIData, view: View)
    }

    /**
     * Set by display() and read by the modify button's click listener; it stays null until the
     * first display().
     */
    private var outerDelegate: Callback? = null

    /**
     * Assigned in fabricateContentView(); tapping it dismisses the dialog.
     */
    private lateinit var closeBtn: View

    private lateinit var titleView: TextView
    /**
     * Rating label placed to the right of the title; it is hidden from the start and stays hidden
     * whenever no SKU rating can be derived.
     */
    private lateinit var hardwareRatingView: TextView

    private lateinit var cpuKeyView: TextView
    private lateinit var cpuValueView: TextView

    private lateinit var gpuKeyView: TextView
    private lateinit var gpuValueView: TextView

    private lateinit var memoryKeyView: TextView
    private lateinit var memoryValueView: TextView

    private lateinit var vsResultView: TextView

    private lateinit var modifyMyHardwareView: TextView

    private lateinit var modifyMyHardwareHintView: TextView

    private lateinit var systemRequireInfoView: SkuSystemConfigRequiresInfoView

    /**
     * Views that are visible only when the user has hardware data; fabricateContentView() fills
     * the list and setHasMyHardwareInfo() toggles their visibility together.
     */
    private val myHardwareInfoViews by lazy { mutableListOf<View>() }

    /**
     * The counterpart list for the empty state; it holds only the hint view, so the hint is
     * visible only when there is no hardware data.
     */
    private val myHardwareEmptyViews by lazy { mutableListOf<View>() }

    // Built after the view lists above, since fabricateContentView() fills them
    private val dialog = BottomUIDialog(fabricateContentView())

    /**
     * The latest data passed to display(); the modify button's listener hands it to the callback.
     */
    private var data: SkuMyHardwareVsSkuUIData? = null

    /**
     * Caps the requirements area at 60% of screen height, falling back to 500dp when the height is
     * unknown or not positive; for example, 2000px gives 1200px.
     */
    private val sysInfoAreaMaxHeightPx: Int get() {
        return ((appScreenHeightPx?.takeIf { it > 0 }?.toFloat()?.times(0.6f)) ?: 500.dp).toInt()
    }
    /**
     * Sets the minimum height of the requirements area at 20% of screen height, or 150dp as a
     * fallback; for example, 2000px gives 400px.
     */
    private val sysInfoAreaMinHeightPx: Int get() {
        return ((appScreenHeightPx?.takeIf { it > 0 }?.toFloat()?.times(0.2f)) ?: 150.dp).toInt()
    }

    private val hasMyHardwareInfo: Boolean
        get() = false

    /**
     * The getter returns a copy, so changing the returned object does not affect the dialog; the
     * setter writes the values into the live params instead.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    /**
     * Defaults: the dialog closes on back and on outside touches, spans the full width, and has a
     * white background with 10dp rounding on the top two corners only.
     */
    private val dialogParams: UiDialogParams = dialog.params.apply {
        cancelable = true
        cancelableOutside = true
        isMatchWidth = true
        backgroundDrawable = buildShapeRect(
            solidColorId = R.color.bsc_color_white,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
        )
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Content is filled before show() so the first frame already has the data; repeated calls
     * rebuild the visibility, texts and constraints for the new data.
     */
    fun display(uiData: SkuMyHardwareVsSkuUIData, fragmentManager: FragmentManager, callback: Callback) {
        this.data = uiData
        this.outerDelegate = callback
        inflateHardwareArea(uiData.configResult)
        inflateSystemRequireInfoArea(uiData.systemResult)
        dialog.show(fragmentManager, TAG)
    }

    /**
     * Switches between the has-config and empty layouts by toggling the two view lists, changing
     * the button text and moving the button within the constraint layout.
     */
    private fun setHasMyHardwareInfo(has: Boolean) {
        this.myHardwareInfoViews.forEach { it.visibility = if (has) View.VISIBLE else View.GONE }
        this.myHardwareEmptyViews.forEach { it.visibility = if (!has) View.VISIBLE else View.GONE }
        // The title is reset here only in the empty case; in the has-config case
        // inflateHardwareArea() sets the title right after this call.
        if (!has) {
            titleView.text = "硬件配置"
        }
        modifyMyHardwareView.text = if (has) {
            "修改配置"
        } else {
            "与我的配置比较"
        }
        // If the content is not a ConstraintLayout, the visibility and text changes above still
        // apply and only the re-anchoring is skipped.
        val contentParent = (dialog.content as? ConstraintLayout) ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(contentParent)
        // Clears the button's old top anchor first, so the anchor from the previous state cannot
        // remain alongside the new one.
        constraintSet.reset(modifyMyHardwareView, top = true)
        if (has) {
            // Has-config state: the button sits 5dp below the memory row. Its start is cleared so
            // that only the end anchor at 15dp applies, and vsResultView shares the button's row.
            constraintSet.top_to_bottom_of(modifyMyHardwareView, memoryKeyView, marginPX = 5.dp.toInt())
            constraintSet.clear(modifyMyHardwareView.id, ConstraintSet.START)
            constraintSet.end_to_end_of_parent(modifyMyHardwareView, marginPX = 15.dp.toInt())
            constraintSet.top_to_bottom_of(systemRequireInfoView, modifyMyHardwareView, marginPX = 10.dp.toInt())
        } else {
            // Empty state: the button sits under the title and is centred. The hint follows 5dp
            // below it, so the requirements area drops to 40dp below the button to leave room for
            // the hint.
            constraintSet.top_to_bottom_of(modifyMyHardwareView, titleView, marginPX = 10.dp.toInt())
            constraintSet.center_horizontal_of_parent(modifyMyHardwareView)
            constraintSet.top_to_bottom_of(systemRequireInfoView, modifyMyHardwareView, marginPX = 40.dp.toInt())
        }
        constraintSet.applyTo(contentParent)
    }

    /**
     * Data without content switches to the empty layout and returns, leaving the CPU/GPU/memory
     * rows untouched because they are hidden anyway.
     */
    private fun inflateHardwareArea(myHardwareConfig: MyPcConfigurationBean) {
        if (!myHardwareConfig.isMyConfigurationHasData()) {
            setHasMyHardwareInfo(false)
            return
        }
        setHasMyHardwareInfo(true)
        // A null rating means no comparison is available, so the title loses its colon and the
        // rating label is hidden.
        val pcConfigurationRatings = myHardwareConfig.asMyConfigurationWithSKURatings()
        if (pcConfigurationRatings != null) {
            titleView.text = "硬件配置："
            ObnotroUIUtil.visible(hardwareRatingView)
        } else {
            titleView.text = "硬件配置"
            ObnotroUIUtil.hide(hardwareRatingView)
        }
        // Maps the three known rating types to localized labels; any other type, or null, gives
        // empty text.
        hardwareRatingView.text = when (pcConfigurationRatings) {
            is PcConfigurationRatings.COMPARISON_SMOOTH -> hardwareRatingView.context.getString(R.string.smooth)
            is PcConfigurationRatings.COMPARISON_PASSABLE -> hardwareRatingView.context.getString(R.string.passable)
            is PcConfigurationRatings.COMPARISON_BARELY -> hardwareRatingView.context.getString(R.string.barely)
            else -> ""
        }
        // Uses the rating's own colour string when Color.parseColor accepts it; if parsing throws,
        // it falls back to color_101012.
        hardwareRatingView.setTextColor(
            if (pcConfigurationRatings != null) {
                (runCatching {
                   Color.parseColor(pcConfigurationRatings.ratingTextColor)
                }.getOrNull() ?: hardwareRatingView.resources.getCompatColor(R.color.color_101012))
            } else {
                hardwareRatingView.resources.getCompatColor(R.color.color_101012)
            }
        )
        // Fills the orange line of up to two lines that shares the row with the modify button.
        vsResultView.text = myHardwareConfig.matchContent

        // The pass flag is lowercased and then parsed strictly, so "TRUE" gives a green icon and
        // "false" a red one; a null flag or any other text such as "yes" gives no icon.
        val cpuPassIcon = myHardwareConfig.cpuPass?.lowercase()?.toBooleanStrictOrNull()?.let {
            ctx.resources.getCompatDrawable(if (it) { R.mipmap.ic_positive_green_circle } else { R.mipmap.ic_negative_red_circle })
        }
        // The 5dp padding between the icon and the text is applied only when there is an icon;
        // otherwise it is 0.
        cpuKeyView.setDrawableStart(cpuPassIcon, cpuPassIcon?.let { 5.dp.toInt() } ?: 0)
        cpuValueView.text = myHardwareConfig.cpuName

        // Follows the same pass-flag rule as CPU, applied to the graphics card.
        val gpuPassIcon = myHardwareConfig.videoPass?.lowercase()?.toBooleanStrictOrNull()?.let {
            ctx.resources.getCompatDrawable(if (it) { R.mipmap.ic_positive_green_circle } else { R.mipmap.ic_negative_red_circle })
        }
        gpuKeyView.setDrawableStart(gpuPassIcon, gpuPassIcon?.let { 5.dp.toInt() } ?: 0)
        gpuValueView.text = myHardwareConfig.videoName

        // Follows the same pass-flag rule as CPU, applied to memory.
        val memoryPassIcon = myHardwareConfig.memoryPass?.lowercase()?.toBooleanStrictOrNull()?.let {
            ctx.resources.getCompatDrawable(if (it) { R.mipmap.ic_positive_green_circle } else { R.mipmap.ic_negative_red_circle })
        }
        memoryKeyView.setDrawableStart(memoryPassIcon, memoryPassIcon?.let { 5.dp.toInt() } ?: 0)
        memoryValueView.text = myHardwareConfig.memoryName
    }

    /**
     * Rendering of the system requirements is left entirely to SkuSystemConfigRequiresInfoView.
     */
    private fun inflateSystemRequireInfoArea(systemInfo: SkuConfigRequiresUIData) {
        systemRequireInfoView.inflate(systemInfo)
    }

    /**
     * Runs during construction from the dialog field's initializer and assigns every lateinit
     * view. Each view gets a generated id because ConstraintSet addresses children by id. The
     * hardware rows begin hidden, and their visibility is set later by setHasMyHardwareInfo().
     */
    private fun fabricateContentView(): ConstraintLayout {
        val constraintLayout = ConstraintLayout(ctx)
        constraintLayout.layoutParams = viewGroupParams(matchWidth = true)
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "硬件配置"
        }
        hardwareRatingView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            // 初始为空
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            ObnotroUIUtil.hide(this)
        }
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                resources.getCompatDrawable(R.drawable.ic_negative_black))
            // Closes the dialog directly, with no callback to the caller.
            setOnClickListener {
                dialog.dismiss()
            }
        }
        cpuKeyView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "CPU："
            ObnotroUIUtil.hide(this)
        }
        cpuValueView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textLinesLimit(1)
            text = ""
            ObnotroUIUtil.hide(this)
        }
        gpuKeyView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "显卡："
            ObnotroUIUtil.hide(this)
        }
        gpuValueView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textLinesLimit(1)
            text = ""
            ObnotroUIUtil.hide(this)
        }
        memoryKeyView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "内存："
            ObnotroUIUtil.hide(this)
        }
        memoryValueView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textLinesLimit(1)
            text = ""
            ObnotroUIUtil.hide(this)
        }
        vsResultView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(R.color.color_FF7D00))
            // Allows two lines, while the key and value rows are limited to one line each.
            textLinesLimit(2)
            text = ""
            ObnotroUIUtil.hide(this)
        }
        // This button belongs to neither visibility list, so it stays visible in both states; only
        // its text and position change.
        modifyMyHardwareView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "修改配置"
            updatePaddings(
                horizontal = 10.dp.toInt(),
                vertical = 6.dp.toInt()
            )
            setDrawableEnd(
                drawable = resources.getCompatDrawable(R.drawable.go_white),
                padding = 5.dp.toInt()
            )
            background = bgWithCorner(cornersRadiusPx = 4.dp)
            // Returns early when display() has not yet provided data; otherwise it passes the data
            // and the tapped button to the callback.
            setOnClickListener {
                outerDelegate?.onClickModifyMyHardwareConfig(data ?: return@setOnClickListener, it)
            }
        }
        modifyMyHardwareHintView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx (resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "点击前去填写我的配置"
            ObnotroUIUtil.hide(this)
        }
        // The height range is read from the screen size once, when the view is built, and takes
        // effect through the match-constraint min/max values.
        systemRequireInfoView = SkuSystemConfigRequiresInfoView(constraintLayout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                matchConstraintMaxHeight = sysInfoAreaMaxHeightPx
                matchConstraintMinHeight = sysInfoAreaMinHeightPx
            }
        }
        // These lists are filled before any call to setHasMyHardwareInfo(), which relies on them
        // to toggle visibility.
        myHardwareInfoViews.add(hardwareRatingView)
        myHardwareInfoViews.add(cpuKeyView)
        myHardwareInfoViews.add(cpuValueView)
        myHardwareInfoViews.add(gpuKeyView)
        myHardwareInfoViews.add(gpuValueView)
        myHardwareInfoViews.add(memoryKeyView)
        myHardwareInfoViews.add(memoryValueView)
        myHardwareInfoViews.add(vsResultView)

        myHardwareEmptyViews.add(modifyMyHardwareHintView)

        // The views have to be children before clone(), because the ConstraintSet copies and
        // applies constraints only for views that are already in the layout.
        constraintLayout.addAll(
            titleView,
            hardwareRatingView,
            closeBtn,
            cpuKeyView,
            cpuValueView,
            gpuKeyView,
            gpuValueView,
            memoryKeyView,
            memoryValueView,
            vsResultView,
            modifyMyHardwareView,
            modifyMyHardwareHintView,
            systemRequireInfoView
        )
        // These base constraints give the has-config arrangement; setHasMyHardwareInfo() later
        // rewrites the button's anchors and the requirements area's top anchor for each state.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.top_to_top_of_parent(titleView)
        constraintSet.start_to_start_of_parent(titleView, marginPX = 15.dp.toInt())
        // The rating label sits to the right of the title and is centred on it vertically, so the
        // title and rating read as a single heading.
        constraintSet.start_to_end_of(hardwareRatingView, titleView)
        constraintSet.center_vertical_of(hardwareRatingView, titleView)
        constraintSet.top_to_top_of_parent(closeBtn)
        constraintSet.end_to_end_of_parent(closeBtn)

        // Each key sits below the previous row and 15dp from the start, and its value spans from
        // the key's end to 10dp from the parent's end.
        constraintSet.top_to_bottom_of(cpuKeyView, titleView, marginPX = 5.dp.toInt())
        constraintSet.start_to_start_of_parent(cpuKeyView, marginPX = 15.dp.toInt())
        constraintSet.start_to_end_of(cpuValueView, cpuKeyView)
        constraintSet.end_to_end_of_parent(cpuValueView, marginPX = 10.dp.toInt())
        constraintSet.center_vertical_of(cpuValueView, cpuKeyView)

        constraintSet.top_to_bottom_of(gpuKeyView, cpuKeyView, marginPX = 10.dp.toInt())
        constraintSet.start_to_start_of_parent(gpuKeyView, marginPX = 15.dp.toInt())
        constraintSet.start_to_end_of(gpuValueView, gpuKeyView)
        constraintSet.end_to_end_of_parent(gpuValueView, marginPX = 10.dp.toInt())
        constraintSet.center_vertical_of(gpuValueView, gpuKeyView)

        constraintSet.top_to_bottom_of(memoryKeyView, gpuKeyView, marginPX = 10.dp.toInt())
        constraintSet.start_to_start_of_parent(memoryKeyView, marginPX = 15.dp.toInt())
        constraintSet.start_to_end_of(memoryValueView, memoryKeyView)
        constraintSet.end_to_end_of_parent(memoryValueView, marginPX = 10.dp.toInt())
        constraintSet.center_vertical_of(memoryValueView, memoryKeyView)

        // vsResultView is centred vertically on the modify button and ends 10dp before the
        // button's start, so its width shrinks as the button text gets longer.
        constraintSet.center_vertical_of(vsResultView, modifyMyHardwareView)
        constraintSet.start_to_start_of_parent(vsResultView, marginPX = 15.dp.toInt())
        constraintSet.end_to_start_of(vsResultView, modifyMyHardwareView, 10.dp.toInt())

        constraintSet.top_to_bottom_of(modifyMyHardwareView, memoryKeyView, marginPX = 5.dp.toInt())
        constraintSet.end_to_end_of_parent(modifyMyHardwareView, marginPX = 15.dp.toInt())

        // The hint sits 5dp under the button and is centred horizontally on it, so it follows the
        // button when the empty state centres it.
        constraintSet.top_to_bottom_of(modifyMyHardwareHintView, modifyMyHardwareView, marginPX = 5.dp.toInt())
        constraintSet.center_horizontal_of(modifyMyHardwareHintView, modifyMyHardwareView)

        // The requirements area sits 10dp under the button and stretches across the full width;
        // its height stays within the range set above.
        constraintSet.top_to_bottom_of(systemRequireInfoView, modifyMyHardwareView, marginPX = 10.dp.toInt())
        constraintSet.fill_horizontal_of_parent(systemRequireInfoView)
        constraintSet.applyTo(constraintLayout)
        return constraintLayout
    }

}
