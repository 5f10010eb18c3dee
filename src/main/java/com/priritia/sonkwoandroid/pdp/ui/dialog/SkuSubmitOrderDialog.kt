/*
 * Builds and shows a bottom sheet for confirming an order of one SKU. It stacks a title row, a
 * close button, a SKU info card, an optional contents card and a price/submit button in a
 * ConstraintLayout. The content view is built once in init, before the dialog params are set.
 * show() must then be called to bind the SKU data and callback, choose whether the contents card
 * is visible, and present the sheet. Count changes reported by the info card call
 * refreshTotalAmountShow, which redraws the submit button from the stored skuData. Dismissals and
 * submit clicks are reported to the outer callback, and both are skipped while skuData is still
 * null.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.content.Context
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
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bottom.PDPBottomPriceView
import com.priritia.sonkwoandroid.pdp.ui.kit.SelectSkuCountView

class SkuSubmitOrderDialog(private val ctx: Context) {
    companion object {
        private val TAG: String by lazy { "SkuSubmitOrderDialog" }

        /**
         * Bottom padding of the root layout, computed once from 10 dp on first access.
         */
        private val BOTTOM_SPACE: Int by lazy { 10.dp.toInt() }
    }

    /**
     * Extends the count view's callback so count-limit tips from the info card can be forwarded
     * through the same delegate.
     */
    interface Callback : SelectSkuCountView.Callback {

        /**
         * Called from the dialog listener on every dismissal, including the one triggered by the
         * submit button, which dismisses before reporting its click.
         */
        fun onSubmitOrderDialogDismiss(skuData: PLPItemUIData)

        fun onSubmitOrderClicked(skuData: PLPItemUIData, view: View)

    }

    private val dialog: BottomUIDialog
    private val dialogParams: UiDialogParams

    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    private lateinit var submitOrderBtn: PDPBottomPriceView

    private lateinit var skuInfoCard: VirtualSkuSubmitOrderSkuInfoCard

    private lateinit var skuContainsCard: VirtualSkuSubmitOrderSkuContainsCard

    /**
     * Set by show() and null until then; every handler that needs it returns early while it is
     * null.
     */
    private var skuData: PLPItemUIData? = null

    /**
     * Replaced on each show(), so only the most recent caller receives events.
     */
    internal var outerDelegate: Callback? = null

    /**
     * Reading returns a copy, so changes to the returned object do not reach the dialog; assigning
     * applies the new values through update.
     */
    var dialogConfig: UiDialogParams
        get() {
            return dialogParams.copy()
        }
        set(value) {
            dialogParams.update(value)
        }

    init {
        // fabricateContentView must run here because it assigns the lateinit views; its click
        // listeners capture dialog but only read it when clicked, after init has finished.
        dialog = BottomUIDialog(fabricateContentView())

        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true

            this.matchWidth = true

            // Only the top corners are rounded, by 10 dp, since the sheet sits against the bottom
            // edge.
            backgroundDrawable = buildShapeRect(
                R.color.color_F5F5F5,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )

            dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {
                }

                override fun onDialogDismiss(dialog: IUIDialog) {
                    // A dismissal before any show() has no SKU to report, so nothing is sent.
                    val actualSkuData = skuData ?: return
                    outerDelegate?.onSubmitOrderDialogDismiss(actualSkuData)
                }
            }
        }
    }

    fun show(
        skuData: PLPItemUIData,
        basicInfoData: SkuBasicInfoUIData?,
        fragmentManager: FragmentManager,
        callback: Callback
    ) {
        this.skuData = skuData
        this.outerDelegate = callback

        // The info card is re-inflated on every show with the fragment manager passed in here, and
        // each count result recalculates the displayed total.
        skuInfoCard.inflate(skuData, object : VirtualSkuSubmitOrderSkuInfoCard.Callback {

            override fun getFragmentManagerIns(): FragmentManager {
                return fragmentManager
            }

            override fun onCountResult(countValue: Int) {
                refreshTotalAmountShow()
            }

            override fun onCountLimitedTip(
                minSelectCountLimited: Boolean,
                maxSelectCountLimited: Boolean,
                maxInventoryCountLimited: Boolean,
                maxPurchasableCountLimited: Boolean
            ) {
                outerDelegate?.onCountLimitedTip(
                    minSelectCountLimited,
                    maxSelectCountLimited,
                    maxInventoryCountLimited,
                    maxPurchasableCountLimited
                )
            }
        })
        // 只有当 basicInfoData 非空且 shouldShowSkuContains 为真时才会显示skuContainsCard
        basicInfoData?.takeIf { it.shouldShowSkuContains }?.let {
            ObnotroUIUtil.visible(skuContainsCard)
            skuContainsCard.inflate(it)
            // The total is refreshed after the contents card is filled and before the sheet is
            // shown.
            refreshTotalAmountShow()
            dialog.show(fragmentManager, TAG)
        } ?: kotlin.run {
            // Without basic info, or when its contents should not be shown, the card is hidden
            // again in case an earlier show made it visible.
            ObnotroUIUtil.hide(skuContainsCard)
            refreshTotalAmountShow()
            dialog.show(fragmentManager, TAG)
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Internal so other code in the module can request a redraw; it does nothing until show() has
     * stored skuData.
     */
    internal fun refreshTotalAmountShow() {
        val actualSkuData = skuData ?: return
        submitOrderBtn.displayInVirtualSkuSubmitOrderDialog(actualSkuData)
    }

    /**
     * Views are created in code with generated ids, added to the layout, and then positioned by a
     * ConstraintSet cloned from that layout.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)
        layout.updatePaddings(bottom = BOTTOM_SPACE)

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())

            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "订单确认"

            gravity = Gravity.CENTER
        }

        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            // A 44 dp square, the same height as the title row, so the icon lines up with the
            // title.
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())

            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))

            setOnClickListener {
                dialog.dismiss()
            }
        }

        skuInfoCard = VirtualSkuSubmitOrderSkuInfoCard(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        skuContainsCard = VirtualSkuSubmitOrderSkuContainsCard(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            // Hidden by default; show() sets its visibility each time.
            ObnotroUIUtil.hide(this)
        }

        submitOrderBtn = PDPBottomPriceView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt())

            setOnClickListener {
                // The sheet closes first, so the dismiss listener reports
                // onSubmitOrderDialogDismiss as well as this click callback.
                dialog.dismiss()
                val actualSkuData = skuData ?: return@setOnClickListener
                outerDelegate?.onSubmitOrderClicked(actualSkuData, it)
            }
        }

        // Children must be added before clone(layout), because the ConstraintSet only copies
        // constraints for views already in the layout.
        layout.addAll(titleView, closeBtn, skuInfoCard, skuContainsCard, submitOrderBtn)

        ConstraintSet().apply {
            clone(layout)

            // The title and close button are both pinned to the top, and the title spans the full
            // width, so the close button sits over its right end.
            top_to_top_of_parent(titleView)
            fill_horizontal_of_parent(titleView)

            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)

            // The vertical order is title, then info card, then the contents card 10 dp lower,
            // then the submit button 15 dp below that, with each card and the button inset 10 dp
            // on both sides.
            top_to_bottom_of(skuInfoCard, titleView)
            fill_horizontal_of_parent(skuInfoCard, 10.dp.toInt())

            top_to_bottom_of(skuContainsCard, skuInfoCard, 10.dp.toInt())
            fill_horizontal_of_parent(skuContainsCard, 10.dp.toInt())

            top_to_bottom_of(submitOrderBtn, skuContainsCard, 15.dp.toInt())
            fill_horizontal_of_parent(submitOrderBtn, 10.dp.toInt())

            applyTo(layout)
        }

        return layout
    }
}
