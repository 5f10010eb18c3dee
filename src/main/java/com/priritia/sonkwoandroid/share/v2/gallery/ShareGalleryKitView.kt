/*
 * A horizontal ViewPager2 pages through GalleryFrameData items. An inner adapter binds each item
 * into a GalleryFrame by reading the shared frameDataList. Side padding with clipping turned off
 * lets neighbouring pages show, and a page transformer shrinks them toward 0.9. setFrames replaces
 * the list and refreshes the adapter. The capture and share-payload getters look up the selected
 * page's view holder and yield null when that page is not laid out. detachAllCanvases visits the
 * laid-out holders to detach RN and web content.
 */
package com.priritia.sonkwoandroid.share.v2.gallery

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.sonkwoandroid.share.v2.SharePayload
import kotlin.math.abs

/**
 * 分享图集容器。
 * 内层 [ViewPager2] 水平滚动，通过左右 padding 让相邻页边缘露出。
 * 每页是一个 [GalleryFrame]。
 */
internal class ShareGalleryKitView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context) {

    companion object {

        /** 页面两侧留白 */
        private val PAGE_SIDE_MARGIN by lazy { 50.dp.toInt() }

        /**
         * Scale applied to pages one or more positions away from the centre.
         */
        private const val MIN_SCALE = 0.9f
    }

    private val viewPager: ViewPager2
    private val pagerAdapter: GalleryPagerAdapter
    /**
     * Read directly by the adapter, and cleared and refilled in place by setFrames.
     */
    private var frameDataList = arrayListOf<GalleryFrameData>()

    init {
        id = View.generateViewId()

        viewPager = ViewPager2(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)

            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // 保留一页预渲染
            offscreenPageLimit = 1
            updatePaddings(PAGE_SIDE_MARGIN)
            clipToPadding = false
            clipChildren = false

            // ViewPager2's first child is its internal RecyclerView; the as? cast leaves any other
            // child untouched.
            getChildAt(0)?.let {
                (it as? RecyclerView)?.apply {
                    overScrollMode = OVER_SCROLL_NEVER
                    // 内部 RecyclerView 不保存状态
                    isSaveEnabled = false
                }
            }

            setPageTransformer(ScalePageTransformer())
        }

        pagerAdapter = GalleryPagerAdapter()
        viewPager.adapter = pagerAdapter

        addAll(viewPager)

        // Cloning after addAll captures the pager as a child; the set then pins it to the top and
        // both sides and is applied back to this layout.
        ConstraintSet().apply {
            clone(this@ShareGalleryKitView)
            top_to_top_of_parent(viewPager)
            fill_horizontal_of_parent(viewPager)
            applyTo(this@ShareGalleryKitView)
        }
    }

    /**
     * ViewPager2 does not hand out its pages, so the holder is looked up in the internal
     * RecyclerView. The result is null when the current position has no laid-out holder.
     */
    private fun getCurrentFrameIns(): GalleryFrame? {
        val index = viewPager.currentItem
        if (index < 0) return null
        val rv = viewPager.getChildAt(0) as? RecyclerView ?: return null
        return (rv.findViewHolderForAdapterPosition(index) as? GalleryFrameHolder)?.frame
    }

    fun getCurrentFrameCapture(): Bitmap? {
        return getCurrentFrameIns()?.captureBitmap()
    }

    fun getCurrentFrameSharePayload(): SharePayload? = getCurrentFrameIns()?.subSharePayload

    /**
     * 设置分享组件列表。
     */
    fun setFrames(dataList: List<GalleryFrameData>) {
        frameDataList.clear()
        // Example: three RN frames give a limit of 3, so all of them stay loaded. Any web frame
        // gives a limit of 1. An empty list gives 1, because ViewPager2 rejects 0.
        val hasWebFrames = dataList.any { it.webUrl.isNotBlank() }
        frameDataList.addAll(dataList)
        viewPager.offscreenPageLimit = if (!hasWebFrames) {
            // 没有 Web 页时让全部页面保持加载
            frameDataList.size.coerceAtLeast(1)
        } else {
            1
        }
        // A full refresh rebinds every laid-out holder with the new list.
        pagerAdapter.notifyDataSetChanged()
    }

    fun detachAllCanvases() {
        // Any exception is swallowed. Only holders currently laid out are reached, so pages
        // already recycled are not detached here.
        runCatching {
            val rv = viewPager.getChildAt(0) as? RecyclerView ?: return@runCatching
            for (i in frameDataList.indices) {
                val holder = rv.findViewHolderForAdapterPosition(i) as? GalleryFrameHolder
                holder?.frame?.run {
                    detachReactApp()
                    detachWebApp()
                }
            }
        }
    }

    @Deprecated("use detachAllCanvases", ReplaceWith("detachAllCanvases()"))
    fun detachAllReactApps() = detachAllCanvases()

    class GalleryFrameHolder(val frame: GalleryFrame) : RecyclerView.ViewHolder(frame)

    private inner class GalleryPagerAdapter : RecyclerView.Adapter<GalleryFrameHolder>() {

        override fun getItemCount(): Int {
            return frameDataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryFrameHolder {
            // Each holder gets its own GalleryFrame sized to fill the parent.
            val frame = GalleryFrame(parent.context).apply {
                layoutParams = FrameParams(true, true)
            }
            return GalleryFrameHolder(frame)
        }

        override fun onBindViewHolder(holder: GalleryFrameHolder, position: Int) {
            // getOrNull skips a position that no longer exists after the list changed.
            val data = frameDataList.getOrNull(position) ?: return
            // 外部 provider 优先级最高：命中就直接挂载，跳过本地 RN/Web 装配
            val customView = data.canvasProvider?.invoke(holder.frame.context)
            // The branch order sets priority: custom view, then pageName, then webUrl. An item
            // with both a pageName and a webUrl is shown as RN.
            when {
                customView != null        -> holder.frame.setCanvas(customView)
                data.pageName.isNotBlank() -> holder.frame.setReactCanvas(data)
                data.webUrl.isNotBlank()   -> holder.frame.setWebCanvas(data)
                else -> Unit
            }
        }
    }

    /**
     * 缩放过渡动画。
     * position：0 为居中页，±1 为相邻页。
     */
    private class ScalePageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            val absPos = abs(position)
            // Scale drops linearly from 1 at the centre to MIN_SCALE at distance 1. For example,
            // position 0.5 gives 1 - 0.5 × 0.1 = 0.95, and -1.3 gives 0.9.
            val scale = if (absPos >= 1f) MIN_SCALE
            else 1f - absPos * (1f - MIN_SCALE)
            page.scaleX = scale
            page.scaleY = scale
        }
    }
}
