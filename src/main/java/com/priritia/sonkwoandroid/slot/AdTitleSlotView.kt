/*
 * Shows an ad slot as a one-line bold title above a clickable image whose box keeps a 690:160
 * ratio and has 4dp clipped corners. The child views are built in code, and init places them with
 * a ConstraintSet: the title is pinned to the parent's top-start, and the image box sits 10dp
 * below it and stretches across the full width. inflate stores the data and callback, and the
 * image box's click listener reads them later. A click that comes before inflate does nothing.
 */
package com.priritia.sonkwoandroid.slot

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
import androidx.core.view.isGone

import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R

/**
 * 广告图片插槽
 */
class AdTitleSlotView@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the slot data bound by the latest inflate call when the image area is tapped.
     */
    fun interface Callback {
        fun onClickAdImage(data: AdTitleSlotUIData)
    }

    private val title: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(this.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
        setTextColor(this.resources.getCompatColor(R.color.color_101012))
        this.textBold()
        textLinesLimit(1)
        text = ""
        textBold()
    }

    private val image: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        // FIT_XY stretches the bitmap to fill the box, so an image whose ratio is not 690:160 is
        // drawn distorted rather than cropped.
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(null)
    }

    private val imgLayout: AspectRatioLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        withCornerByClip(4.dp)
        // With the ratio read as width over height, the box height follows from its width: a box
        // 345dp wide is 80dp tall.
        setAspectRatio(690f/160f, requestLayout = false)
        addView(image)

        setOnClickListener {
            // slotData is read when the click happens, so the callback gets the latest bound data.
            // Before the first inflate, the listener returns without calling anything.
            val payload = slotData ?: return@setOnClickListener
            outerDelegate?.onClickAdImage(payload)
        }
    }

    /**
     * Set only by inflate. Replaced on each bind, so only the most recent callback receives
     * clicks.
     */
    private var outerDelegate: Callback? = null

    /**
     * The item last bound by inflate, which the click listener passes on.
     */
    private var slotData: AdTitleSlotUIData? = null

    init {
        // The views must be added before clone so that the set records their ids. applyTo then
        // writes the constraints back onto them.
        addAll(title, imgLayout)
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(title)
        set.start_to_start_of_parent(title)
        set.top_to_bottom_of(imgLayout, title, 10.dp.toInt())
        set.fill_horizontal_of_parent(imgLayout)
        set.applyTo(this)
    }

    fun inflate(data: AdTitleSlotUIData, callback: Callback) {
        this.slotData = data
        this.outerDelegate = callback

        // The title is hidden only when slotTitle is empty. A title made only of spaces is still
        // shown.
        title.isGone = !data.hasSlotTitle
        title.text = data.slotTitle

        // The image is bound from imageUrl as it stands, even when that value is null.
        image.displayImage_50(data.imageUrl)
    }
}
