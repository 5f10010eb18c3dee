/*
 * Shows a draggable floating ball inside a ConstraintLayout, made of a reward icon, a close button
 * in the corner and an optional countdown pill. inflate stores the reward data and callback, then
 * shows the image view for single or multi mode and loads the icon into it. In single mode it also
 * starts a countdown, and the countdown restarts its own check when it finishes. Touch handling
 * reads the parent size on each down event and moves the view within the parent once the finger
 * passes a small threshold. On up or cancel it animates the view to the nearer horizontal edge.
 * setLayoutParams sizes the view by the mode known at the moment it is called, so params set
 * before inflate keep their own size.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.displayImage_25
import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withSimpleShadow
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCountDownKitView
import com.priritia.sonkwoandroid.taskcenter.v3.RegisterRewardUIData
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class RegisterRewardFloatingBallTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both mode flags read from the current reward data and are false until inflate has stored
     * data.
     */
    private val inSingleRewardMode: Boolean get() { return registerReward?.singleValidReward ?: false }

    private val inMultiRewardMode: Boolean get() { return registerReward?.multiValidReward ?: false }

    /**
     * Dragging clamps x to at least 0, so this is true only when the ball sits flush against the
     * left edge.
     */
    private val inLeftSide get() = x <= 0

    /**
     * False while the parent width is unknown (0). With a parent 1080 px wide and a ball 225 px
     * wide, this is true once x >= 855.
     */
    private val inRightSide: Boolean get() { return (parentSize.first.takeIf { item -> item > 0 } ?: return false).let { maxWidth -> x >= maxWidth - this@RegisterRewardFloatingBallTipView.width } }

    private var registerReward: RegisterRewardUIData? = null

    private var outerDelegate: Callback? = null

    private var isMoving = false

    /**
     * Captured on each ACTION_DOWN. It stays (0, 0) before the first touch or when the parent is
     * not a View, which disables dragging and the right-edge snap.
     */
    private var parentSize: Pair<Int, Int> = 0 to 0

    /**
     * Raw screen coordinates of the last applied move. They are not updated while motion stays
     * under the threshold, so small movements add up until they pass it.
     */
    private var lastTouchX = 0f

    private var lastTouchY = 0f

    /**
     * Half the system touch slop, or 3dp if reading ViewConfiguration throws.
     */
    private val minTouchSlot: Int by lazy {
        kotlin.runCatching {
            ViewConfiguration.get(context).scaledTouchSlop / 2
        }.getOrDefault(3F.dp.toInt())
    }

    companion object {
        /**
         * Square sizes that setLayoutParams forces for each mode.
         */
        private val SINGLE_REWARD_MODE_UI_SIZE = (75F.dp.toInt() to 75F.dp.toInt())

        private val MULTI_REWARD_MODE_UI_SIZE = (100F.dp.toInt() to 100F.dp.toInt())
    }

    init {
        // The click is forwarded only after inflate has set data. It only fires through
        // super.onTouchEvent, which runs when no drag took place.
        setOnClickListener { view ->
            outerDelegate?.onRegisterRewardBallClicked(registerReward ?: return@setOnClickListener, view)
        }
    }

    //------------------------------------------ construct ------------------------------------------
    private val closeBtn: View = AppCompatImageView(context).also { view ->
        view.id = View.generateViewId()
        // Fixed 22dp button pinned to the top-end corner by the constraint set below.
        view.layoutParams = ConstraintParams(widthPX = 22F.dp.toInt(), heightPX = 22F.dp.toInt())
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setImageDrawable(view.resources.getCompatDrawable(R.drawable.ic_negative_circle_solid_14))
        view.setOnClickListener { clicked ->
            outerDelegate?.onRegisterRewardBallCloseClicked(registerReward ?: return@setOnClickListener, clicked)
        }
    }

    /**
     * Hidden until tryShowNearlyValidEndCouponCountDown finds an end time.
     */
    private val countDownTipView: SkuCountDownKitView = SkuCountDownKitView(context).also { view ->
        view.id = View.generateViewId()
        view.layoutParams = ConstraintParams(widthPX = 67f.dp.toInt(), heightPX = 23f.dp.toInt())

        view.setGravity(Gravity.CENTER)

        view.withStyle(
            countTextColorInt = view.resources.getCompatColor(R.color.bsc_color_white),
            countTextSizePx = (13F.dp.toInt()),
            hmsBgColorInt = view.resources.getCompatColor(R.color.transparent),
            columnTextColorInt = view.resources.getCompatColor(R.color.bsc_color_white)
        )

        view.background = buildShapeRectGradient(
            colorsIdArray = intArrayOf(R.color.color_FFA21A, R.color.color_FF781A, R.color.color_FF6900),
            orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            cornersRadiusPx = 90F.dp,
            strokeWidthPx = 1F.dp.toInt(),
            strokeColorId = R.color.color_FFDC69,
        )

        view.withSimpleShadow()

        // Hidden from construction so nothing shows before data arrives.
        ObnotroUIUtil.hide(view)
    }

    /**
     * Both image views fill the parent through constraints and stay hidden until inflate picks a
     * mode.
     */
    private val singleRewardModeView: ImageView = AppCompatImageView(context).also { view ->
        view.id = View.generateViewId()
        view.layoutParams = ConstraintParams(true, true)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setImageDrawable(null)
        ObnotroUIUtil.hide(view)
    }

    private val multiRewardModeView: ImageView = AppCompatImageView(context).also { view ->
        view.id = View.generateViewId()
        view.layoutParams = ConstraintParams(true, true)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setImageDrawable(null)
        ObnotroUIUtil.hide(view)
    }

    //------------------------------------------ construct ------------------------------------------

    init {
        // Adding the children fixes the drawing order: the images go below the countdown and the
        // close button. The views must be added before ConstraintSet.clone reads them.
        addAll(singleRewardModeView, multiRewardModeView, countDownTipView, closeBtn)

        ConstraintSet().apply {
            clone(this@RegisterRewardFloatingBallTipView)

            top_to_top_of_parent(closeBtn)

            end_to_end_of_parent(closeBtn)

            fill_parent(singleRewardModeView)

            fill_parent(multiRewardModeView)

            center_horizontal_of_parent(countDownTipView)

            bottom_to_bottom_of_parent(countDownTipView, marginPX = 1F.dp.toInt())

            applyTo(this@RegisterRewardFloatingBallTipView)
        }
    }

    /**
     * Compares a raw screen X against half the parent width captured on the last down event.
     */
    private fun getTouchInLeftArea(touchX: Int): Boolean {
        return touchX < parentSize.first / 2
    }

    /**
     * A null argument is replaced by viewGroupParams(). In single mode any params become 75dp
     * square, in multi mode 100dp square, and with neither mode the incoming width and height are
     * kept.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        (params ?: viewGroupParams()).apply {
            this.width = when {
                inSingleRewardMode -> SINGLE_REWARD_MODE_UI_SIZE.first
                inMultiRewardMode -> MULTI_REWARD_MODE_UI_SIZE.first
                else -> this.width
            }

            this.height = when {
                inSingleRewardMode -> SINGLE_REWARD_MODE_UI_SIZE.second
                inMultiRewardMode -> MULTI_REWARD_MODE_UI_SIZE.second
                else -> this.height
            }
        }.run {
            super.setLayoutParams(this)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is consumed without any handling.
        event ?:return true

        // If drag handling throws, the event falls back to default view handling.
        return kotlin.runCatching {
            handleOnTouchEvent(event)
        }.getOrElse {
            super.onTouchEvent(event)
        }
    }

    /**
     * Hides both images first so a repeat call does not leave the other mode visible. If neither
     * mode applies it returns before the countdown check, so the countdown keeps its earlier
     * state.
     */
    fun inflate(registerReward: RegisterRewardUIData, callback: Callback) {
        this.registerReward = registerReward
        this.outerDelegate = callback

        ObnotroUIUtil.hide(singleRewardModeView)
        ObnotroUIUtil.hide(multiRewardModeView)

        when {
            inSingleRewardMode -> {
                singleRewardModeView.run {
                    ObnotroUIUtil.visible(this)
                    displayImage_25(url = registerReward.floatingBallIcon)
                }
            }

            inMultiRewardMode -> {
                multiRewardModeView.run {
                    ObnotroUIUtil.visible(this)
                    displayImage_50(url = registerReward.floatingBallIcon)
                }
            }

            else -> {
                return
            }
        }

        tryShowNearlyValidEndCouponCountDown()
    }

    /**
     * The end time is the second value of validTimePointRange on the first nearly-ending coupon of
     * the first valid reward item, read only in single mode. Any null along the chain hides the
     * countdown.
     */
    private fun tryShowNearlyValidEndCouponCountDown() {
        val nearlyValidEndTs = registerReward
            ?.takeIf {
                inSingleRewardMode
            }?.firstValidRewardItem
            ?.nearlyValidEndRewardCouponList
            ?.firstOrNull()
            ?.validTimePointRange
            ?.second

        if (nearlyValidEndTs != null) {
            ObnotroUIUtil.visible(countDownTipView)
            countDownTipView.display(endTimeMs = nearlyValidEndTs, countDownDescPrefix = "", callback = object : SkuCountDownKitView.Callback {
                override fun onCountDownFinish() {
                    countDownTipView.showFinish(text = "")

                    ObnotroUIUtil.hide(countDownTipView)

                    // Re-reads the stored reward data and shows the countdown again only if an end
                    // time is still found.
                    tryShowNearlyValidEndCouponCountDown()
                }

                // Asks the callback for the lifecycle owner on every read, so it follows whatever
                // the callback currently returns.
                override val lifecycleOwnerIns: LifecycleOwner? get() {
                    return outerDelegate?.getLifecycleOwnerIns()
                }
            })
        } else {
            countDownTipView.showFinish(text = "")

            ObnotroUIUtil.hide(countDownTipView)
        }
    }

    interface Callback {

        fun onRegisterRewardBallClicked(data: RegisterRewardUIData, view: View)

        fun onRegisterRewardBallCloseClicked(data: RegisterRewardUIData, view: View)

        fun getLifecycleOwnerIns(): LifecycleOwner?
    }

    //------------------------------------------ internal action ------------------------------------------
    private fun handleOnTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // Each gesture starts out as not dragging, and the parent size is refreshed in
                // case the parent was resized.
                isMoving = false

                parent.run {
                    if (this is View) Pair(width, height) else Pair(0, 0)
                }.let { (width, height) ->
                    parentSize = width to height
                }

                // Stops ancestors from intercepting the gesture, for example a scrolling parent.
                requestDisallowInterceptTouchEvent(true)

                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {

                val (maxParentWidth, maxParentHeight) = parentSize

                // Without a known parent size there are no bounds to clamp to, so the view does
                // not move.
                if (maxParentWidth < 1 || maxParentHeight < 1) {
                    isMoving = false
                    return super.onTouchEvent(event)
                }

                requestDisallowInterceptTouchEvent(true)

                val x = event.rawX
                val y = event.rawY

                val dx = x - lastTouchX
                val dy = y - lastTouchY

                // The distance is checked only before dragging starts. With a threshold of 8 px,
                // dx = 5 and dy = 5 give about 7.07, so nothing moves yet.
                if (!isMoving && sqrt(dx * dx + dy * dy) < minTouchSlot) {
                    isMoving = false
                    return super.onTouchEvent(event)
                }

                // Keeps the ball fully inside the parent. With parent width 1080, ball width 225,
                // x = 900 and dx = 50, nextX is min(855, 950) = 855.
                val nextX = min(maxParentWidth.toFloat() - this@RegisterRewardFloatingBallTipView.width, max(0F, this@RegisterRewardFloatingBallTipView.x + dx))
                val nextY = min(maxParentHeight.toFloat() - this@RegisterRewardFloatingBallTipView.height, max(0F, this@RegisterRewardFloatingBallTipView.y + dy))

                isMoving = true

                this@RegisterRewardFloatingBallTipView.x = nextX
                this@RegisterRewardFloatingBallTipView.y = nextY

                lastTouchX = x
                lastTouchY = y
            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                // Runs for plain taps as well as drags, so a tap can also move the ball to an
                // edge.
                trySideSnap(touchX = event.rawX.toInt())
            }
        }

        // While dragging, events are consumed so the click listener does not fire at the end of a
        // drag. The flag is cleared only after the final event has been consumed.
        if (isMoving) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isMoving = false
            }
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    /**
     * Does nothing when the ball is already flush against either edge. Otherwise a release in the
     * left half of the parent goes to x = 0, and any other release goes to the right edge if the
     * parent width is known.
     */
    private fun trySideSnap(touchX: Int) {
        when {
            inLeftSide -> {
                //ignore
            }

            inRightSide -> {
                //ignore
            }

            getTouchInLeftArea(touchX) -> {
                kotlin.runCatching {
                    // A 300 ms decelerating slide. Any exception from the animation is swallowed.
                    animate().x(0F).setInterpolator(DecelerateInterpolator()).setDuration(300L).start()
                }
            }

            else -> {
                (parentSize.first.takeIf { it > 0 } ?: return).let { maxParentWidth ->
                    kotlin.runCatching {
                        // The target is the parent width minus the ball width, so the ball ends
                        // flush against the right edge.
                        animate().x(maxParentWidth - this@RegisterRewardFloatingBallTipView.width.toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(300L).start()
                    }
                }
            }
        }
    }
    //------------------------------------------ internal action ------------------------------------------
}
