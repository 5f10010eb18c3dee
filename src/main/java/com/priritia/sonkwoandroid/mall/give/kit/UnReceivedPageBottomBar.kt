/*
 * Builds a bottom bar with a divider line, a countdown view and an action button, laid out in
 * code. `inflate` stores the data and callback, then maps the bar status to the button's text,
 * enabled state and click listener. For most statuses it also calls `checkCountDownShow`, which
 * reads the stored period data to show or hide the countdown. When a countdown ends, the countdown
 * view is hidden first and then the host is told which period ended. `inflate` must run before the
 * button shows any text or reacts to taps.
 */
package com.priritia.sonkwoandroid.mall.give.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner

import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.PeriodUIData
import com.priritia.sonkwoandroid.mall.give.data.UnReceivedPageBottomBarUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCountDownKitView

class UnReceivedPageBottomBar : ConstraintLayout {

    private val topDividerLine : View
    private val countDownLayout : SkuCountDownKitView
    private val actionBtn : TextView

    /**
     * The host supplies the lifecycle owner for the countdown, gets taps only while the button is
     * enabled, and hears when a shown countdown ends.
     */
    interface Callback {
        fun getLifecycleOwnerIns(): LifecycleOwner?
        fun onCountDownFinish(toStart: Boolean, toFinish: Boolean)
        fun onReceiveBtnClicked(view : View)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Children get generated ids so the ConstraintSet below can refer to them.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // only the bottom padding is set
        updatePaddings(null, null, null, null, null, 4.dp.toInt())
        topDividerLine = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, false, 0, 0.5f.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_E7E7E7))
        }
        countDownLayout = SkuCountDownKitView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            // Stays hidden until `checkCountDownShow` finds a period with a valid time for its
            // status.
            ObnotroUIUtil.hide(this)
        }
        actionBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, false, 0, 50.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            background = buildShapeRectEnableSelector(
                R.color.color_ED7C48,
                R.color.color_C9C7CF,
                6.dp
            )
            // The button starts disabled with empty text until `inflate` sets a status.
            isEnabled = false
        }

        // Children must be added before `clone`, so the cloned set includes them.
        addAll(topDividerLine, countDownLayout, actionBtn)
        // The constraints stack from the bottom: the button sits at the bottom, the divider 4dp
        // above it, and the countdown 10dp above the divider and 5dp below the top.
        with(ConstraintSet()) {
            clone(this@UnReceivedPageBottomBar)
            bottom_to_bottom_of_parent(actionBtn)
            fill_horizontal_of_parent(actionBtn, 10.dp.toInt())
            fill_horizontal_of_parent(topDividerLine)
            bottom_to_top_of(topDividerLine, actionBtn, 4.dp.toInt())
            start_to_start_of_parent(countDownLayout, 15.dp.toInt())
            bottom_to_top_of(countDownLayout, topDividerLine, marginPX = 10.dp.toInt())
            top_to_top_of_parent(countDownLayout, marginPX = 5.dp.toInt())
            applyTo(this@UnReceivedPageBottomBar)
        }

    }

    private var outerDelegate: Callback? = null
    private var uiData: UnReceivedPageBottomBarUIData? = null

    /**
     * Can be called again; each call replaces the stored data and callback that later countdown
     * callbacks read.
     */
    fun inflate(data: UnReceivedPageBottomBarUIData, callback: Callback) {
        uiData = data
        outerDelegate = callback
        when (data.barStatus) {
            UnReceivedPageBottomBarUIData.BarStatusEnum.UNKNOWN -> {
                clearCountDownShow()
                actionBtn.text = ""
                actionBtn.isEnabled = false
            }

            UnReceivedPageBottomBarUIData.BarStatusEnum.NEED_BIND_TO_RECEIVABLE -> {
                actionBtn.text = "完成绑定后可领取"
                actionBtn.isEnabled = false
                checkCountDownShow()
            }

            UnReceivedPageBottomBarUIData.BarStatusEnum.WAITING_TO_RECEIVABLE -> {
                // When `waitingSecValue` is null, the button keeps whatever text an earlier call
                // set.
                data.waitingSecValue?.toInt()?.let {
                    actionBtn.text = "请稍后 ${it}s"
                }

                actionBtn.isEnabled = false
                checkCountDownShow()
            }

            UnReceivedPageBottomBarUIData.BarStatusEnum.IN_RECEIVABLE -> {
                actionBtn.text = "领取游戏"
                actionBtn.isEnabled = true
                checkCountDownShow()
            }

            // Shows the same label as IN_RECEIVABLE but stays disabled, so no click listener is
            // attached.
            UnReceivedPageBottomBarUIData.BarStatusEnum.ON_PRE_RECEIVABLE -> {
                actionBtn.text = "领取游戏"
                actionBtn.isEnabled = false
                checkCountDownShow()
            }

            UnReceivedPageBottomBarUIData.BarStatusEnum.OUT_STOCK -> {
                actionBtn.text = "游戏已领光"
                actionBtn.isEnabled = false
                checkCountDownShow()
            }

            // Both ended states hide the countdown whatever the period data holds.
            UnReceivedPageBottomBarUIData.BarStatusEnum.OFFLINE,
            UnReceivedPageBottomBarUIData.BarStatusEnum.ON_POST_RECEIVABLE -> {
                clearCountDownShow()
                actionBtn.text = "已结束"
                actionBtn.isEnabled = false
            }

            else -> {

            }
        }
        // Runs after the status branches, so the listener matches the final enabled state; a
        // disabled button gets null, which also removes a listener left by an earlier enabled
        // status.
        actionBtn.setOnClickListener(if(actionBtn.isEnabled) {
            {
                outerDelegate?.onReceiveBtnClicked(it)
            }
        } else {
            null
        })
    }

    /**
     * Used for ended states, for missing or invalid period data, and when a countdown finishes.
     */
    private fun clearCountDownShow() {
        countDownLayout.showFinish("")

        ObnotroUIUtil.hide(countDownLayout)
    }

    private fun checkCountDownShow() {
        val periodData = uiData?.periodData
        if (periodData != null) {
            // Captured before the `when`, so the display values and the finish callback agree on
            // which period is shown.
            val isOnPrePeriod = periodData.periodStatus == PeriodStatusEnum.ON_PRE_PERIOD
            // The result is non-null only when the status has its matching valid time; for
            // example, ON_PRE_PERIOD with `hasValidStartTime` false yields null and the countdown
            // is hidden.
            when (periodData.periodStatus) {
                PeriodStatusEnum.ON_PRE_PERIOD -> {
                    if (periodData.hasValidStartTime) periodData else null
                }

                PeriodStatusEnum.IN_PROGRESS -> {
                    if (periodData.hasValidEndTime) periodData else null
                }

                else -> null
            }.also {
                if (it != null) {
                    ObnotroUIUtil.visible(countDownLayout)
                    // For example, IN_PROGRESS with a valid end counts down to `endTimeInMs` with
                    // the end prefix, and on finish reports (false, true).
                    countDownLayout.display(
                        if (isOnPrePeriod) {
                            periodData.startTimeInMs
                        } else {
                            periodData.endTimeInMs
                        },
                        "",
                        if (isOnPrePeriod) {
                            "待开始 "
                        } else {
                            "距结束 "
                        },
                        "",
                        false,
                        object : SkuCountDownKitView.Callback {
                            // The owner is looked up on each read, so a callback replaced by a
                            // later `inflate` is the one used.
                            override val lifecycleOwnerIns: LifecycleOwner? get() {
                                return outerDelegate?.getLifecycleOwnerIns()
                            }

                            // The countdown is hidden before the host is notified, so a host that
                            // calls `inflate` again from this callback starts from a hidden
                            // countdown.
                            override fun onCountDownFinish() {
                                clearCountDownShow()
                                outerDelegate?.onCountDownFinish(
                                    isOnPrePeriod,
                                    !isOnPrePeriod
                                )
                            }

                        })
                } else {
                    clearCountDownShow()
                }
            }
        } else {
            clearCountDownShow()
        }
    }

}
