/*
 * Builds and shows a centered sign-in success dialog that reports how many beans were added, with
 * one button that closes it. The content view is built in code as a ConstraintLayout when the
 * object is constructed, then wrapped in a CenterUIDialog whose params are configured once. show
 * applies those params, shows the dialog through the given FragmentManager, fills in the count
 * text and wires the button to dismiss. dialogConfig reads a copy of the params and writes into
 * the same params object, so changes take effect on the next show.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.content.Context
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
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.obnotro.library_common.R as CommonR

class SignInSuccessDialog (
    private val ctx: Context
        ) {
    /**
     * The dialog is built during construction, and fabricateContentView assigns obnotroBeansNum and
     * iKnow as it builds, so both lateinit fields are set before any call to show.
     */
    private val dialog = CenterUIDialog(fabricateContentView())

    private lateinit var obnotroBeansNum:TextView

    private lateinit var iKnow: TextView

    /**
     * apply returns the object it was called on, so dialogParams is the params instance the dialog
     * held at construction; dialog is declared above, so it already exists when this line runs.
     */
    private val dialogParams = dialog.params.apply {
        isCancelable = true
        isCancelableOutside = false
        backgroundDrawable = bgWithCorner(solidColorId = R.color.bsc_color_white, cornersRadiusPx = 10.dp)
    }

    fun show(addNum:String, fragmentManager: FragmentManager){
        // Assigning the held params back before each show makes the dialog use them, including any
        // values written through dialogConfig since construction.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
        // Blank input, including whitespace-only input, clears the count; otherwise a plus sign is
        // prefixed, so "5" is shown as "+5".
        if (addNum.isBlank()){
            obnotroBeansNum.text = ""
        }else{
            obnotroBeansNum.text = "+$addNum"
        }
        // Each call replaces the previous listener, so repeated shows leave only one dismiss
        // handler on the button.
        iKnow.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Reads return a copy, so editing the returned value does not change the dialog; writes go
     * through update on the shared params object.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) { dialogParams.update(value) }

    /**
     * Builds the views, assigns the two lateinit fields, and constrains everything inside a layout
     * with a fixed width of 218 dp.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(widthPX = 218.dp.toInt())
        val backgroundDrawable = layout.resources.getCompatDrawable(R.drawable.bg_sign_in_success_dialog)
        // Decorative frame that carries the dialog background; if the drawable resolves to null,
        // the frame keeps no background.
        val frameLayout = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            backgroundDrawable?.let { background = it }
        }
        val beanImageView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 64.dp.toInt(), heightPX = 64.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_obnotro_point_two_bean_192))
        }
        val titleTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_22))
            setTextColor(resources.getCompatColor(R.color.color_8A2207))
            textBold()
            textLinesLimit(1)
            text = "签到成功"
        }
        // Stored in a field because show writes the awarded count here after the dialog is
        // displayed.
        obnotroBeansNum = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_22))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        val congratsTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "恭喜您获得果豆"
            textBold()
        }
        // Stored in a field so show can attach the dismiss listener; a corner radius well above
        // half of the 44 dp height gives the button rounded ends.
        iKnow = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 138.dp.toInt(), heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "我知道了"
            textBold()
            gravity = Gravity.CENTER
            background = bgWithCorner(solidColorId = R.color.color_ED7C48, cornersRadiusPx = 90.dp)
        }
        // Children are added before the ConstraintSet clones the layout, so the cloned set
        // includes all of them. The frame is added first, so it is drawn beneath the other views.
        layout.addAll(frameLayout, titleTextView, beanImageView, obnotroBeansNum, congratsTextView, iKnow)
        ConstraintSet().apply {
            clone(layout)
            // background frame covers the whole dialog
            fill_horizontal_of_parent(frameLayout)
            fill_vertical_of_parent(frameLayout)
            // The layout is a vertical chain: the title sits 15 dp from the top, the bean image 6
            // dp below it, the congratulations text 5 dp below the image, and the button 10 dp
            // below that and 15 dp above the bottom.
            top_to_top_of_parent(titleTextView, 15.dp.toInt())
            center_horizontal_of_parent(titleTextView)
            top_to_bottom_of(beanImageView, titleTextView, 6.dp.toInt())
            center_horizontal_of_parent(beanImageView)
            // The count is anchored to the image's end and centered vertically on it. The image
            // stays horizontally centered and the count sits to its right, not centered with it.
            start_to_end_of(obnotroBeansNum, beanImageView, 5.dp.toInt())
            center_vertical_of(obnotroBeansNum, beanImageView)
            top_to_bottom_of(congratsTextView, beanImageView, 5.dp.toInt())
            center_horizontal_of_parent(congratsTextView)
            top_to_bottom_of(iKnow, congratsTextView, 10.dp.toInt())
            bottom_to_bottom_of_parent(iKnow, 15.dp.toInt())
            center_horizontal_of_parent(iKnow)
        }.applyTo(layout)
        return layout
    }

    companion object{
        /**
         * The tag resolves to the class simple name, "SignInSuccessDialog", and is passed to every
         * dialog.show call.
         */
        private val TAG by lazy { SignInSuccessDialog::class.java.simpleName }
    }
}
