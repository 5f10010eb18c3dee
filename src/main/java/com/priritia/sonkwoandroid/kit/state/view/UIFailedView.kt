/*
 * Shows an error state: a white, touch-absorbing ConstraintLayout holding an icon, a message and a
 * vertical column of action buttons, stacked top to bottom with 10dp gaps. The three children and
 * their constraints are built once in init. inflate then fills in the icon, message and buttons,
 * and it may be called again to replace them. Only buttons whose type is FAILED_TO_RETRY are
 * shown. Clicks on them are reported to the Callback passed to the most recent inflate call.
 */
package com.priritia.sonkwoandroid.kit.state.view

import com.priritia.sonkwoandroid.kit.state.view.IUIStateView.ActionBtnType
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R

/**
 * 失败视图
 */
class UIFailedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IUIStateView {

    /**
     * Set by inflate and read only when a button is clicked, so clicks reach the callback from the
     * latest inflate call.
     */
    private var outerDelegate: Callback? = null

    private val tipImage : ImageView
    private val tipDesc : TextView
    private val actionBtnContainer : ViewGroup

    init {
        // The opaque white background, with isClickable below, covers the views underneath and
        // takes the touches meant for them.
        background = ColorDrawable(Color.WHITE)
        isClickable = true
        tipImage =  AppCompatImageView(context).apply {
            // ConstraintSet addresses views by id, so each child needs a generated id before the
            // constraints below can target it.
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                // Vertical bias acts only when the image is constrained on both vertical sides; at
                // 0.28 the free vertical space is split 28% above the image and 72% below.
                verticalBias = 0.28f
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }

        tipDesc =  AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""
            // This is assigned after the START|LEFT value above, so centered text is what takes
            // effect.
            gravity = Gravity.CENTER
        }
        actionBtnContainer = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(true)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addAll(tipImage,tipDesc,actionBtnContainer)

        ConstraintSet().apply {
            // clone copies the children's current layout params, including the image's bias,
            // before the constraints are added; applyTo then writes the result back onto this
            // layout.
            clone(this@UIFailedView)
            center_vertical_of_parent(tipImage)
            center_horizontal_of_parent(tipImage)

            top_to_bottom_of(tipDesc,tipImage, 10.dp.toInt())
            fill_horizontal_of_parent(tipDesc)

            top_to_bottom_of(actionBtnContainer, tipDesc, 10.dp.toInt())
            fill_horizontal_of_parent(actionBtnContainer)
        }.applyTo(this)
    }

    fun inflate(
        @DrawableRes
        tipIconResId : Int? = null,
        tipIconDrawable : Drawable? = null,
        tipText : String? = null,
        actionBtn : Array<IUIStateView.ActionBtn>? = null,
        callback : Callback
    ){
        outerDelegate = callback
        // A resource id wins over a drawable, and the bundled failed image is used only when both
        // are null; for example, passing both keeps the resource id.
        tipIconResId?.also {
            tipImage.setImageResource(it)
        }?:tipIconDrawable?.also {
            tipImage.setImageDrawable(it)
        }?:tipImage.setImageResource(R.drawable.ui_state_failed_img)

        // Null, empty or whitespace-only text such as "  " falls back to the network-error string.
        if (tipText.isNullOrBlank()){
            tipDesc.setText(R.string.network_error)
        } else{
            tipDesc.text=tipText
        }

        // Clears the buttons from an earlier inflate so that repeated calls do not stack them.
        actionBtnContainer.removeAllViews()

        // Only FAILED_TO_RETRY buttons pass; given one retry button and one button of another
        // type, a single button is added.
        actionBtn?.filter {
            when(it.actionType){
                ActionBtnType.FAILED_TO_RETRY -> true
                else -> false
            }
        }?.takeIf { it.isNotEmpty() }
            ?.forEach {btn->
                val view = btn.buildActionBtnView(context)
                // Each button gets a 10dp top margin, which spaces it from the message and from
                // the button before it.
                view.updateMargins(top = 10.dp.toInt())
                actionBtnContainer.addView(view)

                view.setOnClickListener {
                    outerDelegate?.onFailedViewActionClicked( btn.actionType,it )
                }
            }

        // With no buttons, the container is set GONE, so it takes no space below the message.
        actionBtnContainer.isVisible = actionBtnContainer.childCount > 0
    }

    /**
     * Implemented by the owner of this view to learn which button type was clicked and which view
     * was clicked.
     */
    interface Callback{
        fun onFailedViewActionClicked(actionBtnType: ActionBtnType, view : View)
    }

}
