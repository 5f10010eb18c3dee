/*
 * Builds and shows a centered dialog that lists coupons in a height-capped scroll area under a
 * title image chosen by scenario. The content view is built once while the instance is
 * constructed, and that build fills the lateinit view fields. The listener set on the dialog's
 * params clears each coupon item's valid-time display on dismiss, then notifies the callback. show
 * stores the callback and the two scenario flags, rebuilds the coupon list, and returns without
 * showing when neither flag is set. The close button, the action button and an item's use action
 * all dismiss the dialog, and the last two also report the stored flags to the callback.
 */
package com.priritia.sonkwoandroid.coupon.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.coupon.kit.CouponItemShowView

class CouponPushTipDialog(private val ctx: Context) {
    companion object {
        private val TAG by lazy { "CouponPushTipDialog" }
    }
    /**
     * The content view is built during property initialization, before the later fields'
     * declarations run. This works only because the lateinit view fields have no initializer that
     * could overwrite what fabricateContentView assigns.
     */
    private val dialog = CenterUIDialog(fabricateContentView())

    /**
     * apply returns its receiver, so dialogParams is the dialog's own params object, not a
     * separate instance.
     */
    private val dialogParams = dialog.params.apply {
        // 页面逻辑
        cancelable = true
        cancelableOutside = false

        // 视觉效果
        backgroundDrawable =
            buildShapeRectGradient(
                colorsIdArray =
                intArrayOf(
                    R.color.color_E9E5F4,
                    R.color.color_FDE4D9,
                    R.color.color_FCD9E1
                ),
                orientation = GradientDrawable.Orientation.TL_BR,
                cornersRadiusPx = 20.dp
            )

        // 回调监听
        dialogListener = object : UiDialogListener {

            override fun onDialogShow(dialog: IUIDialog) {

            }

            // Items are cleared before the delegate is told, and outerDelegate may still be null
            // if show was never called.
            override fun onDialogDismiss(dialog: IUIDialog) {
                couponViews.forEach {
                    it.tryClearValidTimeShow()
                }
                outerDelegate?.onCouponPushTipDialogDismissed()
            }
        }
    }

    /**
     * Tracks every item view made by fabricateCouponItemView so dismissal can reach them. show
     * clears it together with couponContainer so the two stay in step.
     */
    private val couponViews by lazy { mutableListOf<CouponItemShowView>() }

    private lateinit var titleIconView: ImageView
    private lateinit var closeBtn: View
    private lateinit var couponContainer: ViewGroup
    private lateinit var couponScroller: ViewGroup
    private lateinit var actionBtn: TextView

    /**
     * The getter returns the result of copy() rather than the live params. To change the dialog,
     * assign a value back, which merges it into the live object through update.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(params) {
            dialogParams.update(params)
        }

    private var outerDelegate: Callback? = null

    /**
     * Used as the scroller's matchConstraintMaxHeight, so a list taller than 200dp scrolls instead
     * of growing the dialog.
     */
    private val areaMaxHeightPx: Int
        get() = 200.dp.toInt()

    /**
     * Set by each show call and passed back unchanged to the action-button and item-use callbacks.
     */
    private var scenesCouponWillExpired: Boolean = false
    private var scenesNewCouponArrival: Boolean = false

    /**
     * 弹窗内容View逻辑
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(widthPX = 305.dp.toInt())

        // A fixed 150x100dp image pinned to the top-end corner. It is the first child passed to
        // addAll, ahead of the views meant to sit over it.
        val bgView = AppCompatImageView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 150.dp.toInt(), heightPX = 100.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.bg_coupon_push_tip))
        }

        this@CouponPushTipDialog.titleIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 53.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_START
            // Left empty here; show picks the title image from the scenario flags.
            setImageDrawable(null)
        }

        this@CouponPushTipDialog.closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                this@CouponPushTipDialog.dialog.dismiss()
            }
        }

        // A ScrollView accepts only one direct child, so coupon items go into couponContainer,
        // which is the scroller's single child.
        this@CouponPushTipDialog.couponScroller = ScrollView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                matchConstraintMaxHeight = this@CouponPushTipDialog.areaMaxHeightPx
            }
            isVerticalScrollBarEnabled = false
        }

        this@CouponPushTipDialog.couponContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = viewGroupParams(true)
        }

        this@CouponPushTipDialog.actionBtn = AppCompatTextView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 164.dp.toInt(), heightPX = 44.dp.toInt())

            includeFontPadding = false
            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "立即查看"

            background = buildShapeRectGradient(
                startColorId = R.color.color_FF3E3D,
                endColorId = R.color.color_FF903C,
                cornersRadiusPx = 90.dp
            )

            // Dismisses first, then reports which scenario the dialog was opened for.
            setOnClickListener {
                this@CouponPushTipDialog.dialog.dismiss()
                outerDelegate?.couponPushTipActionBtnClicked(scenesCouponWillExpired, scenesNewCouponArrival)
            }
        }

        couponScroller.addView(couponContainer)
        layout.addAll(bgView, titleIconView, closeBtn, couponScroller, actionBtn)

        // clone reads the children already in the layout, so the constraints are set only after
        // addAll. Each child needs the generated id given above.
        val set = ConstraintSet()
        set.clone(layout)
        set.top_to_top_of_parent(bgView)
        set.end_to_end_of_parent(bgView)

        set.top_to_top_of_parent(titleIconView, 15.dp.toInt())
        set.fill_horizontal_of_parent(titleIconView, 15.dp.toInt())

        set.top_to_top_of_parent(closeBtn)
        set.end_to_end_of_parent(closeBtn)

        // The scroller sits 5dp below the title and 15dp above the action button, and its height
        // is bounded by areaMaxHeightPx.
        set.top_to_bottom_of(couponScroller, titleIconView, 5.dp.toInt())
        set.bottom_to_top_of(couponScroller, actionBtn, 15.dp.toInt())
        set.fill_horizontal_of_parent(couponScroller, 15.dp.toInt())

        set.bottom_to_bottom_of_parent(actionBtn, 15.dp.toInt())
        set.fill_horizontal_of_parent(actionBtn)
        set.applyTo(layout)

        return layout
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * couponWillExpiredTip = false & newCouponArrivalTip = false 时不展示弹窗
     */
    fun show(
        couponWillExpiredTip: Boolean = false,
        newCouponArrivalTip: Boolean = false,
        couponList: List<CouponSkuCalculator.OptimalCoupon>,
        callback: Callback,
        fragmentManager: FragmentManager
    ) {
        // The callback and flags are stored and the old items removed before the flag check. A
        // call such as show(false, false, ...) therefore still empties the list and replaces the
        // callback, but returns at the else branch without showing anything.
        this.outerDelegate = callback
        this.scenesCouponWillExpired = couponWillExpiredTip
        this.scenesNewCouponArrival = newCouponArrivalTip

        couponContainer.removeAllViews()
        couponViews.clear()

        // New arrival takes precedence, so show(true, true, ...) uses the new-arrival image while
        // both flags stay true for the callbacks.
        if (newCouponArrivalTip) {
            titleIconView.setImageDrawable(ctx.resources.getCompatDrawable(R.drawable.ic_coupon_push_new_arrival))
        } else if (couponWillExpiredTip) {
            titleIconView.setImageDrawable(ctx.resources.getCompatDrawable(R.drawable.ic_coupon_push_will_expired))
        } else {
            return
        }

        // An empty couponList still shows the dialog, with an empty scroll area.
        couponList.forEachIndexed { index, coupon ->
            val couponItemView = fabricateCouponItemView(coupon)
            couponContainer.addView(
                couponItemView,
                LinearParams(true).apply {
                    // Spacing goes only between items: with three coupons the top margins are 0,
                    // 10dp and 10dp.
                    topMargin = if (index > 0) {
                        10.dp.toInt()
                    } else {
                        0
                    }
                }
            )
        }

        dialog.show(fragmentManager, TAG)
    }

    private fun fabricateCouponItemView(coupon: CouponSkuCalculator.OptimalCoupon): CouponItemShowView {
        // Each view is registered in couponViews before it is inflated, so it is cleared on
        // dismiss even if it was never added to the container.
        val couponItemView = CouponItemShowView(ctx, true)

        couponItemView.id = View.generateViewId()
        this.couponViews.add(couponItemView)

        couponItemView.inflate(
            coupon,
            showDecipheredConditionNumInsteadOfCheckedSkuNum = false,
            callback = object : CouponItemShowView.Callback {
                // Resolved from the current delegate on every access rather than captured once,
                // and null before show has stored a callback.
                override val lifecycleOwnerIns: LifecycleOwner? get() {
                    return this@CouponPushTipDialog.outerDelegate?.getLifecycleOwnerIns()
                }

                override fun onCouponItemToUseClicked(coupon: CouponSkuCalculator.OptimalCoupon, view: View) {
                    dialog.dismiss()
                    // Dismisses first, then reports the chosen coupon with the scenario flags
                    // stored by show.
                    outerDelegate?.onCouponPushTipItemToUseClicked(coupon, scenesCouponWillExpired, scenesNewCouponArrival)
                }
            }
        )

        return couponItemView
    }

    /**
     * Implemented by the host. It receives click results and the dismissal notice, and it supplies
     * the lifecycle owner that the coupon items request through their own callback.
     */
    interface Callback {
        fun onCouponPushTipItemToUseClicked(
            coupon: CouponSkuCalculator.OptimalCoupon,
            couponWillExpired: Boolean,
            newCouponArrival: Boolean
        )

        fun couponPushTipActionBtnClicked(couponWillExpired: Boolean, newCouponArrival: Boolean)

        fun onCouponPushTipDialogDismissed()

        fun getLifecycleOwnerIns(): LifecycleOwner?
    }
}
