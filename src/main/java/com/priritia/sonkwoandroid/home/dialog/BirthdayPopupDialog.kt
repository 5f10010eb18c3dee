/*
 * Builds and shows a centered birthday popup: a tappable image of fixed width with a round close
 * button below it. The dialog and its views are created once, in the constructor; each show call
 * then fills in the data, callback, image ratio and image URL before displaying the dialog. Both a
 * tap on the image and a tap on the close button dismiss the dialog, and a tap on the image also
 * passes the current item to the callback.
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
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R
import com.priritia.sonkwoandroid.home.uidata.BirthdayPopupItem

class BirthdayPopupDialog(
    private val ctx: Context
) {
    interface Callback {
        fun onCloseClicked()
        fun onPopupClicked(item: BirthdayPopupItem)
    }

    companion object {
        private val TAG by lazy {
            "BirthdayPopupDialog"
        }
    }

    /**
     * This initializer runs fabricateContentView, which assigns the lateinit views, so those views
     * are ready before show can be called. The click lambdas read dialog only when they run, which
     * is after this property is set.
     */
    private val dialog = CenterUIDialog(fabricateContentView()).apply {
        params.apply {
            isCancelable = true
            cancelableOutside = false
            dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {
                    // only noop
                }

                // Both click handlers call dialog.dismiss(). If the dialog reports each dismiss
                // here, a tap on the image also produces onCloseClicked, before onPopupClicked
                // runs.
                override fun onDialogDismiss(dialog: IUIDialog) {
                    outerDelegate?.onCloseClicked()
                }
            }
        }
    }
    /**
     * This field is declared after dialog, so its null initializer runs after the content view is
     * built. Nothing reads it before show assigns it.
     */
    private var outerDelegate: Callback? = null
    private var popupData: BirthdayPopupItem? = null

    private lateinit var imgWrapperView: AspectRatioLayout
    private lateinit var imageShowView: ImageView
    private lateinit var closeBtn: View

    /**
     * The maximum height is 75% of the screen height, for example 1500 px on a 2000 px screen. If
     * the result is zero or negative, 500dp is used instead.
     */
    private val areaMaxHeightPx: Int
        get() = (appScreenHeightPx * 0.75F).toInt().takeIf { it > 0 } ?: 500.dp.toInt()

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(
        data: BirthdayPopupItem,
        fragmentManager: FragmentManager,
        callback: Callback
    ) {
        this.popupData = data
        this.outerDelegate = callback

        // The ratio is width over height, so a 1080x1920 image gives 0.5625. If either dimension
        // is missing or not positive, the image area is square.
        val aspectRatio = if (data.imageWidth > 0 && data.imageHeight > 0) {
            data.imageWidth.toFloat() / data.imageHeight
        } else {
            1f
        }
        this.imgWrapperView.setAspectRatio(aspectRatio, areaMaxHeightPx)
        this.imageShowView.displayImage(data.imageUrl)

        // TAG is the fragment tag that the dialog is shown under.
        dialog.show(fragmentManager, TAG)
    }

    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        // The popup is 270dp wide, and the image area fills that width.
        layout.layoutParams = viewGroupParams(widthPX = 270.dp.toInt())

        imgWrapperView = AspectRatioLayout(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // The packed style is set on imgWrapperView, the head of the vertical chain, so
                // the image and the close button stay together as one group.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            setOnClickListener {
                dialog.dismiss()
                // popupData is null only if show has never run, and in that case no item is
                // reported.
                popupData?.let {
                    outerDelegate?.onPopupClicked(it)
                }
            }
        }

        imageShowView = AppCompatImageView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
        }

        closeBtn = AppCompatImageView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 50.dp.toInt(), heightPX = 50.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_circle_hollow_40))
            setOnClickListener {
                dialog.dismiss()
            }
        }

        // imageShowView sits inside the wrapper, so the wrapper's aspect ratio and maximum height
        // limit the image, and FIT_CENTER scales it without cropping.
        imgWrapperView.addView(imageShowView)
        layout.addAll(imgWrapperView, closeBtn)

        // Image on top, close button 30dp below it, packed as a vertical chain
        val set = ConstraintSet()
        // clone copies the current layout params of the children already added. It must run after
        // addAll, or the constraints would not apply to these views.
        set.clone(layout)
        set.top_to_top_of_parent(imgWrapperView)
        set.bottom_to_top_of(imgWrapperView, closeBtn)
        set.fill_horizontal_of_parent(imgWrapperView)

        set.top_to_bottom_of(closeBtn, imgWrapperView, 30.dp.toInt())
        set.bottom_to_bottom_of_parent(closeBtn)
        set.center_horizontal_of_parent(closeBtn)
        set.applyTo(layout)
        return layout
    }
}
