/*
 * Renders a focus-SKU recommendation slot as a one-line bold title above an image held at a fixed
 * aspect ratio, with both children built in code. The init block creates the views and constrains
 * them, and inflate later binds the data and click callback. The image click reads whatever data
 * and callback were stored last, so the view can be rebound when reused.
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

import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R

class FocusSkuRecomSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRecommendSlotView {

    /**
     * Receives the bound slot data and the clicked image view.
     */
    interface Callback {
        fun onClickedFocusSkuRecomSlot(
            data: FocusSkuRecomSlotUIData,
            view: View
        )
    }

    private val slotTitleView: TextView
    private val slotImgView: ImageView

    /**
     * Both fields stay null until inflate runs, so a click before binding does nothing.
     */
    private var outerDelegate: Callback? = null
    private var slotData: FocusSkuRecomSlotUIData? = null

    init {
        slotTitleView =
            AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, false, 0, SLOT_TITLE_HEIGHT)

                includeFontPadding = false
                gravity = Gravity.CENTER
                // Map the title size code to its dimension resource
                val titleSizeRes = when (SLOT_TITLE_SIZE) {
                    1020 -> R.dimen.bsc_title_primary_L
                    96 -> R.dimen.sp_25
                    97 -> R.dimen.sp_28
                    98 -> R.dimen.sp_30
                    99 -> R.dimen.bsc_title_points_show
                    100 -> R.dimen.bsc_title_dialog
                    101 -> R.dimen.bsc_title_dialog_secondary
                    102 -> R.dimen.bsc_title_primary
                    103 -> R.dimen.bsc_title_secondary
                    104 -> R.dimen.bsc_title_list_item
                    1001 -> R.dimen.bsc_title_dialog_tertiary
                    1002 -> R.dimen.bsc_title_plp
                    1003 -> R.dimen.bsc_title_dialog_22
                    else -> R.dimen.bsc_title_list_item
                }
                textSizePx(resources.getDimensionPixelSize(titleSizeRes))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)

                // Starts empty because inflate fills it in only when the slot has a title.
                text = ""

                // This later assignment replaces the CENTER gravity set above, so the title is
                // start-aligned and vertically centred.
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }

        val imgContainer =
            AspectRatioLayout(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                setAspectRatio(1.2873f)

                slotImgView = AppCompatImageView(context).apply {
                    id = View.generateViewId()
                    layoutParams = RelativeParams(true, true)
                    scaleType = ImageView.ScaleType.FIT_XY
                    // The image stays blank until inflate starts loading the slot image.
                    setImageDrawable(null)

                    // The listener looks up slotData when the click happens rather than capturing
                    // it here, so clicks follow the most recent inflate.
                    setOnClickListener { v ->
                        slotData?.also { d ->
                            outerDelegate?.onClickedFocusSkuRecomSlot(d, v)
                        }
                    }
                }.also {
                    addAll(it)
                }
            }

        // The children must be added before the ConstraintSet below is cloned, because its
        // constraints refer to their generated ids.
        addAll(
            slotTitleView,
            imgContainer
        )

        ConstraintSet().apply {
            clone(this@FocusSkuRecomSlotView)
            top_to_top_of_parent(slotTitleView)
            fill_horizontal_of_parent(slotTitleView)
            // Places the image container 10 dp below the title, with both views stretched across
            // the parent width.
            top_to_bottom_of(imgContainer, slotTitleView, 10.dp.toInt())
            fill_horizontal_of_parent(imgContainer)
        }.applyTo(this)
    }

    fun inflate(
        data: FocusSkuRecomSlotUIData,
        callback: Callback
    ) {
        this.slotData = data
        this.outerDelegate = callback

        // An empty title hides the title view and leaves the old text in place, while a non-empty
        // title is written and shown.
        val title = data.slotTitle.takeIf { it.isNotEmpty() }
        if (title != null) {
            slotTitleView.text = title
        }
        slotTitleView.visibility = if (title != null) View.VISIBLE else View.GONE

        // Loads the slot image URL through the shared image extension.
        slotImgView.displayImage_70(data.slotImage)
    }
}
