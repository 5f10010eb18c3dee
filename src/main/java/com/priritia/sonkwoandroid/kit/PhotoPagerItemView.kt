/*
 * Shows one zoomable image page: a PhotoView fills a dark layout, and a progress spinner and a
 * bordered retry label sit centred above it. display stores the URL, shows the spinner and loads
 * the image through a Glide request listener. On failure the listener swaps the spinner for the
 * retry label, and on success it hides both. Tapping the retry label calls display again with the
 * stored URL. Click listeners set on this view go to the PhotoView, so taps on the image reach the
 * caller, while the retry label keeps its own listener.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.photoview.PhotoView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

/**
 * 展示大图的实现
 */
class PhotoPagerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    private val photoView: PhotoView
    private val retryView: TextView
    private val loadingView: ProgressBar
    /**
     * Holds the last non-blank URL given to display. It stays empty until then, and the retry
     * listener checks this, so a tap before any load does nothing.
     */
    private var thisUrl = ""


    init {
        layoutParams = viewGroupParams(true, true)
        background = ColorDrawable(resources.getCompatColor(R.color.color_101012))

        photoView = PhotoView(context).apply {
            // ConstraintSet refers to children by id, so each child needs a generated id before
            // the constraints are built.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Zoom runs from 1x to 5x, with 2x as the middle step.
            minimumScale = DEF_MIN_SCALE
            mediumScale = DEF_MED_SCALE
            maximumScale = DEF_MAX_SCALE
        }

        retryView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams() ?: viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "点击重试"

            updatePaddings(15.dp.toInt(), 10.dp.toInt())

            background = buildShapeRect(
                com.priritia.R.color.transparent,
                null, 2.dp, strokeWidthPx = 1.dp.toInt(), strokeColorId = R.color.bsc_color_white
            )

            // Reloads the same URL. display resets the spinner and label visibility before the new
            // request starts.
            setOnClickListener {
                thisUrl.takeIf { it.isNotBlank() }?.let {
                    this@PhotoPagerItemView.display(thisUrl)
                }
            }
            // Hidden until a load fails.
            visibility = View.GONE
        }

        loadingView = ProgressBar(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            // Hidden until display starts a request.
            visibility = View.GONE
        }

        addAll(photoView, retryView, loadingView)
        ConstraintSet().apply {
            // clone has to run after addAll so that the set contains the ids of all three
            // children. applyTo then writes the fill and centring constraints back onto this
            // layout.
            clone(this@PhotoPagerItemView)
            // 图片
            fill_horizontal_of_parent(photoView)
            fill_vertical_of_parent(photoView)
            // 失败重试按钮
            center_horizontal_of_parent(retryView)
            center_vertical_of_parent(retryView)
            // 加载动画
            center_horizontal_of_parent(loadingView)
            center_vertical_of_parent(loadingView)
            applyTo(this@PhotoPagerItemView)
        }


    }

    fun display(imgUrl: String?) {
        // A null or blank URL leaves the image, the visibility states and thisUrl unchanged.
        imgUrl?.takeIf { it.isNotBlank() }?.let { url ->
            thisUrl = url
            loadingView.visibility = View.VISIBLE
            retryView.visibility = View.GONE
            photoView.displayImage(thisUrl, listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingView.visibility = View.GONE
                    retryView.visibility = View.VISIBLE
                    // Returning true tells Glide the failure is handled, so Glide does not put an
                    // error drawable on the target. The retry label is shown instead.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingView.visibility = View.GONE
                    retryView.visibility = View.GONE
                    // Returning false lets Glide place the loaded drawable into the PhotoView as
                    // usual.
                    return false
                }
            })
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // This overrides the container's own click handling, so a listener set here fires only for
        // taps on the PhotoView.
        photoView.setOnClickListener(l)
    }



    companion object {
        private const val DEF_MIN_SCALE = 1F
        private const val DEF_MED_SCALE = 2F
        private const val DEF_MAX_SCALE = 5F
    }
}
