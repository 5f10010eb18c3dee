/*
 * Renders one day's tile in a daily login reward section for new users. The tile is a 60×72dp
 * rounded reward card, holding a day label, a reward image and an outline, above a full-width
 * action button. The constructor builds all these views in code and positions them with a
 * ConstraintSet. inflate then maps a DayReward's flags to the label, image, button text, enabled
 * state and the tile's click listener, which reports to a Callback. The bound DayReward and
 * Callback are kept in fields so listeners read the latest binding when tapped, and inflate clears
 * the listener first, so a tile can be rebound.
 */
package com.priritia.sonkwoandroid.taskcenter.active

import android.content.Context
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
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildColorEnableSelector
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R

class NewUserLoginDailyRewardDayView : ConstraintLayout {
    /**
     * Set by inflate. When it is null, a tap does nothing.
     */
    private var outerDelegate: Callback? = null
    /**
     * Listeners read this field at click time instead of capturing inflate's argument, so after a
     * rebind they report the newer day. If it is null, the click returns early.
     */
    private var dayReward: NewUserLoginDailyRewardSectionUIData.DayReward? = null
    private val itemRewardStrokeView: View
    private val itemDayShowView: TextView
    private val itemRewardShowView: ImageView
    private val itemActionBtn: TextView


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    /**
     * Both shorter constructors delegate here, so the view tree is built once per instance however
     * the view is created.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The card clips its children to 5dp rounded corners over a light fill. Card and button
        // ids are generated so the ConstraintSet below can reference them.
        val itemRewardView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 60.dp.toInt(),
                heightPX = 72.dp.toInt(),
            )
            withCornerByClip(5.dp, useColorId = R.color.color_FFEED4)
        }

        // Outline laid over the reward card, highlighted while the day is today
        itemRewardStrokeView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            // Both fill colours are transparent, so only the 1.5dp stroke changes. It shows in the
            // selected state, which inflate sets for today's tile.
            background = buildShapeRectSelector(
                R.color.transparent,
                R.color.transparent,
                5.dp,
                strokeWidthPx = 1.5f.dp.toInt(),
                strokeColorOn = R.color.color_FF8632,
                strokeColorOff = R.color.transparent,
                onWithPress = false
            )
        }

        itemDayShowView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                true,
                heightPX = 16.dp.toInt(),
                layoutGravity = Gravity.TOP,
            )
            includeFontPadding = false
            gravity = Gravity.START
            val defSize = this.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple)
            textSizePx(defSize)
            setTextColor(this.resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            gravity = Gravity.CENTER
            // The label fill switches between two oranges by selected state, so today's label
            // stands out like the outline.
            background = buildShapeRectSelector(
                R.color.color_FF8632,
                R.color.color_FFBA83,
                onWithPress = false
            )
        }

        // The 50dp image sits bottom-centre with a 3dp margin inside the 72dp card. That leaves 72
        // - 50 - 3 = 19dp above it, enough for the 16dp top label without overlap.
        itemRewardShowView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                widthPX = 50.dp.toInt(),
                heightPX = 50.dp.toInt(),
                layoutGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            ).apply { bottomMargin = 3.dp.toInt() }
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }

        // A single-line bold button, 20dp tall, whose width comes from the constraints spanning
        // the parent.
        itemActionBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                true,
                heightPX = 20.dp.toInt(),
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            val defSize = this.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item)
            textSizePx(defSize)
            setTextColor(this.resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // Text and background follow the enabled state
            setTextColor(
                buildColorEnableSelector(
                    this.resources.getCompatColor(R.color.bsc_color_white),
                    this.resources.getCompatColor(R.color.color_FFBA83)
                )
            )
            // The fill and the text colour below both follow isEnabled. Starting disabled gives
            // the muted look until inflate decides the state.
            background = buildShapeRectEnableSelector(
                R.color.color_FF8632,
                R.color.color_FFEED4,
                4.dp
            )
            isEnabled = false
        }

        // The stroke is added last so its outline draws above the label and image.
        itemRewardView.addAll(itemDayShowView, itemRewardShowView, itemRewardStrokeView)
        addAll(itemRewardView, itemActionBtn)

        // Cloning after the children are added picks up their sizes. The card is pinned top-start,
        // and the button sits 5dp below it across the full width, for a total height of 72 + 5 +
        // 20 = 97dp.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(itemRewardView)
        set.start_to_start_of_parent(itemRewardView)
        set.top_to_bottom_of(itemActionBtn, itemRewardView, 5.dp.toInt())
        set.fill_horizontal_of_parent(itemActionBtn)
        set.applyTo(this)
    }

    /**
     * Binds one day. The unlocked flag splits first; then the received flags or the day's position
     * relative to today choose among the states. Each branch sets the image, button text, enabled
     * state and listener together.
     */
    fun inflate(day: NewUserLoginDailyRewardSectionUIData.DayReward, callback: Callback?) {
        this.dayReward = day
        this.outerDelegate = callback
        // For example, whichDayInThis = 3 yields "第3天".
        itemDayShowView.text = day.whichDayInThis.let { "第${it}天" }
        itemDayShowView.isSelected = day.thisIsToday
        itemRewardStrokeView.isSelected = day.thisIsToday
        // Clearing first means branches that set no listener leave the tile unclickable rather
        // than keeping a previous binding's handler.
        setOnClickListener(null)
        if (day.unlocked) {
            if (day.dayRewardHasReceived) {
                // Fully received shows the received image and a disabled "已领取" button. The
                // listener is on this whole layout, not the button, so tapping the tile still
                // reaches onDayRewardHasFullyReceivedBtnClicked.
                if (day.dayRewardHasFullyReceived) {
                    itemRewardShowView.displayImage(
                        day.reward.receivedImage,
                        onLoading = R.drawable.ic_day_reward_def,
                        onFailed = R.drawable.ic_day_reward_def,
                    )
                    itemActionBtn.text = "已领取"
                    itemActionBtn.isEnabled = false
                    setOnClickListener {
                        this.outerDelegate?.onDayRewardHasFullyReceivedBtnClicked(this.dayReward?:return@setOnClickListener)
                    }
                } else {
                    // Partly received keeps the unreceived image and offers "立即领取" again,
                    // reporting through onDayRewardHasPartlyReceivedBtnClicked.
                    if (day.dayRewardHasPartlyReceived) {
                        itemRewardShowView.displayImage(
                            day.reward.unReceiveImage,
                            onLoading = R.drawable.ic_day_reward_def,
                            onFailed = R.drawable.ic_day_reward_def,
                        )
                        itemActionBtn.text = "立即领取"
                        itemActionBtn.isEnabled = true
                        setOnClickListener {
                            this.outerDelegate?.onDayRewardHasPartlyReceivedBtnClicked(this.dayReward ?: return@setOnClickListener)
                        }
                    } else {
                        // Received but neither fully nor partly: the image and button text are
                        // blanked and the tile stays inert.
                        itemRewardShowView.setImageDrawable(null)
                        itemActionBtn.text = ""
                        itemActionBtn.isEnabled = false
                        setOnClickListener(null)
                    }
                }
            } else {
                // An unlocked, unreceived day that is neither today nor flagged thisDayGtToday
                // gets a make-up claim, "立即补领", via onDayRewardToSubReceiveBtnClicked. Today, or a
                // day with thisDayGtToday set, falls to the normal claim below.
                if (!day.thisIsToday && !day.thisDayGtToday) {
                    itemRewardShowView.displayImage(
                        day.reward.unReceiveImage,
                        onLoading = R.drawable.ic_day_reward_def,
                        onFailed = R.drawable.ic_day_reward_def,
                    )
                    itemActionBtn.text = "立即补领"
                    itemActionBtn.isEnabled = true
                    setOnClickListener {
                        this.outerDelegate?.onDayRewardToSubReceiveBtnClicked(this.dayReward ?: return@setOnClickListener)
                    }
                } else {
                    itemRewardShowView.displayImage(
                        day.reward.unReceiveImage,
                        onLoading = R.drawable.ic_day_reward_def,
                        onFailed = R.drawable.ic_day_reward_def,
                    )
                    itemActionBtn.text = "立即领取"
                    itemActionBtn.isEnabled = true
                    setOnClickListener {
                        this.outerDelegate?.onDayRewardToReceiveBtnClicked(this.dayReward ?: return@setOnClickListener)
                    }
                }
            }
        } else {
            // Locked days always show the unreceived image with a disabled button and no listener.
            // thisDayGtOneToday only chooses between the "明日解锁" and "即将解锁" texts.
            if (day.thisDayGtOneToday) {
                itemRewardShowView.displayImage(
                    day.reward.unReceiveImage,
                    onLoading = R.drawable.ic_day_reward_def,
                    onFailed = R.drawable.ic_day_reward_def,
                )
                itemActionBtn.text = "明日解锁"
                itemActionBtn.isEnabled = false
                setOnClickListener(null)
            } else {
                itemRewardShowView.displayImage(
                    day.reward.unReceiveImage,
                    onLoading = R.drawable.ic_day_reward_def,
                    onFailed = R.drawable.ic_day_reward_def,
                )
                itemActionBtn.text = "即将解锁"
                itemActionBtn.isEnabled = false
                setOnClickListener(null)
            }
        }
    }

    /**
     * Each method matches one clickable state from inflate and receives the currently bound
     * DayReward. Only one of them can fire for a given binding.
     */
    interface Callback {
        fun onDayRewardHasFullyReceivedBtnClicked(day: NewUserLoginDailyRewardSectionUIData.DayReward)
        fun onDayRewardHasPartlyReceivedBtnClicked(day: NewUserLoginDailyRewardSectionUIData.DayReward)
        fun onDayRewardToReceiveBtnClicked(day: NewUserLoginDailyRewardSectionUIData.DayReward)
        fun onDayRewardToSubReceiveBtnClicked(day: NewUserLoginDailyRewardSectionUIData.DayReward)
    }
}
