/*
 * Shows an empty-state panel made of an image, a message and a column of retry buttons in a
 * ConstraintLayout. init creates and constrains the three children once, and each inflate call
 * refills them: it restores the default image and text when none are given and rebuilds the
 * buttons, whose clicks go to the Callback from the latest call.
 */
package com.priritia.sonkwoandroid.kit.state.view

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
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R

class UIEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0
)  : ConstraintLayout(context, attrs, defStyleAttr), IUIStateView {

    interface Callback {
        fun onEmptyViewActionClicked(actionBtnType: IUIStateView.ActionBtnType, view: View)
    }

    private val tipImage: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams().apply {
            // Because the image is centred vertically in the parent, a bias of 0.28 places it at
            // 28% of the free vertical space, above the middle.
            verticalBias = 0.28f
        }
        scaleType = ImageView.ScaleType.CENTER_INSIDE


        setImageDrawable(resources.getCompatDrawable(R.drawable.ui_state_empty_img))
    }
    private val tipDesc: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)


        includeFontPadding = false

    }.apply {
        gravity = Gravity.START

        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))



        text = resources.getString(R.string.list_is_empty)

        gravity = Gravity.CENTER
    }


    private val actionBtnContainer: ViewGroup = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.VERTICAL
        layoutParams = ConstraintParams(true)

        gravity = Gravity.CENTER_HORIZONTAL
    }



    /**
     * This is replaced on every inflate, and clicks read it at tap time, so they reach the latest
     * callback.
     */
    private var outerDelegate : Callback? = null


    init {
        // The white background hides what lies beneath, and being clickable makes the panel
        // consume touches so they do not reach views underneath.
        this.setBackground(ColorDrawable(Color.WHITE))
        this.isClickable = true
        addAll(tipImage, tipDesc, actionBtnContainer)
        ConstraintSet().apply {
            clone(this@UIEmptyView)

            center_vertical_of_parent(tipImage)
            center_horizontal_of_parent(tipImage)

            // The message and then the button column each sit 10dp below the view above them, so
            // both follow the image's biased placement.
            top_to_bottom_of(tipDesc, tipImage, 10.dp.toInt())
            fill_horizontal_of_parent(tipDesc)

            top_to_bottom_of(actionBtnContainer, tipDesc, 10.dp.toInt())
            fill_horizontal_of_parent(actionBtnContainer)

            applyTo(this@UIEmptyView)
        }
    }

    fun inflate(tipIconResId : Int? = null,
                tipIconDrawable: Drawable? = null,
                tipText : String? = null,
                actionBtn : Array<IUIStateView.ActionBtn>? = null,
                callback: Callback) {
        this.outerDelegate = callback

        // A resource id wins over a drawable, and with neither the default empty image is
        // restored, so an icon from an earlier inflate does not linger.
        if (null != tipIconResId) {
            tipImage.setImageResource(tipIconResId)
        }else if (null != tipIconDrawable) {
            tipImage.setImageDrawable(tipIconDrawable)
        }else {
            tipImage.setImageResource(R.drawable.ui_state_empty_img)
        }


        // Null or blank text, such as "   ", falls back to the default message.
        tipText?.takeIf { it.isNotBlank() }?.let {
            tipDesc.text = it
        }?: kotlin.run {
            tipDesc.setText(R.string.list_is_empty)
        }


        // Cleared first so repeated inflate calls do not stack buttons.
        actionBtnContainer.removeAllViews()
        // Only the retry-on-empty buttons are shown by the empty state
        actionBtn?.let {
            // For example, given EMPTY_TO_RETRY and FAILED_TO_RETRY, only the EMPTY_TO_RETRY
            // button is built, and an empty filtered list becomes null and adds nothing.
            it.filter { it.actionType in listOf(IUIStateView.ActionBtnType.EMPTY_TO_RETRY) }
                .takeIf { it.isNotEmpty() }
        }?.forEach {
            actionBtnContainer.addView(it.buildActionBtnView(context).apply {
                updateMargins(top = 10.dp.toInt())
                // Here it is the ActionBtn, so the callback gets its type together with the
                // clicked view.
                setOnClickListener { view ->
                    outerDelegate?.onEmptyViewActionClicked(it.actionType, view)
                }
            })
        }

        // With no button added, GONE hides the column so it takes no space.
        actionBtnContainer.visibility = (if (actionBtnContainer.childCount > 0 )View.VISIBLE else View.GONE)
    }
}
