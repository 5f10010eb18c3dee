/*
 * Renders one community hall banner as a ConstraintLayout built in code: a full-size cover image
 * with a corner label, a status badge with a coloured dot, and a bordered time text on top. The
 * child views are created as fields, added and constrained once in init, and later filled by
 * display() for each item. display() keeps the item and callback for the click handler and picks
 * which overlays show from the banner type. For activity banners, handlePeriodTime() derives the
 * badge text, dot colour and date text from the period status and the item's timestamps.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeOval
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesUIData
import com.priritia.sonkwoandroid.community.v2.adapter.CommunityHallBannerAdapter
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

@Deprecated(message = "v6.31.0\u793e\u533a\u5927\u5385Banner\u6539\u7248\uff0c\u4f7f\u7528CommunityHallBannerSlotItemView")
class CommunityHallBannerItemView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val onClick = OnClickListener {
        // Clicks that arrive before display() has set data return without notifying anyone, and a
        // null delegate makes the call a no-op.
        outerDelegate?.onBannerItemClicked(data ?: return@OnClickListener, it)
    }

    private var data: CommunityActivitiesUIData? = null
    private var outerDelegate: CommunityHallBannerAdapter.Callback? = null

    /**
     * Setting this updates the label in one step: null becomes empty text, and a null or blank
     * label hides the view instead of showing an empty tag.
     */
    private var bannerLabel: String? = null
        set(value) {
            field = value
            labelView.text = value ?: ""
            labelView.isVisible = value.isNullOrBlank().not()
        }


    private val labelView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(1)
        text = ""
        updatePaddings(10.dp.toInt(), 5.dp.toInt())
        background = buildShapeRect(
            R.color.color_30313e,
            cornersEachRadiusPx = floatArrayOf(4.dp, 0f, 4.dp, 0.dp)
        )
    }

    /**
     * FIT_XY stretches the cover to whatever bounds init gives it, which is the whole parent,
     * ignoring aspect ratio; the drawable starts empty until display() loads one.
     */
    private val imgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, true)
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(null)
    }

    /**
     * Its padding has to leave room for statusLightView, which init places 6dp in from this view's
     * start edge and centres vertically on it.
     */
    private val statusView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(1)
        text = ""
        updatePaddings(null, 5.dp.toInt(), 15.dp.toInt(), null, 8.dp.toInt())
        background = buildShapeRect(
            R.color.color_30313e,
            cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 4.dp)
        )
    }

    /**
     * A 5dp by 5dp dot with no background until handlePeriodTime() assigns an oval whose colour
     * depends on the period.
     */
    private val statusLightView: View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(false, false, 5.dp.toInt(), 5.dp.toInt())
    }

    /**
     * Transparent fill with a 1dp white stroke and 2dp corners gives an outlined date tag over the
     * image.
     */
    private val timeView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        text = ""
        textBold()
        gravity = Gravity.CENTER
        updatePaddings(5.dp.toInt(), 5.dp.toInt())
        background = buildShapeRect(
            R.color.transparent,
            cornersRadiusPx = 2.dp,
            strokeWidthPx = 1.dp.toInt(),
            strokeColorId = R.color.bsc_color_white
        )
    }


    init {
        withCornerByClip()
        setOnClickListener(onClick)
        // Views must be added before the ConstraintSet is cloned, because clone() copies
        // constraints only for existing children by their generated ids; adding imgView first
        // keeps it drawn beneath the overlays.
        addAll(imgView, labelView, statusView, statusLightView, timeView)

        val set = ConstraintSet()
        set.clone(this)
        set.fill_horizontal_of_parent(imgView)
        set.fill_vertical_of_parent(imgView)

        set.top_to_top_of_parent(labelView)
        set.start_to_start_of_parent(labelView)

        set.top_to_top_of_parent(statusView)
        set.end_to_end_of_parent(statusView)

        set.center_vertical_of(statusLightView, statusView)
        set.start_to_start_of(statusLightView, statusView, 6.dp.toInt())

        set.bottom_to_bottom_of_parent(timeView, 4.dp.toInt())
        set.start_to_start_of_parent(timeView, 5.dp.toInt())

        // Constraints set on the ConstraintSet have no effect on the layout until applyTo() writes
        // them back to the children.
        set.applyTo(this)
    }


    // Clicks are always routed to the internal banner handler.
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(onClick)
    }


    /**
     * Every branch assigns the label and sets visibility for the overlays it uses, so a view shown
     * again for another item carries no visibility left over from the previous one.
     */
    fun display(
        item: CommunityActivitiesUIData,
        callback: CommunityHallBannerAdapter.Callback?
    ) {
        this.data = item
        this.outerDelegate = callback
        imgView.displayImage_70(item.coverImg)
        // Both activity types show the label plus period info, POST shows the label only, and
        // every other type hides the label and all status overlays.
        when (item.bannerType) {
            CommunityActivitiesUIData.BannerType.ACTIVITIES_WITH_TOPIC,
            CommunityActivitiesUIData.BannerType.ACTIVITIES_WITH_POST -> {
                bannerLabel = item.bannerLabel
                handlePeriodTime()
            }

            CommunityActivitiesUIData.BannerType.POST -> {
                bannerLabel = item.bannerLabel
                statusView.isGone = true
                statusLightView.isGone = true
                timeView.isGone = true
            }

            else -> {
                bannerLabel = null
                statusView.isGone = true
                statusLightView.isGone = true
                timeView.isGone = true
            }
        }
    }

    /**
     * Reads the stored data rather than a parameter, so display() must set data first. The badge
     * starts visible and each hiding case turns it off, and the last two lines make the dot and
     * time follow it.
     */
    private fun handlePeriodTime() {
        statusView.isVisible = true
        if (data?.periodStatus == PeriodStatusEnum.UNKNOWN) {
            statusView.isGone = true
        } else {
            val now = System.currentTimeMillis()
            // Missing timestamps fall back to 0, so an IN_PROGRESS item without an end time fails
            // the end - now > 0 check and hides the badge.
            val start = data?.startedTimestamp ?: 0L
            val end = data?.endedTimestamp ?: 0L
            when (data?.periodStatus) {
                PeriodStatusEnum.ON_PRE_PERIOD -> {
                    statusLightView.background = buildShapeOval(R.color.color_C9C7CF)
                    statusView.text = "\u672a\u5f00\u59cb"
                    val ss = DateUtil.tryTimestampToYMD(start)
                    // Uses elements 1 and 2 of the three-part result; if the conversion fails or
                    // returns another size, the text is empty while the view stays visible.
                    timeView.text = if (ss != null && ss.size == 3) "${ss[1]}-${ss[2]} \u5f00\u59cb" else ""
                }

                PeriodStatusEnum.ON_POST_PERIOD -> {
                    statusLightView.background = buildShapeOval(R.color.color_C9C7CF)
                    statusView.text = "\u5df2\u7ed3\u675f"
                    val ss = DateUtil.tryTimestampToYMD(end)
                    timeView.text = if (ss != null && ss.size == 3) "${ss[1]}-${ss[2]} \u622a\u6b62" else ""

                }

                PeriodStatusEnum.LONG_TERMED -> {
                    statusLightView.background = buildShapeOval(R.color.color_ED7C48)
                    statusView.text = "\u8fdb\u884c\u4e2d"
                    // No timestamp is used here; the time text is a fixed string.
                    timeView.text = "\u957f\u671f\u6709\u6548"

                }

                PeriodStatusEnum.IN_PROGRESS -> {
                    // Example: with end = now + 3600000 the difference is positive and the badge
                    // shows with the end date; with end = now - 1000 it is negative and the badge,
                    // dot and time are all hidden.
                    if (end - now > 0L) {
                        statusLightView.background = buildShapeOval(R.color.color_ED7C48)
                        statusView.text = "\u8fdb\u884c\u4e2d"
                        val ss = DateUtil.tryTimestampToYMD(end)
                        timeView.text = if (ss != null && ss.size == 3) "${ss[1]}-${ss[2]} \u622a\u6b62" else ""
                    } else {
                        statusView.isGone = true
                    }
                }

                else -> {
                    statusView.isGone = true
                }
            }

        }
        // Copying the badge's visibility keeps the dot and date text shown exactly when the badge
        // is, including the UNKNOWN and expired cases.
        statusLightView.isVisible = statusView.isVisible
        timeView.isVisible = statusView.isVisible
    }

    private val timerList by lazy { arrayListOf<CountDownTimer>() }

}
