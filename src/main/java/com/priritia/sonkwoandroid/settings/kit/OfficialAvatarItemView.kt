/*
 * Builds in code a square, round-clipped avatar tile with a one-line caption below it, and lets it
 * be toggled selected. display must run first: it stores the data and callback that clickItem
 * uses. clickItem flips selection on both the avatar frame and the caption and reports the result
 * through the callback. clearSelectState resets both without notifying, so a parent can deselect
 * tiles other than the one clicked.
 */
package com.priritia.sonkwoandroid.settings.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.settings.bean.OfficialAvatarUIData

class OfficialAvatarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until display runs, so a click before then changes the look but reports nothing.
     */
    private var outerDelegate: CallBack? = null
    private var itemData: OfficialAvatarUIData? = null

    private val avatarLayout: AspectRatioLayout
    private val avatarImg: ImageView
    private val name: TextView

    init {
        updateMargins(null, null, 8.dp.toInt(), 0, 7.dp.toInt(), 0)
        avatarImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            updateMargins(2.dp.toInt(), 2.dp.toInt())
            // The later CENTER_CROP assignment replaces the CENTER_INSIDE set above, so the image
            // fills the circle.
            withCornerByClip(100.dp, useColorId = R.color.color_F5F5F5)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        avatarLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            isSelected = false
            // The 2dp margins on avatarImg leave a thin band of this selector background visible
            // around the image, which acts as the selection ring.
            background = buildShapeRectSelector(R.color.color_ED7C48, R.color.color_F5F5F5, 100.dp)
            clipToOutline = true
            layoutParams = ConstraintParams(true)
            // A 1:1 ratio keeps the frame square, so the 100dp corners make it a circle at typical
            // tile widths.
            setAspectRatio(1f, requestLayout = false)
            updateMargins(2.dp.toInt(), 2.dp.toInt())
            addView(avatarImg)
        }
        name = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textLinesLimit(1)
            text = ""
            gravity = Gravity.CENTER
            // Orange text while selected, dark otherwise
            setTextColor(buildColorSelector(resources.getCompatColor(R.color.color_ED7C48), resources.getCompatColor(R.color.color_101012)))
        }
        addAll(avatarLayout, name)
        // clone must come after addAll, because it copies constraints only for children already
        // attached, using the ids generated above.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(avatarLayout, 20.dp.toInt())
        set.fill_horizontal_of_parent(avatarLayout)
        set.top_to_bottom_of(name, avatarLayout, 5.dp.toInt())
        set.center_horizontal_of_parent(name)
        set.applyTo(this)
    }

    // Toggles selection; reports the image url when selected, an empty string when deselected
    fun clickItem(){
        // Both flags are flipped, not set, so they stay equal only because every method here
        // changes them together.
        name.isSelected = !name.isSelected
        avatarLayout.isSelected = !avatarLayout.isSelected
        // With a null itemData or a deselect, the callback receives an empty string, so receivers
        // cannot tell these two cases apart.
        outerDelegate?.clickAvatar(if(name.isSelected) itemData?.imageUrl ?: "" else "")
    }

    /**
     * The callback is not called here, unlike clickItem.
     */
    fun clearSelectState() {
        name.isSelected = false
        avatarLayout.isSelected = false
    }

    /**
     * Replaces any earlier data and callback but keeps the current selection state, so a reused
     * view should be cleared separately.
     */
    fun display(data: OfficialAvatarUIData, callback: CallBack) {
        this.outerDelegate = callback
        this.itemData = data
        avatarImg.displayImage(data.imageUrl)
        name.text = data.name
    }

    /**
     * Receives the selected image url, or an empty string on deselect.
     */
    interface CallBack {
        fun clickAvatar(url: String)
    }
}
