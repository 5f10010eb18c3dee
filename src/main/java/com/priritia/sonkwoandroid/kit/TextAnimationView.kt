/*
 * Shows a string in a horizontal row where each decimal digit rolls through a ViewFlipper of nine
 * digit views and settles back on its own value, while other characters stay static, with an
 * optional icon prefix in front. setupByScenes stores the text size and colour and fills the
 * prefix, so it must run before showWithAnimation, because digit views copy those values only when
 * they are built. showWithAnimation builds the row in xAxisContainer, then one outer coroutine
 * starts a separate flip coroutine for each digit, 30 ms apart. clearLoopView removes the row and
 * cancels these jobs on repeated content, on detach and whenever the view stops being VISIBLE.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.view.isVisible

import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getFirstChild
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.obnotro.common.utils.ObnotroUIUtil.inVisible
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 文本动画
 * 1、文本内目前只支持 数字 的变化
 * 2、文本只支持 左对齐
 *
 */
class TextAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), CoroutineScope by MainScope() {

    companion object {
        /**
         * Length in milliseconds of every slide animation and also of the pause between two flips
         * in startFlipperLoop, so a flip starts only after the previous slide has ended.
         */
        private const val DURATION_FAST = 100L
    }

    private var scenes = ScenesEnum.DEFAULT

    /**
     * Holds the optional prefix icon, which is shown only while it has children (see
     * showPrefixView).
     */
    private val prefixContainer: ViewGroup
    /**
     * Row rebuilt by showLoopView with one view per character and emptied by clearLoopView.
     */
    private val xAxisContainer: ViewGroup

    /**
     * Scene text size and colour, both zero until setupByScenes runs; showLoopView applies them
     * after the library defaults on every character view, so they override those defaults.
     */
    private var textSizePx = 0
    private var textColorInt = 0
    /**
     * Job of the coroutine that starts the digit loops one after another.
     */
    private var outerLooperJob: Job? = null
    /**
     * Flip jobs are launched on this view's own scope, not as children of outerLooperJob, so
     * cancelling the outer job does not stop them and each must be cancelled from this list.
     */
    private val innerLooperJobList by lazy {
        mutableListOf<Job>()
    }
    private val contentTextView: TextView
    /**
     * Content of the last animation; it starts empty, so a first call with an empty string takes
     * the static-text path.
     */
    private var animContent = ""

    private val showPrefixView: Boolean
        get() = prefixContainer.childCount > 0

    /**
     * Compares against the previous content: a repeat, e.g. "12" after "12", tears down the
     * rolling row and shows the static text view, while new content hides that view and rebuilds
     * the row. Any exception thrown while building the row is caught and ignored.
     */
    private fun setAnimContent(value: String) {
        prefixContainer.isVisible = showPrefixView
        if(animContent == value){
            // 如果内容没发生变化
            clearLoopView()
            contentTextView.let(ObnotroUIUtil::visible)
            contentTextView.text = value
        }else {
            animContent = value
            contentTextView.let(ObnotroUIUtil::hide)
            try {
                showLoopView(animContent)
            } catch (e: Exception) {
            }
        }
    }

    //自底向上 翻页动画
    private fun getBottomInAnimator() = TranslateAnimation(
        Animation.ABSOLUTE, 0F,
        Animation.ABSOLUTE, 0F,
        Animation.RELATIVE_TO_SELF, 1F,
        Animation.ABSOLUTE, 0F
    ).apply {
        // Y moves from one own height below (1F) to the resting place (0F); the other three
        // factories mirror this, going out to one height above or below, or coming in from above.
        duration = DURATION_FAST
        interpolator = LinearInterpolator()
    }

    //自下而上 移出动画
    private fun getTopOutAnimator() = TranslateAnimation(
        Animation.ABSOLUTE, 0F,
        Animation.ABSOLUTE, 0F,
        Animation.ABSOLUTE, 0F,
        Animation.RELATIVE_TO_SELF, -1F
    ).apply {
        duration = DURATION_FAST
        interpolator = LinearInterpolator()
    }

    //自顶而下 翻页动画
    private fun getTopInAnimator() = TranslateAnimation(
        Animation.ABSOLUTE, 0F,
        Animation.ABSOLUTE, 0F,
        Animation.RELATIVE_TO_SELF, -1F,
        Animation.ABSOLUTE, 0F
    ).apply {
        duration = DURATION_FAST
        interpolator = LinearInterpolator()
    }

    //自上而下 翻页动画
    private fun getBottomOutAnimator() = TranslateAnimation(
        Animation.ABSOLUTE, 0F,
        Animation.ABSOLUTE, 0F,
        Animation.ABSOLUTE, 0F,
        Animation.RELATIVE_TO_SELF, 1F
    ).apply {
        duration = DURATION_FAST
        interpolator = LinearInterpolator()
    }

    /**
     * Stops the flip coroutines and drops the row once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearLoopView()
    }

    /**
     * Any state other than VISIBLE tears down the row and cancels flips; showing the view again
     * does not restart them, and a later showWithAnimation with the same content shows the static
     * text instead.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            clearLoopView()
        }
    }

    /**
     * Applies the scene size and colour to contentTextView at once, but character views already in
     * the row keep their old style until the next rebuild. COUPON_NAVI_TIP_24 adds a currency icon
     * to prefixContainer, and DEFAULT empties it.
     */
    fun setupByScenes(scenes: ScenesEnum) {
        this.scenes = scenes
        when (scenes) {
            ScenesEnum.COUPON_NAVI_TIP_24 -> {//导购助手里的优惠券
                textSizePx = resources.getDimensionPixelSize(R.dimen.sp_24)
                textColorInt = resources.getCompatColor(R.color.color_EC6627)
                prefixContainer.addView(
                    AppCompatImageView(
                        context
                    ).apply {
                        id = generateViewId()
                        layoutParams = FrameParams(
                            widthPX = 9.6f.dp.toInt(),
                            heightPX = 12.5f.dp.toInt(),
                            layoutGravity = Gravity.CENTER_VERTICAL or Gravity.BOTTOM
                        ).apply {
                            bottomMargin = 6.7f.dp.toInt()
                        }
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setImageDrawable(resources.getCompatDrawable(R.drawable.ic_rmb_currency_symbol))
                        imageTintList = resources.getCompatColorStateList(R.color.color_EC6627)
                    }
                )
            }

            ScenesEnum.DEFAULT -> {
                textSizePx = resources.getDimensionPixelSize(R.dimen.sp_14)
                textColorInt = resources.getCompatColor(R.color.color_101012)
                prefixContainer.removeAllViews()
            }
        }
        // Digit and character views receive the same values later, when showLoopView builds them.
        with(contentTextView) {
            textSizePx(textSizePx)
            setTextColor(textColorInt)
        }
    }

    enum class ScenesEnum {
        COUPON_NAVI_TIP_24,//导购助手里的优惠券
        DEFAULT
    }

    fun showWithAnimation(content: String) {
        setAnimContent(value = content)
    }

    /**
     * Stops running flips and removes the row, but leaves contentTextView as it is, so after a
     * stop during an animation nothing is shown until the next call.
     */
    fun stopAnimation() {
        clearLoopView()
    }


    /**
     * 展示动画
     */
    private fun showLoopView(animContent: String) {
        // Clears the previous row and cancels its jobs first, so no older coroutine keeps flipping
        // views that are no longer shown.
        clearLoopView()

        // 根据文本去添加对应的的TextView
        animContent.forEachIndexed { index, char ->
            val num = char.toString().toIntOrNull()
            // Only characters whose one-character string parses as an Int get a flipper. For
            // example, "12.5" gives flippers for 1, 2 and 5, while '.', letters and signs such as
            // '-' parse to null and become plain text views.
            if (num != null) {
                //如果是数字 需外包一层
                xAxisContainer.addView(ViewFlipper(context).apply {
                    id = generateViewId()
                    layoutParams = LinearParams()
                    // Digits at even positions slide in from below and out upward, and odd
                    // positions do the reverse. In "12.5", '1' at index 0 rolls up, while '2' at
                    // index 1 and '5' at index 3 roll down.
                    inAnimation = if (index % 2 == 0) getBottomInAnimator() else getTopInAnimator()
                    outAnimation = if (index % 2 == 0) getTopOutAnimator() else getBottomOutAnimator()
                    // 从当前数字依次递增到9，超过9后从1继续
                    var number: Int = num
                    // Always builds nine children. Starting at 7 they read 7, 8, 9, 1, 2, 3, 4, 5,
                    // 6, and starting at 0 they read 0 to 8. Child 0 is always the real digit.
                    for (i in 1..9) {//这里循环是为了生成视图
                        // When number reaches 10, it is reset to 1 here and then incremented
                        // below, so the sequence continues with 2 and 0 does not appear after the
                        // wrap.
                        val numText = number.takeIf { it < 10 }?.toString() ?: run {
                            number = 1
                            1.toString()
                        }
                        // startFlipperLoop reaches this text through the wrapper's first child to
                        // hide it or make it visible again.
                        addView(fabricateAnimationItemViewWrapper(AppCompatTextView(context).apply {
                            id = generateViewId()
                            layoutParams = viewGroupParams()
                            includeFontPadding = false
                            gravity = Gravity.START
                            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
                            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                            text = numText

                            // 处理完默认样式，单独处理一下当前的样式
                            textSizePx(textSizePx)
                            setTextColor(textColorInt)
                        }))
                        number++
                    }

                })
            } else {
                val tempContainer = this
                //如果不是数字，直接添加
                tempContainer.xAxisContainer.addView(AppCompatTextView(context).apply {
                    id = generateViewId()
                    layoutParams = LinearParams()
                    includeFontPadding = false
                    gravity = Gravity.START
                    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
                    setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                    text = char.toString()

                    // 处理完默认样式，单独处理一下当前的样式
                    textSizePx(textSizePx)
                    setTextColor(textColorInt)
                })
            }
        }

        // 开始动画
        outerLooperJob = launch {
            // Only flippers are animated; plain character views are skipped.
            val allFlipper = xAxisContainer.children.toList().filterIsInstance<ViewFlipper>()
            allFlipper.forEach {
                // This isActive belongs to the outer job and is checked between starts, so a clear
                // stops any further digits from starting.
                if (isActive) {
                    startFlipperLoop(it)
                    // Staggers the digits by 30 ms, so the second digit of "12" starts 30 ms after
                    // the first; each loop then runs for about nine times 100 ms.
                    delay(30)
                } else {
                    return@launch
                }
            }
        }
    }

    /**
     * 用一个FrameLayout包裹子view，并返回该容器
     */
    private fun fabricateAnimationItemViewWrapper(rawChildView: View): ViewGroup = FrameLayout(context).apply {
        id = generateViewId()
        layoutParams = viewGroupParams()
        addView(rawChildView, FrameParams())
    }

    /**
     * 开始循环内层实现的翻页动画
     */
    private fun startFlipperLoop(flipper: ViewFlipper) {
        // Uses the view's scope even when called from inside the outer coroutine, so this job is
        // not a child of outerLooperJob.
        val job = launch {
            val childCount = flipper.childCount
            val lastIndex = childCount - 1
            for (index in 0 until childCount) {
                if (isActive) {
                    //最后一次翻页会回到第一个子view，先让它重新可见
                    if (index == lastIndex) {
                        (flipper.getFirstChild() as? ViewGroup)?.getFirstChild()?.let(ObnotroUIUtil::visible)
                    }
                    // With nine children, index 8 asks for child 9, which ViewFlipper wraps to
                    // child 0, so the digit ends on its own value after nine flips.
                    flipper.displayedChild = index + 1
                    //100毫秒 与翻页动画的时长（getBottomInAnimator等方法中设置的时长）保持一致
                    delay(DURATION_FAST)
                    (flipper.getChildAt(index) as? ViewGroup)?.let {
                        // After the slide ends, hides the text of the child just left. This is why
                        // child 0's text is made visible again before the final flip.
                        it.getFirstChild()?.let {
                            it.let(ObnotroUIUtil::inVisible)
                        }
                    }
                } else {
                    return@launch
                }
            }
        }
        // Kept so clearLoopView can cancel it; entries are not removed from the list here.
        innerLooperJobList.add(job)
    }

    /**
     * Each step has its own try, so a failure in one does not skip the cancellations that follow.
     */
    private fun clearLoopView() {
        try {
            xAxisContainer.removeAllViews()
        } catch (e: Exception) {
        }
        try {
            outerLooperJob?.cancel() //关闭外层的协程
        } catch (e: Exception) {
        }
        // Cancelling a job that has already completed does nothing, so entries left over from
        // earlier runs are harmless to cancel again.
        innerLooperJobList.forEach { //关闭内层的协程
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Adds three children in a fixed order (prefix, animated row, then static text view), all
     * bottom-aligned in one horizontal line.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        prefixContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
        }
        xAxisContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = viewGroupParams()
        }
        // Starts hidden and empty; setAnimContent shows it only when the same content is set
        // again.
        contentTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            ObnotroUIUtil.hide(this)
        }
        addAll(prefixContainer, xAxisContainer, contentTextView)
    }
}
