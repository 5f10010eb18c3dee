/*
 * Builds a centred confirmation dialog that asks the user whether to abandon a payment, with a
 * title, close icon, message, timeout tip and two buttons all created in code during construction.
 * show fills in the message, decides from the scene whether the timeout tip is shown and records
 * the expiry time, then attaches an observer to the lifecycle supplied by the callback. That
 * observer starts a one-second countdown when the host resumes, cancels it on pause and wipes the
 * state on destroy. Each tick rewrites the positive button's label, and when the countdown ends
 * the dialog closes and reports this through the callback. Any dismissal, whether from a button,
 * the close icon or the timer, clears the stored expiry and cancels running timers.
 */
package com.priritia.sonkwoandroid.payment.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.payment.bean.PaymentLeaveRetainUIData.RetainScenesEnum

/**
 * 描述: 支付中返回时，二次确认挽留的dialog
 */
class BackRetentionDialog(
    private val ctx: Context,
) {

    companion object {
        private val TAG: String by lazy { "BackRetentionDialog" }
    }

    /**
     * Expiry moment in device-time milliseconds, set by show only for scenes that display the
     * timeout tip; null means no countdown runs when the host resumes.
     */
    private var endTimeMs: Long? = null

    internal val dialog: CenterUIDialog

    /**
     * Kept after dismissal, because each click handler dismisses first (which clears timers) and
     * only then calls this delegate.
     */
    internal var outerDelegate: Callback? = null

    // 用来存所有的timer
    private val timerList: ArrayList<CountDownTimer> by lazy { ArrayList() }

    private lateinit var closeIconView: ImageView
    private lateinit var contentTextView: TextView
    private lateinit var tipView: TextView
    internal lateinit var positiveBtn: TextView
    private lateinit var negativeBtn: TextView

    /**
     * The same object as dialog.params, so setDialogConfig changes take effect on the next show,
     * which assigns it back to the dialog.
     */
    private val dialogParams: UiDialogParams

    /**
     * The views must exist before CenterUIDialog is built, which is why fabricateContentView runs
     * first and fills the lateinit view fields.
     */
    init {
        val uiContentView = fabricateContentView()
        dialog = CenterUIDialog(uiContentView)
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = false
            backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
            dialogListener = (object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {
                }

                // Runs for every way the dialog closes, so no timer keeps ticking against a hidden
                // dialog.
                override fun onDialogDismiss(dialog: IUIDialog) {
                    // 在dismiss时即时清空数据
                    clear()
                }
            })
        }
    }

    fun setDialogConfig(value: UiDialogParams) {
        dialogParams.update(value)
    }

    /**
     * Hands out a copy, so a caller editing the result does not change the dialog until it passes
     * it to setDialogConfig.
     */
    fun getDialogConfig(): UiDialogParams {
        return dialogParams.copy()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * expireTime is read as an absolute device-time deadline, not a duration; startTimer subtracts
     * the current device time from it.
     */
    fun show(
        scenesEnum: RetainScenesEnum?,
        showText: CharSequence,
        expireTime: Long? = null,
        fragmentManager: FragmentManager,
        callback: Callback,
    ) {
        this.outerDelegate = callback
        // 更新文案
        contentTextView.text = showText
        // 更新倒计时
        (if (scenesEnum != null) {
            // OBNOTRO_COIN and BY_POINTS_PAY hide the tip and leave endTimeMs untouched; every
            // other scene shows the tip and stores expireTime, even when it is null. A null scene
            // also hides the tip.
            when (scenesEnum) {
                RetainScenesEnum.OBNOTRO_COIN,
                RetainScenesEnum.BY_POINTS_PAY,
                -> {
                    false
                }

                else -> {
                    // 其他场景展示超时提示，并记录结束时间
                    endTimeMs = expireTime
                    true
                }
            }
        } else {
            false
        }).let { show ->
            tipView.isVisible = show == true
        }
        // 监听此宿主的生命周期
        callback.getLifecycle()?.apply {
            // Removing before adding keeps a single registration when show is called again on the
            // same instance. endTimeMs is already set at this point, so if the host is already
            // resumed, the observer is brought up to that state and its onResume starts the
            // countdown at once.
            this.removeObserver(uiHostLifecycleObserver)
            this.addObserver(uiHostLifecycleObserver)
        }

        // 更新Params
        dialog.params = dialogParams
        // 弹出dialog
        dialog.show(fragmentManager, TAG)
        // 监听按键
        positiveBtn.setOnClickListener {
            // Dismissing first triggers clear through the dismiss listener, so the timer is
            // cancelled before the caller reacts to the click.
            dialog.dismiss()
            outerDelegate?.onPositiveClick()
        }
        negativeBtn.setOnClickListener {
            dialog.dismiss()
            outerDelegate?.onNegativeClick()
        }
        closeIconView.setOnClickListener {
            dialog.dismiss()
            outerDelegate?.onCloseClick()
        }
    }

    /**
     * Convenience overload with no expiry; the tip may still show, but no countdown starts because
     * endTimeMs becomes null.
     */
    fun show(
        scenesEnum: RetainScenesEnum?,
        showText: CharSequence,
        fragmentManager: FragmentManager,
        callback: Callback,
    ) {
        show(scenesEnum, showText, null, fragmentManager, callback)
    }

    /**
     * millisUntilEnd is the stored deadline. Any earlier timer is cancelled first, so at most one
     * countdown is held in timerList.
     */
    private fun startTimer(millisUntilEnd: Long) {
        clearAllTimer()

        // Zero or negative deadlines count as no deadline, and only the cancellation runs.
        val validMillisUntilEnd = millisUntilEnd.takeIf { it > 0 }

        if (validMillisUntilEnd != null) {
            // Converts the deadline into remaining time: with a deadline 90,000 ms after the
            // current device time, the timer runs for 90,000 ms.
            val timer = createTimer(validMillisUntilEnd - getDeviceTimeMs())
            timerList.add(timer)
        } else {
            clearAllTimer()
        }
    }

    private fun clearAllTimer() {
        timerList.forEach {
            // Exceptions from cancel are swallowed so that one failing timer does not stop the
            // rest from being cancelled and the list from being emptied.
            try {
                it.cancel()
            } catch (ex: Exception) {
            }
        }
        timerList.clear()
    }

    // 清空所有数据
    internal fun clear() {
        // Forgetting endTimeMs stops a later onResume from restarting the countdown for a dialog
        // that is already closed.
        this.endTimeMs = null
        clearAllTimer()
    }

    /**
     * Ties the countdown to the host's visibility: paused hosts keep endTimeMs but lose their
     * timer, and the next resume rebuilds it from the deadline, so time spent paused still counts
     * down.
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            endTimeMs?.apply {
                startTimer(this)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            clearAllTimer()
        }

        // The host is gone for good, so both the deadline and any timer are dropped.
        override fun onDestroy(owner: LifecycleOwner) {
            clear()
        }
    }

    /**
     * Ticks every 1000 ms and is started before it is returned, so the caller only needs to store
     * it for later cancellation.
     */
    private fun createTimer(millsUntilEnd: Long): CountDownTimer {
        return object : CountDownTimer(millsUntilEnd, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Index 2 of the returned list is used as minutes and index 3 as seconds; a value
                // missing from the list becomes an empty string in the label.
                val timeMap = DateUtil.tryMillisToDHMS(millisUntilFinished)!!

                val day = timeMap.getOrNull(0)

                val hour = timeMap.getOrNull(1)
                val hours = hour?.let { if (it < 10) "0$it" else "$it" }

                val min = timeMap.getOrNull(2)
                // Pads single digits to two characters: 5 minutes 7 seconds gives "05" and "07",
                // which show as 支付(05:07).
                val mins = min?.let { if (it < 10) "0$it" else "$it" } ?: ""

                val sec = timeMap.getOrNull(3)
                val secs = sec?.let { if (it < 10) "0$it" else "$it" } ?: ""

                positiveBtn.text = "支付($mins:$secs)"
            }

            /**
             * clear runs before dismiss, so the dismiss listener's second clear finds nothing left
             * to cancel, and the callback fires only after the dialog is closed.
             */
            override fun onFinish() {
                clear()
                dialog.dismiss()
                outerDelegate?.onCountDownFinish()
            }
        }.start()
    }

    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
            updatePaddings(bottom = 15.dp.toInt())

            // 标题
            val titleView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = resources.getString(R.string.obnotro_npc_tip2)
                background = buildShapeRectGradient(
                    R.color.color_FFECE0,
                    R.color.bsc_color_white,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                    cornersEachRadiusPx = floatArrayOf(
                        10.dp, 10.dp,
                        0F, 0F
                    )
                )
            }
            // 关闭按钮
            closeIconView = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    false, false,
                    44.dp.toInt(), 44.dp.toInt()
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            }
            // 内容
            contentTextView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                // Adds a minimum height for the message box, so a short message still keeps a 70
                // dp area.
                layoutParams = ConstraintParams(true).apply {
                    matchConstraintMinHeight = 70.dp.toInt()
                }
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = "真的要取消支付吗？"
                // The later assignment wins, so the message is centred rather than start-aligned.
                gravity = Gravity.CENTER
                updatePaddings(
                    start = 10.dp.toInt(),
                    end = 10.dp.toInt()
                )
                background = buildShapeRect(
                    R.color.color_F7F7F7,
                    cornersRadiusPx = 4.dp,
                    strokeWidthPx = 0.8F.dp.toInt(),
                    strokeColorId = R.color.color_E7E7E7
                )
            }
            // tips
            tipView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(R.color.color_585865))
                text = "订单若超时未支付将被取消， 请尽快完成支付"
            }
            // 确定按钮
            positiveBtn = AppCompatButton(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                updatePaddings(0, 0)
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                textBold()
                textLinesLimit(1)
                isAllCaps = false
                text = "继续支付"
                // The background is replaced only when bgWithCorner returns a drawable; otherwise
                // the button keeps its default background.
                val bgDrawable = bgWithCorner(cornersRadiusPx = 4.dp)
                if (bgDrawable != null) {
                    background = bgDrawable
                }
            }
            // 离开按钮
            negativeBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.white))
                text = "残忍离开"
                gravity = Gravity.CENTER
                background = bgWithCorner(solidColorId = R.color.color_C9C7CF, cornersRadiusPx = 4.dp)
            }

            // Views must be children of the layout before the ConstraintSet is cloned from it and
            // applied to it.
            addAll(
                titleView, closeIconView,
                contentTextView, tipView,
                positiveBtn, negativeBtn
            )

            // Title and close icon both pin to the top of the parent, and the close icon overlaps
            // the title's right end; both are 44 dp tall.
            val set = ConstraintSet()
            set.clone(this)
            set.top_to_top_of_parent(titleView)
            set.fill_horizontal_of_parent(titleView)
            //
            set.top_to_top_of_parent(closeIconView)
            set.end_to_end_of_parent(closeIconView)

            //
            set.top_to_bottom_of(contentTextView, closeIconView)
            // Message, tip and buttons stack downward, each inset 15 dp from the sides, with 10 dp
            // gaps between message, tip and buttons.
            set.fill_horizontal_of_parent(contentTextView, marginPX = 15.dp.toInt())
            //
            set.top_to_bottom_of(tipView, contentTextView, marginPX = 10.dp.toInt())
            set.fill_horizontal_of_parent(tipView, marginPX = 15.dp.toInt())
            //
            set.top_to_bottom_of(positiveBtn, tipView, marginPX = 10.dp.toInt())
            // The two buttons link to each other in both directions: the negative button spans
            // from 15 dp after the parent start to the positive button's start, and the positive
            // button runs from 10 dp after the negative button to 15 dp before the parent end.
            set.start_to_end_of(positiveBtn, negativeBtn, marginPX = 10.dp.toInt())
            set.end_to_end_of_parent(positiveBtn, marginPX = 15.dp.toInt())
            //
            set.top_to_top_of(negativeBtn, positiveBtn)
            set.start_to_start_of_parent(negativeBtn, marginPX = 15.dp.toInt())
            set.end_to_start_of(negativeBtn, positiveBtn)
            set.applyTo(this)
        }
    }

    /**
     * The host implements this interface; show keeps the latest instance and uses its lifecycle to
     * drive the countdown.
     */
    interface Callback {
        fun onPositiveClick()
        fun onNegativeClick()
        fun onCloseClick()
        /**
         * Returning null skips observer registration, so no countdown ever starts, even when an
         * expiry was given.
         */
        fun getLifecycle(): Lifecycle?
        fun onCountDownFinish()
    }

}
