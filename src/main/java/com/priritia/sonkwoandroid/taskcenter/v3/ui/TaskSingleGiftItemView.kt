/*
 * Shows one reward as a small rounded chip with a row of three pieces: an optional icon, the
 * reward description, and the value prefixed with "+". The first init sets the background and
 * padding before the child views exist. The second init runs after the property initializers, so
 * all three children are ready when they are added and constrained. inflate fills the texts and
 * shows the icon only when a non-blank icon string is present.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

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
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R as BscR
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskRewardUIData

class TaskSingleGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Runs before the child properties below are initialised, so it may only touch the chip
        // itself.
        background = bgWithCorner(R.color.color_FFF6EB, 4.dp)
        updatePaddings(
            horizontal = 5.dp.toInt(),
            vertical = 3.dp.toInt()
        )
    }

    private val giftIcon: ImageView =
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 14.dp.toInt(),
                heightPX = 14.dp.toInt()
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
            // Starts hidden until inflate receives a non-blank rewardIcon.
            ObnotroUIUtil.hide(this)
        }

    private val giftName: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(BscR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = ""
        }

    private val giftValue: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(BscR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_EC6627))
            text = ""
        }

    /**
     * Runs after giftIcon, giftName and giftValue are created, since Kotlin runs initializers in
     * declaration order.
     */
    init {
        addAll(giftIcon, giftName, giftValue)
        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(giftIcon)
        set.center_vertical_of_parent(giftIcon)
        // Chains the three views from the start with 2dp gaps, each centered vertically. Where the
        // name lands when the icon is hidden depends on how ObnotroUIUtil.hide sets visibility.
        set.start_to_end_of(giftName, giftIcon, 2.dp.toInt())
        set.center_vertical_of_parent(giftName)
        set.center_vertical_of_parent(giftValue)
        set.start_to_end_of(giftValue, giftName, 2.dp.toInt())
        set.applyTo(this)
    }

    fun inflate(data: TaskRewardUIData) {
        // A null or blank rewardIcon skips the let block and falls to the hide branch. A reused
        // chip therefore does not keep showing an earlier icon.
        data.rewardIcon?.takeUnless { it.isBlank() }?.let { icon ->
            giftIcon.displayImage(icon)
            ObnotroUIUtil.visible(giftIcon)
        } ?: ObnotroUIUtil.hide(giftIcon)

        giftName.text = data.rewardDesc
        // A rewardValue of 30 displays as "+30".
        giftValue.text = "+${data.rewardValue}"
    }
}
