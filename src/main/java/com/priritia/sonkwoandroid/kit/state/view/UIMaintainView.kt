/*
 * Shows a server-maintenance state: a white, touch-absorbing ConstraintLayout with a maintenance
 * image and message and a vertical button column stacked below them with 10dp gaps. The views,
 * their content and their constraints are all set up once in init from resources.
 */
package com.priritia.sonkwoandroid.kit.state.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.priritia.R

/**
 * 系统维护视图
 */
class UIMaintainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IUIStateView {

    /**
     * These are built once in init; the image and text keep the resources assigned there.
     */
    private val tipImage : ImageView
    private val tipDesc : TextView
    private val actionBtnContainer : ViewGroup

    init {
        // The opaque background, with isClickable below, covers the views underneath and takes the
        // touches meant for them.
        background = ColorDrawable(Color.WHITE)
        isClickable = true
        tipImage =  AppCompatImageView(context).apply {
            // ConstraintSet targets views by id, so each child gets a generated id first.
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                // With both vertical sides constrained, 0.38 puts 38% of the free space above the
                // image, which places it lower than the failed view's 0.28.
                verticalBias = 0.38f
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ui_state_maintaining_img))
        }

        tipDesc =  AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = resources.getString(R.string.server_maintain)
            // This is set after START|LEFT, so centered text is what takes effect.
            gravity = Gravity.CENTER
        }
        // The container is created empty and kept below the message with a 10dp gap.
        actionBtnContainer = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(true)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addAll(tipImage,tipDesc,actionBtnContainer)

        ConstraintSet().apply {
            // clone reads the children's layout params, including the image bias, before the
            // constraints are added; applyTo writes them back onto this layout.
            clone(this@UIMaintainView)
            center_vertical_of_parent(tipImage)
            center_horizontal_of_parent(tipImage)

            top_to_bottom_of(tipDesc,tipImage, 10.dp.toInt())
            fill_horizontal_of_parent(tipDesc)

            top_to_bottom_of(actionBtnContainer, tipDesc, 10.dp.toInt())
            fill_horizontal_of_parent(actionBtnContainer)
        }.applyTo(this)
    }

    /**
     * Takes the same content parameters as the failed view's inflate but no callback, and its
     * button array may hold null entries.
     */
    fun inflate(
        @DrawableRes
        tipIconResId : Int? = null,
        tipIconDrawable : Drawable? = null,
        tipText : String? = null,
        actionBtn : Array<IUIStateView.ActionBtn?>? = null
    ){

    }

}
