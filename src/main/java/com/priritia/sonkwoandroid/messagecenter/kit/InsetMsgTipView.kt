/*
 * Shows a dismissible in-app message banner: a ConstraintLayout holding an icon, a two-line text
 * and a close button. show() fills the views from a MessageUIData, can slide the banner in from an
 * edge, and can start a countdown that later calls dismiss(). dismiss() slides the banner out,
 * hides it and reports to the registered Callback. Touch handling drags the banner along the
 * allowed directions and treats a near-still touch as a click. On release it either dismisses
 * toward the drag or springs back. The dismissing flag and the one timer are shared by all these
 * paths, so only one dismissal runs at a time.
 */
package com.priritia.sonkwoandroid.messagecenter.kit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ScreenUtils
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.MessageUIData
import kotlin.math.abs

class InsetMsgTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private val TAG by lazy { "InsetMsgTipView" }
    }

    /**
     * Edges used for sliding in, sliding out and deciding which drag directions the finger may
     * move the banner along.
     */
    enum class Direction {
        TOP, DOWN, START, END
    }

    private val msgIconView: ImageView
    private val msgContentView: TextView
    private val closeBtn: View

    private var msgData: MessageUIData? = null

    /**
     * Starts with only TOP, so by default the banner can be dragged upward only. onTouchEvent
     * reads it on every event, so setSupportedSlideDirection takes effect on the next touch.
     */
    private val supportedSlideDirection by lazy { mutableListOf(Direction.TOP) }

    private val supportSlideToTop get() = supportedSlideDirection.contains(Direction.TOP)
    private val supportSlideToDown get() = supportedSlideDirection.contains(Direction.DOWN)
    private val supportSlideToStart get() = supportedSlideDirection.contains(Direction.START)
    private val supportSlideToEnd get() = supportedSlideDirection.contains(Direction.END)

    /**
     * Read on every access, so each slide animation uses the current app screen width as its
     * off-screen distance.
     */
    private val screenWidth: Float get() = ScreenUtils.getAppScreenWidth().toFloat()

    /**
     * Set for the length of a dismissal so a second dismiss() from the close button, a swipe or
     * the timer returns at once instead of starting another animation or sending a second
     * callback.
     */
    private var dismissing = false

    private var autoDismissTimer: CountDownTimer? = null
    private var outerDelegate: Callback? = null

    init {
        elevation = 10.dp
        background = buildShapeRect(
            solidColorId = R.color.bsc_color_bg_inset_msg,
            cornersRadiusPx = 10.dp
        )

        msgIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 24.dp.toInt(), heightPX = 24.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.mipmap.ic_bell_inset_msg))
        }

        msgContentView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(2)
            text = ""
        }

        closeBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.mipmap.ic_close_inset_msg))
            updatePaddings(start = 2.dp.toInt(), end = 15.dp.toInt())
            setOnClickListener {
                // A close-button tap counts as manual and by-button, and always leaves upward with
                // animation whatever slide directions are allowed.
                dismiss(true, true, Direction.TOP, true)
            }
        }

        // The children must be added before clone() so that the ConstraintSet has entries for
        // their ids to constrain.
        addAll(msgIconView, msgContentView, closeBtn)

        // Constraints are built on a copy of the current layout and only take effect when applyTo
        // writes them back.
        ConstraintSet().apply {
            clone(this@InsetMsgTipView)
            start_to_start_of_parent(msgIconView, 10.dp.toInt())
            center_vertical_of_parent(msgIconView)
            center_horizontal_of(msgContentView, msgIconView, closeBtn, 8.dp.toInt())
            center_vertical_of_parent(msgContentView)
            end_to_end_of_parent(closeBtn)
            fill_vertical_of_parent(closeBtn)
            applyTo(this@InsetMsgTipView)
        }
    }

    // 0: 水平方向  1: 垂直方向
    private var currentSlideOrientation: Int? = null
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Moves and the click test measure from here,
     * so the banner's own translation does not skew them.
     */
    private var downX = 0
    private var downY = 0
    /**
     * Always returns true so the banner gets the whole gesture, MOVE and UP included.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val isTop = supportSlideToTop
        val isDown = supportSlideToDown
        val isEnd = supportSlideToEnd
        val isStart = supportSlideToStart
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
                // Clears the orientation lock so each new gesture chooses its axis afresh.
                currentSlideOrientation = null
            }
            MotionEvent.ACTION_MOVE -> {
                val upX = event.rawX.toInt()
                val upY = event.rawY.toInt()
                var dx = upX - downX
                var dy = upY - downY


                //没有移动操作
                if (dx != 0 || dy != 0) {
                    Unit
                } else {
                    // A move event with no change from the down point is consumed without touching
                    // the translation.
                    return true
                }

                //没有支持此移动方向
                if (dx < 0 && !isStart || dx > 0 && !isEnd) {
                    // Movement toward an edge that is not allowed is dropped to 0 rather than
                    // reversed. With only TOP allowed, a move of dx=30, dy=-20 becomes dx=0,
                    // dy=-20.
                    dx = 0
                }
                if (dy < 0 && !isTop || dy > 0 && !isDown) {
                    dy = 0
                }

                // The first move that picks an axis locks it until the next ACTION_DOWN, and
                // horizontal wins ties. In the example above, START and END are not allowed, so
                // TOP gives 1 (vertical) and dx stays 0.
                currentSlideOrientation = when {
                    currentSlideOrientation != null -> currentSlideOrientation
                    (isStart || isEnd) && abs(dx) >= abs(dy) -> 0   //以水平方向优先
                    (isTop || isDown) && abs(dy) >= abs(dx) -> 1
                    else -> null
                }

                when (currentSlideOrientation) {
                    0 -> dy = 0
                    1 -> dx = 0
                }

                // Translation is set absolutely from the down point, so the banner follows the
                // finger rather than adding up deltas.
                translationX = dx.toFloat()
                translationY = dy.toFloat()
            }
            MotionEvent.ACTION_UP -> {
                // A release within 10 px of the down point on both axes is a click. It reports
                // onClicked, if a message is set, and leaves the banner where it is.
                if (abs(downX - event.rawX) <= 10f && abs(downY - event.rawY) <= 10f) {
                    msgData?.let {
                        outerDelegate?.onClicked(it, this)
                    }
                    return true
                }

                when {
                    // Checked in order START, TOP, END, DOWN against integer thresholds. With a
                    // measured width of 400 and a height of 60, a drag of -101 px in x dismisses
                    // to START, and a drag of -31 px in y dismisses to TOP.
                    translationX < -measuredWidth / 4 -> {
                        //左移超过四分之一宽度 左滑消失
                        dismiss(true, false, Direction.START, true)
                    }
                    translationY < 0 && abs(translationY) > measuredHeight / 2 -> {
                        //小于上边一半 上滑消失
                        dismiss(true, false, Direction.TOP, true)
                    }
                    translationX > measuredWidth / 4 -> {
                        //右移超过四分之一宽度 右滑消失
                        dismiss(true, false, Direction.END, true)
                    }
                    translationY > 0 && abs(translationY) > measuredHeight / 2 -> {
                        //下移超过一半高度 下滑消失
                        dismiss(true, false, Direction.DOWN, true)
                    }
                    else -> {
                        //回弹 回到初始位置
                        resetWithAnim()
                    }
                }
            }
        }
        return true
    }

    /**
     * Springs the banner back to its resting place by animating both translations to 0 together
     * over 100 ms, and restores full alpha.
     */
    private fun resetWithAnim() {
        val animX = ObjectAnimator.ofFloat(this, "translationX", translationX, 0f).apply {
            interpolator = AccelerateInterpolator()
        }
        val animY = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f).apply {
            interpolator = AccelerateInterpolator()
        }
        AnimatorSet().apply {
            playTogether(animX, animY)
        }.apply {
            duration = 100
            if (alpha != 1f) alpha = 1f
        }.start()
    }

    /**
     * Replaces the whole allowed set. An empty list blocks all dragging, though taps still
     * register as clicks.
     */
    fun setSupportedSlideDirection(directions: List<Direction>) {
        supportedSlideDirection.clear()
        supportedSlideDirection.addAll(directions)
    }

    /**
     * Binds the message and makes the banner visible, optionally sliding in from the given edge.
     * It also restarts the auto-dismiss countdown when autoDismissSec is positive.
     */
    fun show(
        msgData: MessageUIData,
        direction: Direction = Direction.TOP,
        withAnim: Boolean = true
    ) {
        this.msgData = msgData

        if (msgData.useDefIcon) {
            msgIconView.displayImage(
                resId = R.mipmap.ic_bell_inset_msg,
                onLoading = R.mipmap.ic_bell_inset_msg,
                onFailed = R.mipmap.ic_bell_inset_msg)
        } else {
            msgIconView.displayImage(
                url = msgData.iconUrl,
                onLoading = R.mipmap.ic_bell_inset_msg,
                onFailed = R.mipmap.ic_bell_inset_msg)
        }
        msgContentView.text = msgData.msgContent

        /**
         * 开启显示动画
         */

        when (direction) {
            // Only the axis that will not be animated is zeroed; the animated axis gets its start
            // value from the animator below.
            Direction.START, Direction.END -> {
                translationY = 0f
            }
            Direction.TOP, Direction.DOWN -> {
                translationX = 0f
            }
        }
        if (alpha != 1f) alpha = 1f
        if (!withAnim) {
            this.visibility = VISIBLE
            // The timer takes milliseconds, so autoDismissSec = 3 gives a 3000 ms countdown.
            msgData.autoDismissSec.takeIf { it > 0 }?.let {
                startAutoDismissTimer(it * 1000L)
            }
            return
        }
        // The banner starts one screen width off to the side for START and END, one measured
        // height above for TOP, or 2.5 measured heights below for DOWN, and then decelerates to 0
        // over 200 ms.
        when (direction) {
            Direction.START -> {
                ObjectAnimator.ofFloat(this, "translationX", -screenWidth, 0f)
            }
            Direction.END -> {
                ObjectAnimator.ofFloat(this, "translationX", screenWidth, 0f)
            }
            Direction.TOP -> {
                ObjectAnimator.ofFloat(this, "translationY", -measuredHeight.toFloat(), 0f)
            }
            Direction.DOWN -> {
                ObjectAnimator.ofFloat(
                    this,
                    "translationY",
                    measuredHeight * 2.5f,
                    0f
                )
            }
        }.apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            // ObjectAnimator has no visibility property, so this sets the banner's own visibility
            // to visible before the animation starts.
            visibility = VISIBLE
        }.start()


        /**
         * 重置自动消失
         */

        msgData.autoDismissSec.takeIf { it > 0 }?.let {
            startAutoDismissTimer(it * 1000L)
        }
    }

    /**
     * Hides the banner, either at once or by sliding it off toward direction from its current
     * translation. In both cases it then reports onDismissed with the flags passed in, but only if
     * a message has been set.
     */
    fun dismiss(
        byManual: Boolean = true,
        byCloseBtn: Boolean = false,
        direction: Direction = Direction.TOP,
        withAnim: Boolean = true,
    ) {
        if (dismissing) return
        dismissing = true
        // Stopping the countdown first keeps a pending timer from calling dismiss() again once
        // this dismissal clears the flag.
        clearAutoDismissTimer()
        if (!withAnim) {
            dismissing = false
            visibility = GONE
            msgData?.let {
                outerDelegate?.onDismissed(
                    byManual,
                    byCloseBtn,
                    direction,
                    it,
                    this
                )
            }
            return
        }
        // Uses the same off-screen distances as show() but starts from the current translation, so
        // a swipe continues from where the finger left it.
        when (direction) {
            Direction.START -> {
                ObjectAnimator.ofFloat(this, "translationX", translationX, -screenWidth)
            }
            Direction.END -> {
                ObjectAnimator.ofFloat(this, "translationX", translationX, screenWidth)
            }
            Direction.TOP -> {
                ObjectAnimator.ofFloat(this, "translationY", translationY, -measuredHeight.toFloat())
            }
            Direction.DOWN -> {
                ObjectAnimator.ofFloat(this, "translationY", translationY, measuredHeight * 2.5f)
            }
        }.apply {
            duration = 100
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The flag is cleared and the banner hidden only when the 100 ms exit
                    // animation ends, so dismiss() calls made during the animation are ignored.
                    dismissing = false
                    visibility = GONE
                    msgData?.let {
                        outerDelegate?.onDismissed(
                            byManual,
                            byCloseBtn,
                            direction,
                            it,
                            this@InsetMsgTipView
                        )
                    }
                }
            })
        }.start()
    }

    /**
     * Cancels any earlier countdown so only one can be pending. Because the interval equals the
     * total time, onTick does nothing and onFinish does the work.
     */
    private fun startAutoDismissTimer(time: Long) {
        clearAutoDismissTimer()
        autoDismissTimer = object : CountDownTimer(time, time) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // A timeout counts as neither manual nor from the close button, and always leaves
                // upward with animation.
                dismiss(false, false, Direction.TOP, true)
            }
        }.also { it.start() }
    }

    private fun clearAutoDismissTimer() {
        autoDismissTimer?.cancel()
        autoDismissTimer = null
    }

    /**
     * Receives banner events. onDismissed tells apart a manual dismissal from a timeout and a
     * close-button tap from a swipe, and gives the exit direction.
     */
    interface Callback {
        fun onDismissed(
            byManual: Boolean,
            byCloseBtn: Boolean,
            direction: Direction,
            msg: MessageUIData,
            v: View,
        )

        fun onClicked(msg: MessageUIData, v: View)
    }

    /**
     * Passing null stops both click and dismiss notifications; the banner still animates and
     * hides.
     */
    fun setCallback(callback: Callback?) {
        this.outerDelegate = callback
    }
}
