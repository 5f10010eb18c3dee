/*
 * Shows one publisher as an 80dp cover image with a bold, one-line, centred title beneath it. Both
 * views are built in code and placed with a ConstraintSet during construction. `inflate` then
 * loads the cover through `displayImage_50`, sets the title, and makes the whole item clickable,
 * reporting the bound data to the given `Callback`.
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
import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R

/**
 * The publisher slot item view
 *
 */
class PublisherSlotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Fixed at 80dp by 80dp; `FIT_XY` stretches the image to those bounds regardless of its aspect
     * ratio, and the drawable stays empty until `inflate` loads one.
     */
    private val publisherCover: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 80.dp.toInt(), heightPX = 80.dp.toInt())
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(null)
    }

    private val publisherTitle: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Both children get generated ids and are added before `clone`, because ConstraintSet works by
     * id and copies only existing children; the title sits 5dp below the cover, and both span the
     * parent width.
     */
    init {
        addAll(publisherCover, publisherTitle)
        ConstraintSet().apply {
            clone(this@PublisherSlotItemView)
            top_to_top_of_parent(publisherCover)
            fill_horizontal_of_parent(publisherCover)
            top_to_bottom_of(publisherTitle, publisherCover, 5.dp.toInt())
            fill_horizontal_of_parent(publisherTitle)
            applyTo(this@PublisherSlotItemView)
        }
    }

    /**
     * Replaces the click listener on every call, so a reused item reports only the data from its
     * latest `inflate`.
     */
    fun inflate(data: PublisherSlotItemUIData, callback: Callback) {
        publisherCover.displayImage_50(data.cover)
        publisherTitle.text = data.title
        setOnClickListener {
            callback.onItemClicked(data)
        }
    }

    /**
     * Receives the exact data object passed to the most recent `inflate` of the clicked item.
     */
    interface Callback {
        fun onItemClicked(itemData: PublisherSlotItemUIData)

    }

}
