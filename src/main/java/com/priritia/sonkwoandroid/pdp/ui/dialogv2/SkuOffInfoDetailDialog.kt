/*
 * Builds a bottom-sheet dialog that lists the price-off details of a SKU and shows it on demand.
 * The constructor builds the content view once: a title row with a close button over a
 * height-capped scrolling vertical container. It then sets up a BottomUIDialog around that view.
 * Each show call empties the container, adds one section view for each part present in the
 * SkuOffInfoUIData in a fixed order, and shows the dialog through the given FragmentManager. On
 * dismiss, any coupon section views still in the container have their coupon item display cleared.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialogv2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuOffInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.kitv2.SkuOffInfoCurrentCouponView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.SkuOffInfoMoreOffView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.SkuOffInfoPieceTargetCouponView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.SkuPriceOffDetailCombLineShowView

class SkuOffInfoDetailDialog(
    private val ctx: Context
) {
    /**
     * Joins the callbacks of the three section views that take one, so a single caller object
     * passed to show can serve all of them.
     */
    interface Callback :
        SkuOffInfoCurrentCouponView.Callback,
        SkuOffInfoPieceTargetCouponView.Callback,
        SkuOffInfoMoreOffView.Callback

    /**
     * Reads return dialogParams.copy(), so edits to the returned object take effect only once it
     * is assigned back; the setter passes it to update on the dialog's live params.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(newConfig) {
            dialogParams.update(newConfig)
        }

    /**
     * Holds the same object as dialog.params, so fields set on it in init configure the dialog
     * itself.
     */
    private val dialogParams: UiDialogParams

    private val dialog: BottomUIDialog

    /**
     * Assigned inside fabricateContentView, which init calls first, so they are set before any
     * public method can run.
     */
    private lateinit var titleView           : TextView
    private lateinit var closeBtn            : View

    private lateinit var offDetailScroller   : ViewGroup
    private lateinit var offDetailContainer  : ViewGroup

    init {
        // The content view has to exist before the dialog, because the BottomUIDialog constructor
        // takes it.
        val contentView     = fabricateContentView()
        val dialog          = BottomUIDialog(contentView)
        val params          = dialog.params

        params.cancelable = true
        params.cancelableOutside = true
        params.matchWidth = true
        // Rounds the top two corners by 10dp and keeps the bottom square, the same shape as the
        // title background.
        params.backgroundDrawable = buildShapeRect(
            solidColorId = R.color.bsc_color_white, cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
        )
        params.dialogListener = object : UiDialogListener {
            override fun onDialogDismiss(dialog: IUIDialog) {
                // Returns early if the container was never assigned, since reading an unset
                // lateinit throws.
                if(!this@SkuOffInfoDetailDialog::offDetailContainer.isInitialized) {
                    return
                }

                // Only the two coupon view types get cleared; the price detail and more-offers
                // views are left as they are until the next show removes them.
                offDetailContainer.children.forEach { v ->
                    when(v) {
                        is SkuOffInfoCurrentCouponView    -> v.clearCouponItemShow()
                        is SkuOffInfoPieceTargetCouponView  -> v.clearCouponItemShow()
                    }
                }
            }

            override fun onDialogShow(dialog: IUIDialog) {
            }
        }

        this.dialog = dialog
        this.dialogParams = params
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(
        data: SkuOffInfoUIData,
        callback: Callback,
        fragmentManager: FragmentManager
    ) {
        // Drops the sections from the previous show so repeated calls do not stack views.
        offDetailContainer.removeAllViews()

        // 计价明细
        if (data.hasPriceOffDetailShow) {
            // Sections are added in this order: price detail, current coupon, tiered coupon, more
            // offers. Each is added only if its flag or field is set, so with none the sheet shows
            // just the title row.
            val calcView = SkuPriceOffDetailCombLineShowView(ctx).apply {
                inflate(data)
            }
            offDetailContainer.addView(calcView, LinearParams(true))
        }

        // 当前优惠券信息
        if (data.currentCoupon != null) {
            val currentCouponView = SkuOffInfoCurrentCouponView(ctx).apply {
                inflate(data.currentCoupon, callback)
            }
            offDetailContainer.addView(currentCouponView, LinearParams(true))
        }

        // 梯度优惠券信息
        if (data.pieceTargetCoupon != null) {
            val pieceTargetCouponView = SkuOffInfoPieceTargetCouponView(ctx).apply {
                inflate(
                    coupon = data.pieceTargetCoupon,
                    continueAmount = data.pieceCouponContinueAmount?.toPlainString(),
                    callback = callback
                )
            }
            offDetailContainer.addView(pieceTargetCouponView, LinearParams(true))
        }

        // 更多优惠
        if (data.hasMoreOffInfoShow) {
            val moreView = SkuOffInfoMoreOffView(ctx).apply {
                inflate(data, callback)
            }
            offDetailContainer.addView(moreView, LinearParams(true))
        }

        // TAG is the fragment tag for the dialog shown through fragmentManager.
        dialog.show(fragmentManager, TAG)
    }

    private fun fabricateDLCItem() = SimplePLPItemView(ctx).apply {
        id = View.generateViewId()
    }

    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)

            /**
             * 标题
             */
            titleView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                // Full width and 44dp high, the same height as the close button that sits over its
                // right end.
                layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())

                text = "优惠明细"

                gravity = Gravity.CENTER
                includeFontPadding = false

                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()

                textLinesLimit(1)

                // This later gravity replaces the centered one set above, so the title text is
                // left-aligned and vertically centered.
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                updatePaddings(15.dp.toInt())
                background = buildShapeRect(solidColorId = R.color.color_F7F7F7, cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f))
            }

            /**
             * 关闭
             */
            closeBtn = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())

                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))

                // Uses the dialog property, which is assigned later in init; a click can only come
                // once the dialog is showing.
                setOnClickListener {
                    dialog.dismiss()
                }
            }

            /**
             * 优惠详情
             */
            offDetailScroller = ScrollView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true).apply {
                    // Caps the scroller height so long content scrolls inside the sheet instead of
                    // stretching it.
                    matchConstraintMaxHeight = getAreaMaxHeightPx()
                }

                isVerticalScrollBarEnabled = false
            }
            offDetailContainer = LinearLayout(ctx).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = viewGroupParams(true)
            }
            // The ScrollView holds this single LinearLayout, and show adds its sections there.
            offDetailScroller.addView(offDetailContainer)

            addAll(titleView, closeBtn, offDetailScroller)

            // clone reads the views already added, so it has to follow addAll.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.top_to_top_of_parent(titleView)
            constraintSet.fill_horizontal_of_parent(titleView)
            constraintSet.top_to_top_of_parent(closeBtn)
            constraintSet.end_to_end_of_parent(closeBtn)
            // The scroller goes below the title with 15dp side margins. The close button only
            // shares the title's top and the parent's end, so it overlaps the title's right end.
            constraintSet.top_to_bottom_of(offDetailScroller, titleView)
            constraintSet.fill_horizontal_of_parent(offDetailScroller, 15.dp.toInt())
            constraintSet.applyTo(this)
        }
    }

    /**
     * Uses 80% of the screen height, so 2000 px gives 1600. A null or non-positive height falls
     * back to 500dp.
     */
    private fun getAreaMaxHeightPx(): Int = (appScreenHeightPx
        ?.takeIf { it > 0 }
        ?.let { h -> 0.8f * h }
        ?: 500.dp
    ).toInt()

    companion object {
        // Fixed tag string, created lazily on first use in show.
        private val TAG by lazy { "SkuOffInfoDetailDialog" }
    }
}
