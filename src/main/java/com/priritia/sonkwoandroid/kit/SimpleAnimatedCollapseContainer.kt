/*
 * Shows and hides a content view by animating the height of a vertical wrapper between zero and
 * the content's full height, while a black background's alpha follows the same fraction of that
 * height. setContentView stores the content and fixes the target height, either preset or
 * measured, which also sets both animator ranges. show, dismiss and toggle all go through
 * setShowing. setShowing changes the flag, cancels whichever animator is running and starts the
 * other. Both update listeners resize the wrapper and set the alpha. The dismiss end listener
 * hides the whole container only if it has not been shown again meanwhile.
 */
package com.priritia.sonkwoandroid.kit

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.updateSize
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

class SimpleAnimatedCollapseContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Invoked by dismiss only when needLoad is true, at the moment dismissal starts rather than
     * after the animation ends.
     */
    fun interface DismissListener {
        fun loadData()
    }

    /** 视图是否弹出的标识 */
    private var isShowing = false

    private var targetContentView: View? = null

    // 内容的布局容器
    private val contentWrapper = LinearLayout(context).apply {
        id = generateViewId()
        orientation = LinearLayout.VERTICAL
        layoutParams = viewGroupParams(true)
    }

    // 目标内容的目标总高度
    private var targetContentHeight = -1

    /**
     * The 0..0 range is a placeholder; getTargetContentHeight or setContentView replaces it with
     * the real height before a meaningful run.
     */
    private val showAnimator by lazy {
        ValueAnimator.ofInt(0, 0).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
    }

    private val dismissAnimator by lazy {
        ValueAnimator.ofInt(0, 0).apply {
            duration = 300
            interpolator = AccelerateInterpolator()
        }
    }

    // 当前背景透明度（0-1）
    private var backgroundAlpha = 0f

    private var visibleChangedDelegate: ((Boolean) -> Unit)? = null
    private var mDismissListener: DismissListener? = null

    /**
     * Registering listeners here forces both lazy animators to be created during construction.
     */
    init {
        //默认为透明的
        background = ColorDrawable(resources.getCompatColor(R.color.black))
        // 初始背景透明度设为0
        background?.alpha = 0

        addView(contentWrapper)
        showAnimator.addUpdateListener {
            // For example, with a target of 300 px, an animated value of 150 sets the wrapper to
            // 150 px and the alpha to 0.5.
            contentWrapper.updateSize(height = (it.animatedValue as? Int) ?: 0)
            // 弹出时透明度从0变化到1（假设最大为1）
            val alpha = try {
                ((it.animatedValue as? Int) ?: 0) / getTargetContentHeight().toFloat()
            } catch (e: Exception) {
                1f
            }
            setBackgroundAlpha(alpha)
        }
        dismissAnimator.addUpdateListener {
            contentWrapper.updateSize(height = (it.animatedValue as? Int) ?: 0)
            // 收起时透明度从1变化到0
            val alpha = try {
                ((it.animatedValue as? Int) ?: 0) / getTargetContentHeight().toFloat()
            } catch (e: Exception) {
                0f
            }
            setBackgroundAlpha(alpha)
        }
        dismissAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // On Android, cancel() also delivers onAnimationEnd, so the isShowing check keeps a
            // dismiss cancelled by show from hiding the container.
            override fun onAnimationEnd(animation: Animator) {
                // 收起动画结束后隐藏整个容器
                if (!isShowing) visibility = GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Measures the new view right away, before setContentView adds it to the wrapper, so a
     * non-preset height comes from an unattached view.
     */
    private fun setTargetContentView(value: View?) {
        targetContentView = value
        getTargetContentHeight()
    }

    // 获取内容目标高度，未缓存时测量内容并同步动画区间
    private fun getTargetContentHeight(): Int {
        val view = targetContentView ?: return -1
        // The height is cached, so a preset height from setContentView is used as is and the
        // content is not measured. With a preset height both animator ranges are set in
        // setContentView.
        targetContentHeight.takeIf { it > 0 }?.let { return it }
        // An UNSPECIFIED width lets the content size itself with no width limit from this
        // container; the height is left unbounded so the full natural height is measured.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A zero measured height is stored as -1, and both animators then run 0..0.
        val height = view.measuredHeight.takeIf { it > 0 } ?: -1
        targetContentHeight = height
        showAnimator.setIntValues(0, height.takeIf { it > 0 } ?: 0)
        dismissAnimator.setIntValues(height.takeIf { it > 0 } ?: 0, 0)
        return targetContentHeight
    }

    private fun setShowing(value: Boolean) {
        // Repeated calls with the same value return here, so the visibility callback and the
        // animators are not triggered twice.
        if (isShowing == value) return
        isShowing = value
        if (value && visibility != VISIBLE) {
            // 确保容器可见
            visibility = VISIBLE
        }
        visibleChangedDelegate?.invoke(value)
        if (value) {
            dismissAnimator.takeIf { it.isRunning }?.cancel()
            // The show animator restarts from 0 even if a cancelled dismiss had left the wrapper
            // partly open.
            showAnimator.start()
        } else {
            // A later show with clickOutDismiss calls setOnClickListener again, which on Android
            // makes the view clickable again.
            isClickable = false
            showAnimator.takeIf { it.isRunning }?.cancel()
            dismissAnimator.start()
        }
    }

    // 设置背景透明度
    private fun setBackgroundAlpha(alpha: Float) {
        if (backgroundAlpha == alpha) return
        var targetAlpha = alpha
        // 确保透明度在0-1之间
        if (targetAlpha < 0) targetAlpha = 0f
        if (targetAlpha > 1) targetAlpha = 1f
        // The clamped fraction is scaled by 165.75, so 0.5 gives an alpha of 82 and 1 gives 165.
        background?.alpha = (165.75f * targetAlpha).toInt()
        backgroundAlpha = targetAlpha
    }

    /**
     * 设置内容
     */
    fun setContentView(contentView: View, heightPx: Int = -1) {
        // 1. 如果contentView已有父视图则不做处理
        if (contentView.parent != null) return
        // 2. 清空旧内容
        clear()
        // 3. 预留可以更新高度的特性
        heightPx.takeIf { it > 0 }?.let {
            // This runs after clear(), which resets the cached height to -1; the preset value
            // therefore survives, and getTargetContentHeight returns it without measuring.
            targetContentHeight = it
            showAnimator.setIntValues(0, it)
            dismissAnimator.setIntValues(it, 0)
        }
        // 4. 设置新的内容
        setTargetContentView(contentView)
        // 5. 将内容添加到容器中
        contentWrapper.addView(contentView, LinearParams(true))
    }

    fun show(clickOutDismiss: Boolean = true, visibleChanged: ((Boolean) -> Unit)? = null) {
        // The listener is on the whole container, so any tap that the content does not consume
        // starts a dismiss.
        if (clickOutDismiss) setOnClickListener { dismiss() }
        visibleChangedDelegate = visibleChanged
        setShowing(true)
    }

    fun dismiss(needLoad: Boolean = false) {
        setShowing(false)
        if (needLoad) mDismissListener?.loadData()
    }

    fun toggle() {
        setShowing(!isShowing)
    }

    private fun clear() {
        contentWrapper.removeAllViews()
        setTargetContentView(null)
        // The reset comes after setTargetContentView(null), whose lookup returns -1 early; the
        // animators keep their previous ranges until the next content sets new ones.
        targetContentHeight = -1
    }

    fun isContentShowing() = isShowing

    fun setDismissListener(listener: DismissListener) {
        this.mDismissListener = listener
    }
}
