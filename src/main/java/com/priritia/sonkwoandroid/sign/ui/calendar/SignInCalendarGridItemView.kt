/*
 * Draws one day cell of a sign-in calendar: an optional 24dp icon at the top centre and a day
 * label at the bottom, inside a fixed-ratio layout. inflate takes the day's CalendarViewDayInfo
 * and the adapter's callback and stores both. From whether the day is before today, is today, and
 * whether its customData holds a SignInRecordUIData, it derives the fill, border, dash, text
 * colour, label, icon and selected state. The icon comes from the callback's
 * calendarDayIconGetter, and clicks go back through onDayItemClicked.
 */
package com.priritia.sonkwoandroid.sign.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.sign.data.SignInRecordUIData
import com.priritia.sonkwoandroid.sign.ui.SignInCalendarGridAdapter

class SignInCalendarGridItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AspectRatioLayout(context, attrs, defStyleAttr) {

    /**
     * Both fields stay null until inflate runs. The click listener reads them when a click
     * happens, so it always reports the day from the latest inflate call.
     */
    private var itemData: CalendarViewDayInfo? = null
    private var outerDelegate: SignInCalendarGridAdapter.Callback? = null

    private val iconView: ImageView
    private val titleView: TextView

    init {
        layoutParams = viewGroupParams(true)
        // Sets the cell's ratio once at construction; inflate never changes it.
        setAspectRatio(0.77272725f, requestLayout = false)

        this.iconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(widthPX = 24.dp.toInt(), heightPX = 24.dp.toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            updateMargins(top = 2.dp.toInt())
        }
        this.titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
            gravity = Gravity.CENTER
            updateMargins(bottom = 2.dp.toInt())
        }
        addAll(iconView, titleView)
    }

    fun inflate(
        dayInfo: CalendarViewDayInfo,
        callback: SignInCalendarGridAdapter.Callback
    ) {
        itemData = dayInfo
        outerDelegate = callback

        val previousThanToday = dayInfo.previousThanToday

        // Today without a sign-in record yet is shown as selected
        val selected = dayInfo.customDataHasSet && dayInfo.today &&
                (dayInfo.customData as? SignInRecordUIData) == null

        // True for any day whose customData is a SignInRecordUIData, not only today.
        val hasSignInRecord = (dayInfo.customData as? SignInRecordUIData) != null

        // Only past days whose data is set but which have no sign-in record get a dashed border. A
        // past day with a record, or one whose data has not been set, keeps a solid border.
        val dashedStroke = dayInfo.customDataHasSet && previousThanToday && !hasSignInRecord

        // The when branches are checked in order, so a day flagged as before today takes the
        // past-day colours even if today is also true. Today is filled with color_ED7C48 until it
        // has a record, then uses color_FFF4EB like past days. Later days use color_F7F7F7.
        background =
            buildShapeRect(
                strokeWidthPx = 0.5f.dp.toInt(),
                solidColorId =
                when {
                    previousThanToday -> {
                        R.color.color_FFF4EB
                    }

                    dayInfo.today -> {
                        if (hasSignInRecord) {
                            R.color.color_FFF4EB
                        } else {
                            R.color.color_ED7C48
                        }
                    }

                    else -> R.color.color_F7F7F7
                },
                strokeColorId =
                when {
                    previousThanToday -> {
                        R.color.color_FAD0BA
                    }

                    // Today's border is color_ED7C48 only when its data is set and it has no
                    // record. In every other today case, including data not yet set, the border is
                    // color_FAD0BA.
                    dayInfo.today -> {
                        if (dayInfo.customDataHasSet) {
                            if (hasSignInRecord) {
                                R.color.color_FAD0BA
                            } else {
                                R.color.color_ED7C48
                            }
                        } else {
                            R.color.color_FAD0BA
                        }
                    }

                    else -> {
                        R.color.color_E7E7E7
                    }
                },
                cornersRadiusPx = 4.dp,
                strokeWithDash = dashedStroke

            )

        // Builds the title colour from white and a day-dependent colour: color_65431F for past
        // days and today, color_999999 for later days.
        titleView.setTextColor(
            buildColorSelector(
                resources.getCompatColor(R.color.bsc_color_white),
                resources.getCompatColor(
                    if (previousThanToday || dayInfo.today) {
                        R.color.color_65431F
                    } else {
                        R.color.color_999999
                    }
                ),
                false
            )
        )

        // Today always reads 今天 in place of its dayDisplayTitle.
        titleView.text = if (dayInfo.today) "今天" else dayInfo.dayDisplayTitle

        // Asks the callback for an icon resource. A null result hides the icon, so a cell bound
        // again does not keep an earlier day's icon.
        val signInIcon = outerDelegate?.calendarDayIconGetter(dayInfo)
        if (signInIcon != null) {
            ObnotroUIUtil.visible(iconView)
            iconView.displayImage(resId = signInIcon)
        } else {
            ObnotroUIUtil.inVisible(iconView)
        }

        // Applies the flag computed above to the view's selected state after the background and
        // colours are in place.
        this.isSelected = selected
        // The listener is replaced on every inflate. It reads the fields rather than the
        // parameters, and does nothing if either field is null.
        this.setOnClickListener {
            itemData?.let { data -> outerDelegate?.onDayItemClicked(data) }
        }
    }
}
