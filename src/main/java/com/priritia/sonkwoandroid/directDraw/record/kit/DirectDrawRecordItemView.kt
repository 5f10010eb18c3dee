/*
 * Builds a list row for a direct-draw record entirely in code: a cover image on the left, the
 * title, draw time and winner avatar stack stacked to its right, and an award badge pinned to the
 * top-right corner. The init block creates the child views, adds them, then positions them through
 * a ConstraintSet. inflate stores the item and callback and binds every field. The click listener
 * set once in init reads those stored values, so taps do nothing until inflate has run at least
 * once.
 */
package com.priritia.sonkwoandroid.directDraw.record.kit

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
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.directDraw.record.uidata.DirectDrawRecordUIData

class DirectDrawRecordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read by the click listener so a tap reports the item most recently bound. It stays null
     * until the first inflate call, which keeps early taps silent.
     */
    private var currentUiData: DirectDrawRecordUIData? = null
    private var outerCallback: Callback? = null

    private val coverImageView: ImageView
    private val nameView: TextView
    private val drawTimeView: TextView
    private val awardIconView: ImageView
    private val winnerAvatarStack: DirectDrawWinnerAvatarStackView

    init {
        updatePaddings(bottom = 10.dp.toInt())

        coverImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 100.dp.toInt(),
                heightPX = 60.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Gray fill shown before any item is bound; inflate puts the same fill back when an
            // item has no cover URL.
            setImageDrawable(resources.getCompatDrawable(R.color.color_F7F7F7))
            withCornerByClip(4.dp)
        }

        nameView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textLinesLimit(2)
            text = ""
            textBold()
            gravity = Gravity.START
        }

        drawTimeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            textLinesLimit(1)
            text = ""
        }

        awardIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 50.dp.toInt(),
                heightPX = 50.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Transparent until inflate either sets a badge or hides this view.
            setImageDrawable(resources.getCompatDrawable(R.color.transparent))
        }

        winnerAvatarStack = DirectDrawWinnerAvatarStackView(context).apply {
            id = View.generateViewId()
        }

        // The views must already be children here, because clone copies the constraints of the
        // layout's current children and applyTo writes the edited set back onto them.
        addAll(coverImageView, nameView, drawTimeView, awardIconView, winnerAvatarStack)

        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(coverImageView, 15.dp.toInt())
        set.center_vertical_of_parent(coverImageView)
        // The title's start is tied to the cover's end and its end to the parent, so it wraps
        // within that span. The draw time and avatar stack align their start with it below.
        set.start_to_end_of(nameView, coverImageView, 10.dp.toInt())
        set.top_to_top_of_parent(nameView, 10.dp.toInt())
        set.end_to_end_of_parent(nameView, 15.dp.toInt())
        set.start_to_start_of(drawTimeView, nameView)
        set.top_to_bottom_of(drawTimeView, nameView, 4.dp.toInt())
        // With only top and end constraints and no margins, the badge sits flush in the top-right
        // corner and can overlap the title's end region.
        set.top_to_top_of_parent(awardIconView)
        set.end_to_end_of_parent(awardIconView)
        set.start_to_start_of(winnerAvatarStack, nameView)
        set.top_to_bottom_of(winnerAvatarStack, drawTimeView, 6.dp.toInt())
        set.applyTo(this)

        // Set once for the view's lifetime. Rebinding through inflate only swaps the stored data
        // and callback, so a reused row reports its latest item.
        setOnClickListener {
            currentUiData?.let { data ->
                outerCallback?.onRecordCardClicked(data)
            }
        }
    }

    /**
     * Binds one record; call it every time the row is shown with new data. showAwardStatus only
     * gates the badge.
     */
    fun inflate(item: DirectDrawRecordUIData, showAwardStatus: Boolean, callback: Callback) {
        currentUiData = item
        outerCallback = callback
        // A blank or whitespace-only URL falls back to the gray fill. The else branch also clears
        // any cover left over from an earlier bind.
        if (item.coverImageUrl.isNotBlank()) {
            coverImageView.displayImage(item.coverImageUrl, cornersRadiusPx = 8.dp.toInt())
        } else {
            coverImageView.setImageResource(R.color.color_F7F7F7)
        }

        nameView.text = item.title
        drawTimeView.text = item.drawTimeText

        // The badge needs both conditions. For example, showAwardStatus true with isAwardPublished
        // false hides it. Both branches set visibility, so a reused row never keeps a stale badge.
        if (showAwardStatus && item.isAwardPublished) {
            awardIconView.setImageResource(
                if (item.isAccountAwarded) R.drawable.ic_direct_draw_awarded else R.drawable.ic_direct_draw_not_awarded
            )
            awardIconView.visibility = VISIBLE
        } else {
            awardIconView.visibility = GONE
        }

        // Receives the flags and records whatever showAwardStatus is, leaving it to the stack view
        // to decide what to draw.
        winnerAvatarStack.inflate(
            isAwardPublished = item.isAwardPublished,
            isEnded = item.isEnded,
            awardRecords = item.awardRecords
        )
    }

    /**
     * Implemented by the host to handle taps; receives the item last passed to inflate.
     */
    interface Callback {
        fun onRecordCardClicked(uiData: DirectDrawRecordUIData)
    }
}
