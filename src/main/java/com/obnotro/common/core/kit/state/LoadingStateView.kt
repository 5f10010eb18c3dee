/*
 * Shows a loading overlay: a transparent, clickable layer that hides the base state view's icon,
 * text and action buttons, and instead centers a rounded translucent box with a spinning icon
 * above a one-line caption. The icon and caption are siblings of the box, and the ConstraintSet
 * built in init places them over it. handleUIStateView stops any spin and sets visibility from the
 * params. Only when the view is visible does it call inflate, which fills in the icon and text and
 * starts the rotation again.
 */
package com.obnotro.common.core.kit.state

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.library_common.R

class LoadingStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseUIStateView(context, attrs, defStyleAttr) {

    private val loadingIconView: ImageView

    private val loadingDescView: TextView

    init {
        background = ColorDrawable(Color.TRANSPARENT)
        // Being clickable makes this layer consume taps, so views underneath do not react while
        // loading is shown.
        isClickable = true

        // The base class's own state widgets stay hidden because this view draws its own content
        // instead.
        stateIconView.visibility = View.GONE
        stateDescView.visibility = View.GONE
        actionBtnContainer.visibility = View.GONE

        // Rounded translucent box holding the spinning icon and the description
        val mContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 120.dp.toInt(), heightPX = 100.dp.toInt())
            background = buildShapeRect(R.color.transparent_65, null, 6.dp)
        }

        loadingIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 40.dp.toInt(), heightPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }

        loadingDescView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(1)
            text = ""
            gravity = Gravity.CENTER
        }

        this.addAll(mContainer, loadingIconView, loadingDescView)

        // The clone runs after addAll so that it captures the newly added children and the
        // constraints below can refer to them; applyTo then writes those constraints back to the
        // layout.
        ConstraintSet().apply {
            clone(this@LoadingStateView)
            center_parent(mContainer)
            center_horizontal_of(loadingIconView, mContainer)
            // The icon sits 15dp below the box's top, while the caption spans the box's width and
            // sits 15dp above its bottom.
            top_to_top_of(loadingIconView, mContainer, 15.dp.toInt())
            fill_horizontal_of(loadingDescView, mContainer, mContainer)
            bottom_to_bottom_of(loadingDescView, mContainer, 15.dp.toInt())
            applyTo(this@LoadingStateView)
        }
    }

    // Write-only switch for the spinning animation; reading always yields false
    private var rotatingAnim: Boolean
    get() = false
    set(value) {
        // clearAnimation runs for both values, so false simply stops the spin and a repeated true
        // restarts it rather than stacking; the early return leaves the icon stopped.
        loadingIconView.apply {
            clearAnimation()
            if (!value)
                return
            val context = this@LoadingStateView.context ?: return
            val animation = AnimationUtils.loadAnimation(context, R.anim.bsc_ui_loading_def)
            // A linear interpolator keeps the rotation rate constant instead of easing within each
            // cycle.
            animation.interpolator = LinearInterpolator()
            startAnimation(animation)
        }
    }

    override fun handleUIStateView(params: IUIStateView.Params) {
        // Stopping the spin first means a hidden view never keeps animating; inflate restarts it
        // only when the view is shown.
        this.rotatingAnim = false
        this.visibility = if (params.visible) View.VISIBLE else View.GONE
        if (this.visibility == View.VISIBLE) {
            inflate(
                loadingIconResId = params.stateIconResId,
                loadingIconDrawable = params.stateIconDrawable,
                loadingDescId = params.stateDescId,
                loadingDesc = params.stateDesc
            )
        }
    }

    fun inflate(
        loadingIconResId: Int? = null,
        loadingIconDrawable: Drawable? = null,
        loadingDescId: Int? = null,
        loadingDesc: CharSequence? = null,
    ) {
        // A resource id takes precedence over the drawable: with loadingIconResId null and a
        // drawable d, d is shown, and with both null the icon is cleared.
        loadingIconView.setImageDrawable(
            loadingIconResId?.run { resources.getCompatDrawable(this) } ?: loadingIconDrawable
        )
        // The text follows the same precedence, so a string resource id overrides loadingDesc, and
        // with both null the caption is empty.
        loadingDescView.text = loadingDescId?.run {
            resources.getString(this)
        } ?: loadingDesc
        rotatingAnim = true
    }

}
