/*
 * Shows one remote image inside an aspect-ratio layout, and makes it drift sideways when the image
 * is wider than the view. The image is first loaded into a fixed ImageView. When the drawable's
 * intrinsic width exceeds the view width, that view is hidden and a horizontal RecyclerView of
 * repeated copies is shown instead. A CountDownTimer then scrolls that list a little on every
 * tick. Host lifecycle pause and window detach stop the timer and set needResumeScroll, so that
 * resume or re-attach restarts it. A transparent overlay on top forwards every click to the
 * delegate.
 */
package com.priritia.sonkwoandroid.mall.seckil.kit

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.bean.ImageMetaBean
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams

class ScrollableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AspectRatioLayout(context, attrs, defStyleAttr) {

    /**
     * Whether the view is scrolling is read from this list being non-empty; startScrolling cancels
     * any running timers first, so the list holds at most one.
     */
    private val timerList: ArrayList<CountDownTimer> by lazy {
        arrayListOf()
    }

    /**
     * 每次滚动的距离
     */
    private val stepX = 1.dp.toInt()

    /**
     * 每帧的间隔时间
     */
    private val stepTimeMs = 20L

    /**
     * 滚动容器
     */
    private val scrollContainer = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(matchWidth = true, matchHeight = true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * 固定的Image
     */
    private val fixedImageView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(matchWidth = true, matchHeight = true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
    }

    /**
     * 点击代理
     */
    private var clickDelegate: OnClickListener? = null

    /**
     * Fragment / Activity 停止 是否需要恢复滚动状态
     */
    private var needResumeScroll = false

    init {
        // Transparent overlay that forwards clicks to the delegate
        val clickDelegateView = View(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(matchWidth = true, matchHeight = true)
            background = null
            isClickable = true
            setOnClickListener { clickDelegate?.onClick(it) }
        }
        // Children are stacked in the order they are added, so the click overlay added last sits
        // above whichever of the other two is visible.
        addView(scrollContainer)
        addView(fixedImageView)
        addView(clickDelegateView)
    }

    /**
     * onResume only restarts scrolling while attached, because a detached view restarts itself in
     * onAttachedToWindow instead.
     */
    private val viewLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onPause(owner: LifecycleOwner) {
            checkPause()
        }

        override fun onResume(owner: LifecycleOwner) {
            if (isAttachedToWindow) {
                checkResume()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            clear()
        }
    }

    /**
     * Before layout the width is 0, so the app screen width is used instead; if that lookup
     * throws, the result is 0 and any image with positive width counts as wider.
     */
    private val viewWidth: Int
        get() = width.takeIf { it > 0 } ?: try {
            ScreenUtils.getAppScreenWidth()
        } catch (e: Exception) {
            0
        }

    /**
     * Setting this value always resets lastX before a timer is started or cancelled.
     */
    private var scrolling: Boolean
        get() = timerList.isNotEmpty()
        set(value) {
            lastX = 0
            if (value) {
                startScrolling()
            } else {
                stopScrolling()
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        checkPause()
    }

    fun display(context: Context?, imgUrl: String?, click: OnClickListener) {
        this.clickDelegate = click

        if (context != null){
            registerLifecycle(context)
        }

        // A null or blank URL stops any scrolling and shows the error drawable in the fixed view.
        if (imgUrl.isNullOrBlank()) {
            scrolling = false
            fixedImageView.visibility = View.VISIBLE
            fixedImageView.setImageResource(com.priritia.R.drawable.stagger_error_img)
            scrollContainer.visibility = View.GONE
        } else {
            fetchDisplay(imgUrl)
        }
    }

    /**
     * needResumeScroll is cleared before scrolling stops, so a later resume or attach does not
     * restart the timer.
     */
    fun clear() {
        needResumeScroll = false
        scrolling = false
        try {
            fixedImageView.setImageDrawable(null)
        } catch (e: Exception) {
            // ignore
        }

        try {
            scrollContainer.adapter = null
        } catch (e: Exception) {
            // ignore
        }

    }

    /**
     * The observer is removed before it is added, so calling display repeatedly with the same
     * owner leaves one registration; a context that is not a LifecycleOwner is skipped.
     */
    private fun registerLifecycle(context: Context) {
        (context as? LifecycleOwner)
            ?.lifecycle
            ?.also {
                it.removeObserver(viewLifecycleObserver)
                it.addObserver(viewLifecycleObserver)
            }
    }

    /**
     * 请求远端查询图片
     */
    private fun fetchDisplay(imgUrl: String) {
        // The target first puts the drawable into the fixed view, then its intrinsic size decides
        // between the static and the scrolling mode.
        fixedImageView.displayImage(imgUrl, loadTarget = object : DrawableImageViewTarget(fixedImageView) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)
                checkScrollableWithImageMetaInfo(ImageMetaBean(imgUrl, resource.intrinsicWidth, resource.intrinsicHeight))
            }
        })
    }

    /**
     * 确定是否需要轮播
     */
    private fun checkScrollableWithImageMetaInfo(info: ImageMetaBean) {
        // For example, a 2000px-wide image in a 1080px-wide view scrolls, while a 1080px-wide
        // image stays in the fixed view, which already holds the drawable.
        if (info.width > viewWidth) {
            fixedImageView.apply {
                setImageDrawable(null)
                visibility = View.GONE
            }

            scrollContainer.apply {
                visibility = View.VISIBLE
                // Clearing the adapter before setting a new one discards the old list's holders.
                adapter = null
                adapter = Adapter(context, info)
            }
            scrolling = true
        } else {
            scrolling = false
            fixedImageView.apply {
                visibility = View.VISIBLE
            }

            scrollContainer.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * 检查暂停滚动动画
     */
    private fun checkPause() {
        // Only a running scroll is marked for resume, so pausing a static image never starts
        // scrolling later.
        if (scrolling) {
            needResumeScroll = true
            scrolling = false
        }
    }

    /**
     * 检查恢复滚动动画
     */
    private fun checkResume() {
        if (needResumeScroll) {
            needResumeScroll = false
            scrolling = true
        }
    }

    private fun startScrolling() {
        stopScrolling()
        timerList.add(createTimer())
    }

    private fun stopScrolling() {
        clearAllTimer()
    }

    private fun clearAllTimer() {
        timerList.forEach { try { it.cancel()  } catch (e: Exception) { } }
        timerList.clear()
    }

    private var lastX = 0

    private fun createTimer(
        millsUntilEnd: Long = Long.MAX_VALUE,
    ): CountDownTimer = object : CountDownTimer(millsUntilEnd, stepTimeMs) {
        override fun onTick(millisUntilFinished: Long) {
            lastX = scrollContainer.scrollX

            try {
                // Scrolling happens only while an adapter is set, so ticks after clear do nothing.
                scrollContainer.adapter?.also {
                    scrollContainer.scrollBy(lastX + stepX, 0)
                }
            } catch (e: Exception) {
            }
        }

        override fun onFinish() {

        }
    }.start()

    private class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bind(imgUrl: String?) {
            imageView.displayImage(imgUrl)
        }
    }

    private class Adapter(
        val context: Context,
        var imageMetaInfo: ImageMetaBean
    ) : RecyclerView.Adapter<ImageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(AppCompatImageView(context).apply {
                id = View.generateViewId()
                // Each item is exactly as wide in pixels as the image's intrinsic width, so the
                // copies sit side by side at full width.
                layoutParams = RelativeParams(matchWidth = false, matchHeight = true, widthPX = imageMetaInfo.width)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageDrawable(null)
            })
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bind(imageMetaInfo.url)
        }

        /**
         * The item count is the maximum Int, so the list holds a practically endless strip of the
         * same image to scroll through.
         */
        override fun getItemCount(): Int = Int.MAX_VALUE
    }
}
