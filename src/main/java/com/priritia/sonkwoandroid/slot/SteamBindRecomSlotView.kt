/*
 * Builds a recommendation slot in code, with a title row above a full-width image inside a
 * ConstraintLayout. The init block creates both child views, wraps the image in an
 * AspectRatioLayout and pins them with a ConstraintSet. inflate then fills them from
 * SteamBindRecomSlotUIData. The data and Callback that inflate stores are shared with the image's
 * click listener, so clicks do nothing until inflate has run.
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

class SteamBindRecomSlotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr), IRecommendSlotView {
    interface Callback{
        fun onClickedSteamBindRecomSlot(data: SteamBindRecomSlotUIData, v: View)
    }

    /**
     * Set by inflate and read by the image click listener; it stays null until the first inflate
     * call.
     */
    private var slotData: SteamBindRecomSlotUIData? = null
    /**
     * Receives image clicks and is replaced on every inflate call.
     */
    private var outerDelegate: Callback? = null

    private val slotTitleView: TextView
    private val slotImgView: ImageView

    init {
        // Map the title size level to its dimension resource
        val titleSizeRes = when (SLOT_TITLE_SIZE) {
            // Any SLOT_TITLE_SIZE value not listed here falls back to the list-item title
            // dimension.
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

        // Each view gets a generated id because the ConstraintSet below refers to children by id.
        slotTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = SLOT_TITLE_HEIGHT)
            includeFontPadding = false
            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(titleSizeRes))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // This replaces the CENTER gravity set above, so the text starts at the leading edge
            // and is centered vertically.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        val imageContainer = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            setAspectRatio(5.07352f)
        }

        // Only clicks on the image, not on the whole slot, reach the callback.
        slotImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)

            setOnClickListener {
                // If inflate has not set any data yet, the click returns early and the callback is
                // not called.
                val data = slotData ?: return@setOnClickListener
                outerDelegate?.onClickedSteamBindRecomSlot(data, it)
            }
        }


        imageContainer.addAll(
            slotImgView,
        )

        addAll(
            slotTitleView,
            imageContainer,
        )

        // clone copies the constraints of the children already added, so addAll must run first;
        // applyTo writes the edited set back.
        ConstraintSet().apply {
            clone(this@SteamBindRecomSlotView)
            // 标题
            top_to_top_of_parent(slotTitleView)
            fill_horizontal_of_parent(slotTitleView)
            // 主要区域图片
            top_to_bottom_of(imageContainer, slotTitleView, 10.dp.toInt())
            fill_horizontal_of_parent(imageContainer)
            applyTo(this@SteamBindRecomSlotView)
        }
    }

    /**
     * Stores the data and callback for click handling, then binds the title and image; calling it
     * again rebinds the view to new data.
     */
    fun inflate(data: SteamBindRecomSlotUIData, callback: SteamBindRecomSlotView.Callback) {
        this.slotData = data
        this.outerDelegate = callback

        slotTitleView.run {
            // An empty slotTitle hides the title with GONE and leaves its previous text in place;
            // a non-empty one is set and shown.
            visibility = if (data.slotTitle.isNotEmpty()) {
                text = data.slotTitle
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        slotImgView.displayImage_50(data.slotImage)
    }

}
