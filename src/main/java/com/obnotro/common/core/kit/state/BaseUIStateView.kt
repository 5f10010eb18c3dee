/*
 * Shows a white, clickable overlay that stacks an icon, a bold description and a vertical column
 * of action buttons, all built in code and filled with default empty-list content. Subclasses
 * implement handleUIStateView and change what is shown through stateIcon, stateDesc and
 * setActionBtns. setActionBtns rebuilds the button column from ActionBtn entries, and each
 * button's click runs the entry's own onClick and then the single Callback stored by
 * registerCallback. The delegate is read at click time, so a callback registered after the buttons
 * are built still receives their clicks.
 */
package com.obnotro.common.core.kit.state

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
import androidx.core.view.isVisible

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.library_common.R

abstract class BaseUIStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IUIStateView {

    protected val stateIconView: ImageView
    protected val stateDescView: TextView
    protected val actionBtnContainer: ViewGroup

    /**
     * isClickable is true so the overlay consumes touches instead of letting them reach the views
     * underneath it.
     */
    init {
        background = ColorDrawable(Color.WHITE)
        isClickable = true
        stateIconView = AppCompatImageView(context).apply {
            // Every child gets a generated id because ConstraintSet keys its constraints by view
            // id.
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply { verticalBias = 0.28f }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ui_state_empty_img))
        }
        stateDescView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = resources.getString(R.string.list_is_empty)
            gravity = Gravity.CENTER
            textBold()
        }
        actionBtnContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(true)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The children must be added before clone, because clone copies the constraints and layout
        // params of the children that are present at that moment.
        addAll(stateIconView, stateDescView, actionBtnContainer)
        ConstraintSet().apply {
            clone(this@BaseUIStateView)
            // Only the icon is tied vertically to the parent, so the text hangs 10dp below the
            // icon and the button column hangs 10dp below the text.
            center_vertical_of_parent(stateIconView)
            center_horizontal_of_parent(stateIconView)
            top_to_bottom_of(stateDescView, stateIconView, 10.dp.toInt())
            fill_horizontal_of_parent(stateDescView)
            top_to_bottom_of(actionBtnContainer, stateDescView, 10.dp.toInt())
            fill_horizontal_of_parent(actionBtnContainer)
            applyTo(this@BaseUIStateView)
        }
    }

    /**
     * Reads and writes go straight to the image view, and setting null clears the icon.
     */
    protected var stateIcon: Drawable?
        get() = stateIconView.drawable
        set(value) {
            stateIconView.setImageDrawable(value)
        }
    protected var stateDesc: CharSequence?
        get() = stateDescView.text
        set(value) {
            stateDescView.text = value
        }
    protected val actionBtns: List<IUIStateView.ActionBtn>? get() = null

    /**
     * Clearing the container first makes each call replace the earlier buttons instead of adding
     * to them.
     */
    protected fun setActionBtns(btnList: List<IUIStateView.ActionBtn>?) {
        actionBtnContainer.removeAllViews()
        btnList?.forEach { btn ->
            val btnView = btn.buildActionBtnView(context)
            btnView.updateMargins(null, 10.dp.toInt())
            actionBtnContainer.addView(btnView)
            btnView.setOnClickListener {
                // The click goes to the button's own onClick and then to the registered Callback,
                // if any.
                btn.onClick(btn.actionType, it)
                delegate?.onUIStateViewActionClicked(btn.actionType, it)
            }
        }
        // Two buttons give childCount 2 and a visible container, while a null or empty list leaves
        // 0 children and sets the container to GONE, so it takes no space.
        actionBtnContainer.isVisible = actionBtnContainer.childCount > 0
    }

    /**
     * Holds a single listener: a second registerCallback replaces the first, and until one is
     * registered a click runs only the button's own onClick.
     */
    private var delegate: Callback? = null

    fun registerCallback(callback: Callback) {
        delegate = callback
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface Callback {
        fun onUIStateViewActionClicked(actionBtnType: IUIStateView.ActionBtnType, actionBtnView: View)
    }
}
