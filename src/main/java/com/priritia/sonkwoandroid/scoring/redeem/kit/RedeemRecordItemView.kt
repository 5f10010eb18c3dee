/*
 * Shows one row of the redemption record: a bold code name across the top, the redeemed time below
 * it at the start, and the gift value in accent colour on the same line as the time, aligned to
 * the end. The views and constraints are built once in the constructor. inflate then fills the
 * three texts from a RedeemRecordUIData, so the same row can be bound again with another item.
 */
package com.priritia.sonkwoandroid.scoring.redeem.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.scoring.redeem.data.RedeemRecordUIData
import com.obnotro.library_common.R as CommonR

class RedeemRecordItemView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    interface Callback {

    }

    //外部回调
    private var outerDelegate: Callback? = null
    private val redeemCodeNameView : TextView
    private val redeemedTimeView : TextView
    private val giftDisplayNameView : TextView
    /**
     * This holds the item from the most recent inflate call, and each call replaces it.
     */
    private var recordData : RedeemRecordUIData? = null

    init {
        // The row paints its own white background, so it does not depend on the container's
        // colour.
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        //兑换记录码
        redeemCodeNameView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }.apply {
            // This second apply overrides the CENTER gravity set above, so the name ends up
            // start-aligned.
            gravity = Gravity.START
        }

        //兑换时间
        redeemedTimeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
        }

        //兑换结果展示
        giftDisplayNameView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            textLinesLimit(1)
            text = ""
        }.apply {
            // This overrides the START gravity set above, so the gift value sits against the end
            // edge of its space.
            gravity = Gravity.END
        }

        addAll(
            redeemCodeNameView,
            redeemedTimeView,
            giftDisplayNameView
        )
        // Cloning comes after addAll so that all three children are part of the set that is
        // applied.
        ConstraintSet().apply {
            clone(this@RedeemRecordItemView)
            top_to_top_of_parent(redeemCodeNameView, 10.dp.toInt())
            // The name spans the full width with 15dp on each side and sits 10dp below the top.
            fill_horizontal_of_parent(redeemCodeNameView, 15.dp.toInt())

            top_to_bottom_of(redeemedTimeView, redeemCodeNameView, 7.dp.toInt())
            // The 10dp top margin, the name, the 7dp gap, the time and this 10dp bottom margin
            // together set the row's height; the gift view does not add to it.
            bottom_to_bottom_of_parent(redeemedTimeView, 10.dp.toInt())
            start_to_start_of_parent(redeemedTimeView, 15.dp.toInt())

            // The gift view takes the time's vertical centre, and its width runs from 5dp after
            // the time to 15dp before the parent's end. Because its gravity is END, short values
            // stay on the right.
            center_vertical_of(giftDisplayNameView, redeemedTimeView)
            start_to_end_of(giftDisplayNameView, redeemedTimeView, 5.dp.toInt())
            end_to_end_of_parent(giftDisplayNameView, 15.dp.toInt())
            applyTo(this@RedeemRecordItemView)
        }
    }

    /**
     * Each call overwrites all three texts and replaces both stored references, so no text from a
     * previously bound item remains.
     */
    fun inflate(item : RedeemRecordUIData, callback : Callback) {
        this.recordData = item
        this.outerDelegate = callback
        item.apply {
            redeemCodeNameView.text = redeemCodeName
            redeemedTimeView.text = displayRedeemedTime
            giftDisplayNameView.text = displayRedeemGiftValueShow
        }
    }
}
