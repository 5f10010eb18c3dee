/*
 * Provides a loader view for the right end of a horizontal RecyclerView, which turns an overscroll
 * pull past the last item into a "load more" action. `createWithRV` builds the view, installs an
 * edge-effect factory on the list and wraps the view in a full-height frame for the caller to
 * place. While the user pulls, the right-edge effect shifts the list children left and reports
 * when they cross a threshold. That report flips the arrow rotation and the text here. On release,
 * the effect slides the children back and passes the recorded state up, and `Callback` is told to
 * load only if the threshold was reached and no finger remains down.
 */
package com.priritia.sonkwoandroid.slot

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroVibrateUtil
import com.obnotro.common.widget.dsl.AppCompatImageView
import com.obnotro.common.widget.dsl.AppCompatTextView
import com.obnotro.common.widget.dsl.FrameLayout
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

import kotlin.math.abs

/**
 * Lays its arrow and text side by side, centred; it only changes how it looks when the edge effect
 * or a click drives it.
 */
class HorizontalEndSideLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Mirrors the edge effect's threshold state, so animations and vibration run only on real
     * changes.
     */
    private var statusOn = false

    /**
     * Text shown while past the threshold; the newlines stack it line by line in the narrow
     * column.
     */
    private var triggerOnText = "\u677e\n\u5f00\n\u67e5\n\u770b"
    /**
     * Text shown below the threshold, which is also the initial text.
     */
    private var triggerOffText = "\u5de6\n\u6ed1\n\u66f4\n\u591a"

    private val arrowIconView: View
    private val arrowIconTriggerOnAnim: ObjectAnimator
    private val arrowIconTriggerOffAnim: ObjectAnimator

    private val loaderTextView: TextView

    /**
     * Set by `buildSideEffect`; both the click path and the release path report through it.
     */
    private var outerDelegate: Callback? = null

    companion object {

        /**
         * Replaces any `edgeEffectFactory` already on `rvIns`, so the list loses its stock
         * overscroll glow on every edge. The returned container, not the loader itself, is what
         * the caller adds.
         */
        fun createWithRV(
            rvIns: RecyclerView,
            topMargin: Int = 0,
            bottomMargin: Int = 0,
            callback: Callback
        ): ViewGroup {
            val instance = HorizontalEndSideLoaderView(rvIns.context)

            val horizontalEndEffectFactory = instance.buildSideEffect(
                rvIns,
                callback
            )

            rvIns.edgeEffectFactory = horizontalEndEffectFactory
            val footerContainer =
                rvIns.context.FrameLayout(id = View.generateViewId(),
                    layoutParams = viewGroupParams(
                        matchHeight = true,
                    ).apply {
                        // Margins are touched only when one is positive, so zero or negative
                        // values leave the default params untouched.
                        if (topMargin > 0 || bottomMargin > 0) {
                            updateMargins(
                                top = topMargin,
                                bottom = bottomMargin
                            )
                        }
                    }) {
                    addView(instance)
                }
            return footerContainer
        }
    }

    init {
        val themedContext = context

        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        arrowIconView = themedContext.AppCompatImageView(
            id = generateViewId(),
            layoutParams = LinearParams(
                horizontalMargin = 20.dp.toInt(),
                verticalMargin = 20.dp.toInt()
            )
        ) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // A missing drawable leaves the image empty instead of failing.
            resources.getCompatDrawable(R.drawable.ic_arrow_left_10)?.let { originImg ->
                setImageDrawable(originImg)
            } ?: setImageDrawable(null)
        }

        // The on and off animators give opposite 180° turns, and `setStatusOn` runs one or the
        // other, so the arrow points the other way once the threshold is crossed.
        arrowIconTriggerOnAnim = ObjectAnimator.ofFloat(arrowIconView, "rotation", 0f, 180f)
            .apply {
                duration = 300
                interpolator = AccelerateInterpolator()
            }

        arrowIconTriggerOffAnim = ObjectAnimator.ofFloat(arrowIconView, "rotation", 180f, 0f)
            .apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }

        loaderTextView = themedContext.AppCompatTextView(
            id = generateViewId(),
            layoutParams = LinearParams(
                matchHeight = true,
                horizontalMargin = 22.dp.toInt()
            ),
            includeFontPadding = false,
            gravity = Gravity.START
        ) {

            // Size comes from a library dimension in pixels, so it follows the density of the
            // current resources.
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))

            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = triggerOffText
        }.apply {
            // Set after the builder block, so this value overrides the `Gravity.START` passed in.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        addAll(arrowIconView, loaderTextView)
    }

    /**
     * Called from the edge effect each time the pull crosses the threshold in either direction.
     * Repeated equal values do nothing, so there is one vibration per crossing.
     */
    private fun setStatusOn(value: Boolean) {
        if (statusOn == value) {
            return
        }
        statusOn = value

        // send vibrate here
        ObnotroVibrateUtil.tryVibrate()

        run {
            try {
                if (value) {
                    arrowIconTriggerOnAnim.start()
                } else {
                    arrowIconTriggerOffAnim.start()
                }
            } catch (ignore: Exception) {
                // ignore result
            }
        }

        loaderTextView.text = if (value) {
            triggerOnText
        } else {
            triggerOffText
        }
    }

    /**
     * Saves `callback` and makes this view clickable: a tap reports `true` and a completed pull
     * reports `false`, so the receiver can tell the two apart.
     */
    fun buildSideEffect(
        rvIns: RecyclerView,
        callback: Callback,
    ): RecyclerView.EdgeEffectFactory {
        outerDelegate = callback

        setOnClickListener {
            outerDelegate?.onHorizontalEndSideLoadInvoked(true)
        }

        val horizontalEndEffectFactory = object : RecyclerView.EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
                // Only the right edge, the end of a left-to-right list, gets the loader. Every
                // other edge gets a plain `EdgeEffect`.
                if (direction == RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT) {
                    // list end right side
                    return EndSideLoaderEdgeEffect(
                        rvIns,
                        object: EndSideLoaderEdgeEffect.Callback {
                            override fun onLoaderViewReleased(triggerOn: Boolean) {
                                // A release below the threshold just springs back and nothing is
                                // reported outward.
                                if (triggerOn) {
                                    outerDelegate?.onHorizontalEndSideLoadInvoked(false)
                                }
                            }

                            override fun onLoaderStatusUpdated(statusOn: Boolean) {
                                setStatusOn(statusOn)
                            }
                        }
                    )
                } else {
                    // no loader for the other edges
                    return EdgeEffect(rvIns.context)
                }
            }
        }
        return horizontalEndEffectFactory
    }

    interface Callback {
        fun onHorizontalEndSideLoadInvoked(byClicked: Boolean)
    }

    /**
     * Draws nothing. It moves the list children by hand during a pull and reports threshold
     * crossings and releases through its own `Callback`.
     */
    private class EndSideLoaderEdgeEffect(
        val rvIns: RecyclerView,
        val callback: Callback
    ) :
        EdgeEffect(rvIns.context) {

        private var loadStatusOn = false
        private var onPulling = false
        /**
         * Tracks whether a finger is down, so a release caused by something other than lifting
         * does not start a load.
         */
        private var onTouching = false

        init {
            // Replaces any touch listener on the list each time one of these effects is built. It
            // returns `false` for every event, so touches still reach normal scrolling.
            rvIns.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        onTouching = true
                        false
                    }
                    MotionEvent.ACTION_UP -> {
                        onTouching = false
                        false
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        onTouching = false
                        false
                    }
                    else -> false
                }
            }
        }

        private fun setLoadStatusOn(value: Boolean) {
            if (loadStatusOn == value) {
                return
            }
            loadStatusOn = value
            callback.onLoaderStatusUpdated(loadStatusOn)
        }

        override fun onPull(deltaDistance: Float) {
            handleSpringTranslate(deltaDistance)
        }

        override fun onPull(deltaDistance: Float, displacement: Float) {
            handleSpringTranslate(deltaDistance)
        }

        /**
         * Ignores releases with no pull in progress, so a second call does nothing.
         */
        override fun onRelease() {
            if (!onPulling) {
                return
            }
            onPulling = false

            // The state is read before it is reset to `false`. The reset already rotates the arrow
            // back, but the outcome of this pull must still be reported afterwards.
            val recordedLoadStatusOn = loadStatusOn
            setLoadStatusOn(false)

            val count = rvIns.childCount
            for (i in 0 until rvIns.childCount) {
                val child = rvIns.getChildAt(i)
                // The last attached child is never moved, here or in `handleSpringTranslate`. All
                // other children return to 0 over 500 ms.
                if (i != count - 1) {
                    try {
                        child.animate()
                            .translationX(0f)
                            .setInterpolator(DecelerateInterpolator(2.5f))
                            .setDuration(SPRING_RESET_DURATION)
                            .start()
                    } catch (ignore: Exception) {}
                }
            }

            // 在按压状态, 不触发加载视图
            if (!onTouching) {
                callback.onLoaderViewReleased(recordedLoadStatusOn)
            }
        }

        /**
         * Fling impacts below 500 are ignored. Stronger ones spring the RecyclerView itself; for
         * example, a velocity of 1000 gives a start velocity of 1000 × 0.3 × −1 = −300 toward the
         * left, damped back to 0 without bounce (ratio 1.1).
         */
        override fun onAbsorb(velocity: Int) {
            if (velocity < 500) {
                return
            }

            onPulling = false

            val end = 0f
            val startVelocity = velocity * 0.3f * END_SIDE_FROM

            SpringAnimation(rvIns, SpringAnimation.TRANSLATION_X)
                .setSpring(
                    SpringForce()
                        .setFinalPosition(end)
                        .setDampingRatio(1.1f)
                        .setStiffness(200f)
                )
                .setStartVelocity(startVelocity)
                .start()
        }

        /**
         * Each pull step moves each child except the last by width × delta × 0.7 × −1. For
         * example, a width of 1000 px and a delta of 0.01 shift the children 7 px left. A child
         * already at or past `SPRING_MAX_WIDTH` stops moving, although one step can carry it
         * slightly beyond the cap.
         */
        private fun handleSpringTranslate(deltaDistance: Float) {
            onPulling = true
            val from = rvIns.width

            val count = rvIns.childCount
            val mTranslateXDistance = from * deltaDistance * 0.7f * END_SIDE_FROM

            for (i in 0 until rvIns.childCount) {
                val child = rvIns.getChildAt(i)
                if (i != count - 1) {
                    if (abs(child.translationX) >= SPRING_MAX_WIDTH) {
                        continue
                    }

                    val prevAbsValue = abs(child.translationX)

                    try {
                        child.translationX = child.translationX + mTranslateXDistance
                    } catch (ignore: Exception) {
                        continue
                    }

                    val afterAbsValue = abs(child.translationX)
                    // Only crossings count: moving from below `TRIGGER_THRESHOLD` to at or above
                    // it turns the state on, and moving back turns it off. With a 40 dp cap, the
                    // threshold is 34 dp. When several children cross in one step,
                    // `setLoadStatusOn` deduplicates the change.
                    when {
                        (prevAbsValue < TRIGGER_THRESHOLD) &&
                        (afterAbsValue >= TRIGGER_THRESHOLD) -> {
                            setLoadStatusOn(true)
                        }
                        (prevAbsValue >= TRIGGER_THRESHOLD) &&
                        (afterAbsValue < TRIGGER_THRESHOLD) -> {
                            setLoadStatusOn(false)
                        }
                        else -> {
                            // not trigger overlay update
                        }
                    }
                }
            }
        }

        override fun draw(canvas: Canvas): Boolean {
            // do nothing here
            return false
        }

        /**
         * Reports unfinished during a pull, which keeps the list using this effect until release
         * or absorb clears `onPulling`.
         */
        override fun isFinished(): Boolean {
            return !onPulling
        }

        interface Callback {
            fun onLoaderStatusUpdated(statusOn: Boolean)

            fun onLoaderViewReleased(triggerOn: Boolean)
        }

        companion object {
            private val SPRING_RESET_DURATION: Long = 500
            private const val END_SIDE_FROM = -1f
            /**
             * Lazy because `dp` needs display metrics, which are read on first use rather than
             * when the class loads.
             */
            private val SPRING_MAX_WIDTH by lazy { 40.dp }
            private val TRIGGER_THRESHOLD by lazy { SPRING_MAX_WIDTH * 0.85f }
        }
    }
}
