/*
 * Builds a bottom dialog that lists what a SKU combination contains: a centred title, a close
 * button at its end and a fixed-height scrolling text block. The init block builds the view tree
 * in code, wraps it in a BottomUIDialog and then sets that dialog's params to cancelable, full
 * width, with a white rounded background. The lateinit views are assigned while the content view
 * is built inside init, so they are ready before show() runs. show() writes the formatted text and
 * then shows the dialog; the close button and dismiss() both close the same dialog.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData

/**
 * 描述:商详sku组合包含内容弹窗
 */
class SkuContainsDialog(
    private val ctx: Context
) {
    companion object {
        /**
         * Passed as the fragment tag when the dialog is shown.
         */
        private val TAG by lazy { "SkuContainsDialog" }

        /**
         * desc:底边距离
         */
        private val BOTTOM_SPACE by lazy { 20.dp.toInt() }
    }

    /**
     * desc:弹窗配置项
     */
    private val dialogParams:UiDialogParams

    /**
     * desc:底部弹窗
     */
    private val dialog:BottomUIDialog

    /**
     * desc:标题
     */
    private lateinit var titleView:TextView

    /**
     * desc:关闭按钮
     */
    private lateinit var closeBtn:View

    /**
     * desc:弹窗内容文本显示
     */
    private lateinit var skuContainsScroller:ViewGroup
    /**
     * The only child of skuContainsScroller; it starts empty and show() replaces its text on every
     * call.
     */
    private lateinit var skuContainsView: TextView

    /**
     * desc:弹窗配置
     */
    var dialogConfig:UiDialogParams
        get() = dialogParams.copy()
        set(value) { dialogParams.update(value) }

    /**
     * The content view must be built first because BottomUIDialog takes it in its constructor. The
     * close button's listener refers to dialog, but it only runs on a later click, after dialog
     * has been assigned.
     */
    init {
        dialog = BottomUIDialog(fabricateContentView())
        // dialogParams is the dialog's own params object, because also returns its receiver
        // unchanged, so these settings and later writes through dialogConfig change that same
        // object.
        dialogParams = dialog.params.also { configs ->
            configs.apply {
                cancelable = true
                cancelableOutside = true
                isMatchWidth = true
                // The first two corners get a 10dp radius and the other two stay square.
                backgroundDrawable = buildShapeRect(
                    R.color.bsc_color_white,
                    cornersEachRadiusPx = floatArrayOf(10.dp,10.dp,0F,0F),
                )
            }
        }
    }

    /**
     * desc:显示
     */
    fun show(data:SkuBasicInfoUIData,fragmentManager: FragmentManager) {
        // The text is set before showing, so the dialog never appears with stale text from an
        // earlier call.
        skuContainsView.text = data.getSkuContainsFmtStrInDialog()
        dialog.show(fragmentManager, TAG)
    }

    /**
     * desc:关闭弹窗
     */
    fun dismiss() {
        dialog.dismiss()
    }

    private fun fabricateContentView():ConstraintLayout {
        val dialogContainer = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
            updatePaddings(
                bottom = BOTTOM_SPACE
            )
        }

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            // The 44dp height matches the close button, so centring the button on the title lines
            // their middles up.
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "包含"
            gravity = Gravity.CENTER
        }

        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                dialog.dismiss()
            }
        }

        skuContainsScroller = ScrollView(ctx).apply {
            id = View.generateViewId()
            // The fixed 130dp height means longer content scrolls inside this box instead of
            // growing the dialog.
            layoutParams = ConstraintParams(true, heightPX = 130.dp.toInt())
            background = bgWithCorner(R.color.color_F5F5F5,4.dp)
        }

        skuContainsView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            updatePaddings(
                horizontal = 10.dp.toInt(),
                vertical = 10.dp.toInt()
            )
            // This adds 10dp of extra space between lines and keeps the line height multiplier at
            // 1.0.
            setLineSpacing(10.dp, 1.0F)
        }
        skuContainsScroller.addView(skuContainsView)

        // The views must be added before the ConstraintSet below clones the container, or they
        // would have no constraints to edit.
        dialogContainer.addAll(titleView,closeBtn,skuContainsScroller)

        // The layout is anchored from the bottom up. The scroller sits on the container's bottom
        // edge, above the BOTTOM_SPACE padding, with 15dp side margins. The title sits 15dp above
        // the scroller and spans the full width, and the close button is pinned to the end and
        // centred on the title.
        ConstraintSet().apply {
            clone(dialogContainer)

            bottom_to_bottom_of_parent(skuContainsScroller)
            fill_horizontal_of_parent(skuContainsScroller,15.dp.toInt())

            bottom_to_top_of(titleView,skuContainsScroller,15.dp.toInt())
            fill_horizontal_of_parent(titleView)

            end_to_end_of_parent(closeBtn)
            center_vertical_of(closeBtn,titleView)

            // This writes the edited constraints back onto the children of the container.
            applyTo(dialogContainer)
        }

        return dialogContainer
    }
}
