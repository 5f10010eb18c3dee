/*
 * Builds a card view in code. The top row holds a title and a link to the record list. Below it
 * sits a rounded cover image with a dark bottom gradient, and over the cover sit an optional
 * centered time tip, a title, an optional count line and a button. All children and constraints
 * are created once in init. inflate then fills the text and image from the data object and stores
 * the Callback that receives clicks, so taps do nothing until inflate has run. Each inflate call
 * sets the visibility of both the count line and the tip, so a reused card keeps no state from
 * earlier data.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.mine.v2.data.EpicHpoUIData

/**
 * Extends ConstraintLayout so that init can place every child with a single ConstraintSet instead
 * of a layout file.
 */
class MineEpicHpoCard(context: Context) : ConstraintLayout(context) {

    private val cardTitleView: TextView
    private val toReceivedListBtn: TextView
    private val topGameCoverImageView: ImageView
    private val topGameTitleView: TextView
    private val gameCountView: TextView
    private val endTimeTipView: TextView
    private val toReceiveBtn: TextView

    private var uiData: EpicHpoUIData? = null
    /**
     * Null until inflate. The click listeners read it at tap time with a safe call, so a later
     * inflate changes which Callback gets clicks without re-registering listeners.
     */
    private var outerDelegate: Callback? = null

    init {
        cardTitleView = AppCompatTextView(context).apply {
            // Every child gets a generated id because ConstraintSet stores and applies constraints
            // by view id; a child left with NO_ID could not be constrained below.
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "Epic\u559c\u52a0\u4e00"
        }
        toReceivedListBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "\u9886\u53d6\u8bb0\u5f55"
            gravity = Gravity.CENTER
            setDrawableEnd(
                resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right),
                7.dp.toInt(),
                com.priritia.R.color.color_999999
            )
            updatePaddings(null, null, 10.dp.toInt(), null, 10.dp.toInt())
            setOnClickListener {
                outerDelegate?.onToReceivedRecordClicked(it)
            }
        }
        // Holds the cover image and its gradient. It clips them to 6dp rounded corners and sizes
        // itself by the ratio set below, so the cover's height follows the card's width.
        val gameCoverImageLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            withCornerByClip(6.dp)
            setAspectRatio(1.7692307f, requestLayout = false)
            // Taps on the cover area go to onToReceiveClicked. The overlaid texts and toReceiveBtn
            // set no click listener of their own in this class.
            setOnClickListener {
                outerDelegate?.onToReceiveClicked(it)
            }
        }
        // Runs from transparent at the top to a dark color at the bottom. It is added after the
        // image, so by default ViewGroup drawing order it is painted over the cover, beneath the
        // white overlay texts.
        val gameCoverGradientImage = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            background = buildShapeRectGradient(
                com.priritia.R.color.transparent,
                com.priritia.R.color.color_141414,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
        topGameCoverImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }
        // Centered on the cover and hidden at construction. Only inflate shows it, and only when
        // the tip text is non-null.
        endTimeTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 30.dp.toInt()
            ).apply {
                matchConstraintMinWidth = 111.dp.toInt()
            }
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            text = ""
            gravity = Gravity.CENTER
            updatePaddings(20.dp.toInt())
            textBold()
            background = buildShapeRect(
                com.priritia.R.color.bsc_color_white_15_trans,
                null,
                4.dp,
                floatArrayOf(0f, 0f, 0f, 0f),
                1.dp.toInt(),
                com.priritia.R.color.bsc_color_white_15_trans
            )
            ObnotroUIUtil.hide(this)
        }
        topGameTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // ConstraintLayout uses goneBottomMargin only when gameCountView, the view this bottom
            // is tied to, is GONE. The title then sits 20dp above the point where the gone view
            // collapses, instead of 5dp above the count line.
            layoutParams = ConstraintParams(true).apply {
                goneBottomMargin = 20.dp.toInt()
            }
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            gravity = Gravity.START
        }
        gameCountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            text = ""
        }
        toReceiveBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 32.dp.toInt()
            )
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            text = "\u524d\u5f80\u9886\u53d6"
            textBold()
            gravity = Gravity.CENTER
            setDrawableEnd(
                resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right),
                7.dp.toInt(),
                com.priritia.R.color.bsc_color_white
            )
            updatePaddings(null, null, 10.dp.toInt(), null, 12.dp.toInt())
            background = buildShapeRect(
                com.priritia.R.color.color_ED7C48,
                null,
                4.dp
            )
        }
        // The image is added before the gradient so that the gradient draws on top of it.
        gameCoverImageLayout.addAll(topGameCoverImageView, gameCoverGradientImage)
        // The children must be attached before ConstraintSet.clone below, which copies constraints
        // only from current children. The list order also sets drawing order, so the overlay views
        // come after the cover layout and draw over it.
        addAll(
            cardTitleView,
            toReceivedListBtn,
            gameCoverImageLayout,
            endTimeTipView,
            topGameTitleView,
            gameCountView,
            toReceiveBtn
        )
        // clone copies every child's constraint params, the calls below add the relations, and
        // applyTo writes them back. Any later layout change must go through a new ConstraintSet or
        // through the views' layout params.
        ConstraintSet().apply {
            clone(this@MineEpicHpoCard)
            center_horizontal_of(endTimeTipView, gameCoverImageLayout)
            center_vertical_of(endTimeTipView, gameCoverImageLayout)
            // Count line sits 10dp from the cover's start and 8dp from its bottom. The button sits
            // 10dp inside the cover's bottom-end corner. The title shares the count line's start,
            // ends 10dp before the button and sits 5dp above the count line.
            start_to_start_of(gameCountView, gameCoverImageLayout, 10.dp.toInt())
            bottom_to_bottom_of(gameCountView, gameCoverImageLayout, 8.dp.toInt())
            end_to_end_of(toReceiveBtn, gameCoverImageLayout, 10.dp.toInt())
            bottom_to_bottom_of(toReceiveBtn, gameCoverImageLayout, 10.dp.toInt())
            start_to_start_of(topGameTitleView, gameCoverImageLayout, 10.dp.toInt())
            end_to_start_of(topGameTitleView, toReceiveBtn, 10.dp.toInt())
            bottom_to_top_of(topGameTitleView, gameCountView, 5.dp.toInt())
            start_to_start_of_parent(cardTitleView)
            top_to_top_of_parent(cardTitleView)
            end_to_end_of_parent(toReceivedListBtn)
            top_to_top_of_parent(toReceivedListBtn)
            // The cover fills the card's width under the 44dp-high header title and ends 20dp
            // above the card's bottom. Together with the cover's ratio, this sets the card's total
            // height.
            top_to_bottom_of(gameCoverImageLayout, cardTitleView)
            bottom_to_bottom_of_parent(gameCoverImageLayout, 20.dp.toInt())
            fill_horizontal_of_parent(gameCoverImageLayout)
            applyTo(this@MineEpicHpoCard)
        }
    }

    /**
     * Binds one item: it stores the data and the Callback, loads the cover through displayImage,
     * sets the title, then toggles the count line and the tip. It is safe to call again on the
     * same card.
     */
    fun inflate(
        data: EpicHpoUIData,
        callback: Callback
    ) {
        this.uiData = data
        this.outerDelegate = callback
        topGameCoverImageView.displayImage(data.topGameCover)
        topGameTitleView.text = data.topGameTitle
        if (data.hasMultipleGames) {
            ObnotroUIUtil.visible(gameCountView)
            // Places the total count between two fixed strings. For example, totalGameCount 3
            // gives the first string, then "3", then the second string. Kotlin allows the Int here
            // because the left side is a String.
            gameCountView.text = "\u7b49" + data.totalGameCount + "\u6b3e"
        } else {
            ObnotroUIUtil.hide(gameCountView)
        }
        // The let block ends with a text assignment, which yields Unit and never null. So run
        // executes only when freePeriodTipText itself is null, and it hides the tip.
        data.freePeriodTipText?.let {
            ObnotroUIUtil.visible(endTimeTipView)
            endTimeTipView.text = it
        } ?: run {
            ObnotroUIUtil.hide(endTimeTipView)
        }
    }

    /**
     * [MineEpicHpoCard]的代码回调
     */
    interface Callback {

        /**
         * Called with the tapped view when the record link in the header row is tapped.
         */
        fun onToReceivedRecordClicked(view: View)

        /**
         * Called with the tapped view when the cover area is tapped.
         */
        fun onToReceiveClicked(view: View)
    }
}
