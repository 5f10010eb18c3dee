/*
 * Builds one card of a draw-activity list entirely in code and binds it to a
 * DirectDrawActivityUIData. The init block creates each child view and adds them all to the card.
 * It then places them with a ConstraintSet and installs a click listener. inflate stores the item
 * and callback and refreshes every child from the item. The click listener reads that stored
 * state, so clicks do nothing until inflate has run, and each later inflate call redirects clicks
 * to the newest item and callback.
 */
package com.priritia.sonkwoandroid.directDraw.list.kit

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
import androidx.core.view.isVisible
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.WRAP_CONTENT
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeOval
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.directDraw.list.uidata.DirectDrawActivityUIData

class DirectDrawListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the item that was bound most recently when the card was tapped, not the item bound
     * when the listener was installed.
     */
    interface Callback {
        fun onActivityCardClicked(uiData: DirectDrawActivityUIData)
    }

    /**
     * Only inflate sets this. While it is still null, the click listener in init skips the
     * callback.
     */
    private var currentUiData: DirectDrawActivityUIData? = null
    /**
     * Replaced on every inflate call. The card keeps this reference for as long as it keeps the
     * item.
     */
    private var outerCallback: Callback? = null
    private val backgroundImageView: ImageView
    private val titleBadgeView: TextView
    private val coverImageView: ImageView
    /**
     * Constraints are placed on this container, not on coverImageView, which only fills the
     * container.
     */
    private val coverImageContainer: AspectRatioLayout
    /**
     * Has no state of its own. inflate copies drawTimeView's visibility onto it.
     */
    private val drawTimeDotView: View
    private val drawTimeView: TextView
    private val participantBadgeView: TextView

    init {
        // The card corners use 12dp, and inflate loads the background image with the same 12dp
        // corner radius.
        background = bgWithCorner(solidColorId = R.color.bsc_color_white, cornersRadiusPx = 12.dp)

        backgroundImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)

            scaleType = ImageView.ScaleType.CENTER_CROP

            // A white placeholder shows until inflate either loads an image or resets it to the
            // same white.
            setImageDrawable(resources.getCompatDrawable(R.color.bsc_color_white))
        }

        titleBadgeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()

            // Font padding is turned off so that the 4dp top and bottom padding alone sets the
            // badge height around the text.
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(1)
            text = ""

            // This gradient is set once here. inflate never changes the title badge background,
            // but it rebuilds the participant badge background on every call.
            background = buildShapeRectGradient(
                R.color.color_FF3E3D,
                R.color.color_FF903C,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp, 0f,
                    10.dp, 0f
                )
            )

            setPadding(
                12.dp.toInt(),
                4.dp.toInt(),
                12.dp.toInt(),
                4.dp.toInt()
            )
        }

        coverImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // Uses RelativeParams rather than ConstraintParams because this view's parent is
            // coverImageContainer, not the card itself.
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }

        coverImageContainer = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            // The width is fixed at 170dp, and setAspectRatio(1.7f) is what sizes the other
            // dimension of the container.
            layoutParams = ConstraintParams(widthPX = 170.dp.toInt())
            setAspectRatio(1.7f)

            // The image is placed inside the container before the container is added to the card.
            addView(coverImageView)
        }

        drawTimeDotView = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 4.dp.toInt(),
                heightPX = 4.dp.toInt()
            )
            background = buildShapeOval(R.color.color_52C41A)
        }

        drawTimeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""
        }

        participantBadgeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = WRAP_CONTENT,
                heightPX = WRAP_CONTENT
            )

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(1)
            text = ""

            background = buildShapeRectGradient(
                R.color.color_FF3E3D,
                R.color.color_FF903C,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp, 0f,
                    10.dp, 0f
                )
            )

            setPadding(
                12.dp.toInt(),
                4.dp.toInt(),
                12.dp.toInt(),
                4.dp.toInt()
            )
        }

        // The children must be added before ConstraintSet.clone, because clone only copies the
        // children that already exist. Adding order also sets drawing order: backgroundImageView
        // goes first so it lies beneath the rest, and participantBadgeView goes last so it is
        // drawn on top.
        addAll(
            backgroundImageView,
            titleBadgeView,
            coverImageContainer,
            drawTimeDotView,
            drawTimeView,
            participantBadgeView
        )

        // clone copies the current layout params of the children, the calls below add constraints,
        // and applyTo writes the result back to this card.
        ConstraintSet().apply {
            clone(this@DirectDrawListItemView)

            fill_horizontal_of_parent(backgroundImageView)
            fill_vertical_of_parent(backgroundImageView)

            top_to_top_of_parent(titleBadgeView)
            start_to_start_of_parent(titleBadgeView)

            // The cover sits 12dp below the title badge and is centred across the card width.
            top_to_bottom_of(coverImageContainer, titleBadgeView, 12.dp.toInt())
            center_horizontal_of_parent(coverImageContainer)

            // The draw-time row sits 8dp below the cover and 8dp above the card bottom. The dot is
            // 8dp in from the start, centred vertically on the text, and the text starts 6dp after
            // the dot.
            top_to_bottom_of(drawTimeView, coverImageContainer, 8.dp.toInt())
            start_to_start_of_parent(drawTimeDotView, 8.dp.toInt())
            center_vertical_of(drawTimeDotView, drawTimeView)
            start_to_end_of(drawTimeView, drawTimeDotView, 6.dp.toInt())
            bottom_to_bottom_of_parent(drawTimeView, 8.dp.toInt())

            // The badge is pinned to the bottom-end corner with no margin, so it can overlap the
            // draw-time row.
            end_to_end_of_parent(participantBadgeView)
            bottom_to_bottom_of_parent(participantBadgeView)

            applyTo(this@DirectDrawListItemView)
        }

        // The fields are read at tap time, so rebinding through inflate needs no new listener.
        setOnClickListener {
            currentUiData?.let { uiData ->
                outerCallback?.onActivityCardClicked(uiData)
            }
        }
    }

    /**
     * Every child is written on each call, including resets when a value is blank. A reused card
     * therefore shows nothing left over from the item it showed before.
     */
    fun inflate(item: DirectDrawActivityUIData, callback: Callback) {
        this.currentUiData = item
        this.outerCallback = callback

        // 1. 背景图
        if (item.backgroundImageUrl.isNotBlank()) {
            backgroundImageView.displayImage(
                url = item.backgroundImageUrl,
                cornersRadiusPx = 12.dp.toInt()
            )
        } else {
            backgroundImageView.setImageResource(R.color.bsc_color_white)
        }

        // 2. 标题标签
        titleBadgeView.setText(item.name)

        // 3. 封面图
        if (item.coverImageUrl.isNotBlank()) {
            // A blank cover URL clears the image, leaving the container empty at its fixed size.
            coverImageView.displayImage(
                url = item.coverImageUrl,
                cornersRadiusPx = 8.dp.toInt()
            )
        } else {
            coverImageView.setImageDrawable(null)
        }

        // 4. 开奖时间
        drawTimeView.text = item.drawTimeText
        // A value such as "  " hides the text view just as an empty string does.
        drawTimeView.isVisible = item.drawTimeText.isNotBlank()
        // This must run after the line above, because it copies the text view's visibility that
        // was just set.
        drawTimeDotView.isVisible = drawTimeView.isVisible

        // 5. 参与人数标签
        participantBadgeView.text = item.participantText
        participantBadgeView.isVisible = item.participantText.isNotBlank()
        // When isUpcoming is true the badge gets a solid color_804DD8 shape. Otherwise it gets the
        // same gradient that init set. Building a new shape on every call ensures a reused card
        // never keeps the previous item's style.
        participantBadgeView.background = if (item.isUpcoming) {
            buildShapeRect(
                R.color.color_804DD8,
                cornersEachRadiusPx = floatArrayOf(10.dp, 0f, 10.dp, 0f)
            )
        } else {
            buildShapeRectGradient(
                R.color.color_FF3E3D,
                R.color.color_FF903C,
                cornersEachRadiusPx = floatArrayOf(10.dp, 0f, 10.dp, 0f)
            )
        }
    }
}
