/*
 * Builds a centred marketing popup in code: a tappable image sized to the item's aspect ratio,
 * with a close button below it, hosted in a CenterUIDialog. The content view is built while the
 * dialog property initialises, so the lateinit views are set before show can use them. show stores
 * the item and callback, sizes the image box, loads the image and then shows the dialog. Tapping
 * the image dismisses the dialog and reports the item, and the dismiss listener reports
 * onCloseClicked on dismissal, so an image tap can produce both callbacks.
 */
package com.priritia.sonkwoandroid.home.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.home.uidata.MarketingPopupItem

class MarketingPopupDialog(private val ctx: Context) {

    companion object {
        private val TAG by lazy { "MarketingPopupDialog" }
    }

    /**
     * fabricateContentView runs here, inside the property initialiser, and assigns imgWrapperView,
     * imageShowView and closeBtn as a side effect.
     */
    private val dialog: CenterUIDialog = CenterUIDialog(fabricateContentView()).apply {
        params.also {
            it.cancelable = true
            // Back press can close the popup, but a tap outside it cannot.
            it.cancelableOutside = false
            it.dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {}
                override fun onDialogDismiss(dialog: IUIDialog) {
                    // outerDelegate stays null until show is called, so a dismissal before that
                    // reports nothing.
                    outerDelegate?.onCloseClicked()
                }
            }
        }
    }

    private var popupData: MarketingPopupItem? = null
    private var outerDelegate: Callback? = null
    private lateinit var imgWrapperView: AspectRatioLayout
    private lateinit var closeBtn: View

    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(widthPX = 270.dp.toInt())

        imgWrapperView = AspectRatioLayout(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // The packed chain keeps the image and close button together as one block instead
                // of spreading them over the layout's height.
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
            }
            setOnClickListener {
                dialog.dismiss()
                // The item is only reported if show has stored one.
                popupData?.also {
                    outerDelegate?.onPopupClicked(it)
                }
            }
        }

        imageShowView = AppCompatImageView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The image stays empty until show loads data.imageUrl.
            setImageDrawable(null)
        }

        closeBtn = AppCompatImageView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 50.dp.toInt(), heightPX = 50.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                resources.getCompatDrawable(R.drawable.ic_negative_circle_hollow_40)
            )
            setOnClickListener {
                dialog.dismiss()
            }
        }

        imgWrapperView.addView(imageShowView)
        layout.addAll(
            imgWrapperView,
            closeBtn,
        )

        // Image on top, close button below it, both centred horizontally.
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)

        constraintSet.top_to_top_of_parent(imgWrapperView)
        constraintSet.bottom_to_top_of(imgWrapperView, closeBtn)
        constraintSet.fill_horizontal_of_parent(imgWrapperView)

        // This leaves a 30dp gap between the bottom of the image and the close button.
        constraintSet.top_to_bottom_of(closeBtn, imgWrapperView, 30.dp.toInt())
        constraintSet.bottom_to_bottom_of_parent(closeBtn)
        constraintSet.center_horizontal_of_parent(closeBtn)
        constraintSet.applyTo(layout)

        return layout
    }

    private fun getAreaMaxHeightPx(): Int {
        // For example, a 2000px screen caps the image at 1500px. If the computed height is not
        // positive, the cap falls back to 500dp.
        return (appScreenHeightPx * .75f).toInt().takeIf { it > 0 } ?: 500.dp.toInt()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(data: MarketingPopupItem, fragmentManager: FragmentManager, callback: Callback) {
        popupData = data
        outerDelegate = callback

        // For example, 600×800 gives 0.75. A zero or negative dimension falls back to a square
        // ratio of 1. Converting the height to Float keeps the division fractional.
        val ratio = if (data.imageWidth > 0 && data.imageHeight > 0) {
             data.imageWidth / data.imageHeight.toFloat()
        } else 1f

        imgWrapperView.setAspectRatio(ratio, getAreaMaxHeightPx())

        imageShowView.displayImage(data.imageUrl)

        // TAG is passed as the tag the dialog is shown under.
        dialog.show(fragmentManager, TAG)
    }

    /**
     * Assigned in fabricateContentView during construction, even though it is declared below show.
     */
    private lateinit var imageShowView: ImageView


    /**
     * Receives an image tap with the stored item, and onCloseClicked from the dialog's dismiss
     * listener.
     */
    interface Callback {
        fun onPopupClicked(item: MarketingPopupItem)
        fun onCloseClicked()
    }
}
