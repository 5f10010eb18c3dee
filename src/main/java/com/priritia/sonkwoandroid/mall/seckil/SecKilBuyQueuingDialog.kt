/*
 * Shows a centered dialog that tells the user an order is being processed and not to leave the
 * page. The content view is built once in init, which also fills the lateinit image and text
 * views; show then refreshes the image and text and displays the dialog with the shared params.
 * dialogConfig hands out copies of those params and writes changes back in place, and the dialog
 * closes only through dismiss or by setting isShowing to false.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

/**
 * @ctx
 *      调用时的上下文
 * */
class SecKilBuyQueuingDialog(private val ctx: Context) {

    private val dialogParams: UiDialogParams
    private val dialog: CenterUIDialog

    var dialogConfig: UiDialogParams

        get() {
            // Returns a copy, so callers can edit the result without changing the dialog until
            // they assign it back.
            return dialogParams.copy()
        }

        set(value) {
            // Updates the shared object in place instead of replacing it, so dialogParams and
            // dialog.params stay the same instance.
            dialogParams.update(value)
        }

    init {
        // fabricateContentView runs here, before any show, so the lateinit tipImgView and descView
        // are set by the time show uses them.
        this.dialog = CenterUIDialog(fabricateContentView()).apply {
            params.apply {
                // Back press and outside touches cannot close it; the dialog stays until code
                // dismisses it.
                cancelable = false
                cancelableOutside = false
                backgroundDrawable = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 10.dp)
            }
        }
        this.dialogParams = this.dialog.params
    }

    var isShowing: Boolean
        get() = dialog.isShowing()
        set(value) {
            // Only false has an effect; assigning true does not show the dialog, show must be used
            // for that.
            if (!value) {
                dialog.dismiss()
            }
        }

    fun show(desc: String? = null, fragmentManager: FragmentManager) {
        tipImgView.displayImage(resId = R.mipmap.ic_sec_kil_buy_queuing)
        // A null desc falls back to the default processing message.
        descView.text = desc ?: "订单处理中...请勿退出当前页面..."
        dialog.apply {
            // Reapplies the shared params so changes made through dialogConfig take effect before
            // showing.
            params = dialogParams
            show(fragmentManager, TAG)
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    private lateinit var tipImgView: ImageView
    private lateinit var descView: TextView

    /**
     * Stacks a 44dp gradient header at the top, a 160dp image 5dp below the top edge, and the text
     * 15dp under the image with a 40dp margin to the bottom.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)

        // 顶部渐变背景
        val headerBg = FrameLayout(ctx).apply {
            // Generated ids let the ConstraintSet below refer to each child.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            buildShapeRectGradient(
                R.color.color_FFECE0,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0F, 0F)
            )?.let { background = it }
        }

        tipImgView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 160.dp.toInt(), heightPX = 160.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }

        descView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""

            // Overrides the START set above, so the text ends up centered.
            gravity = Gravity.CENTER
        }

        layout.addAll(headerBg, tipImgView, descView)

        ConstraintSet().apply {
            // Cloning must follow addAll so the set holds entries for all three children.
            clone(layout)
            top_to_top_of_parent(headerBg)
            fill_horizontal_of_parent(headerBg)

            top_to_top_of_parent(tipImgView, 5.dp.toInt())
            center_horizontal_of_parent(tipImgView)

            top_to_bottom_of(descView, tipImgView, 15.dp.toInt())
            bottom_to_bottom_of_parent(descView, 40.dp.toInt())
            center_horizontal_of_parent(descView)
            applyTo(layout)
        }
        return layout
    }

    companion object {
        private val TAG: String by lazy { "SecKilBuyQueuingDialog" }
    }
}
