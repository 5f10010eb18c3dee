/*
 * Shows one header item that is either a single-line bold text, an image or a caller-supplied
 * view, plus an optional small red dot in the top-end corner. All four children are stacked in
 * this FrameLayout. setShowType keeps exactly one of the three content children visible, and the
 * dot is toggled on its own. showDataAndType lets callers pass an untyped value and routes it to
 * the matching show method by casting.
 */
package com.obnotro.common.core.kit.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.library_common.R

/**
 * 用于展示Header的文本、图片、或者自定义view等
 * 角标
 * */
class HeaderWidgetView(context: Context) : FrameLayout(context) {
    enum class ShowType {
        TEXT, IMAGE, CUSTOM_VIEW
    }

    /**
     * Stays null until a show method runs. Until then all three content children keep their
     * default visibility.
     */
    private var showType: ShowType? = null

    //文本
    private val textView: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
    private val imgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
    }

    //自定义view 居中显示
    private val customViewContainer: ViewGroup =
        FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
        }

    //角标
    private val cornerDotView: View =
        FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                widthPX = 8.dp.toInt(),
                heightPX = 8.dp.toInt(),
                layoutGravity = Gravity.TOP or Gravity.END
            ).apply {
                topMargin = 8.dp.toInt()
                marginEnd = 8.dp.toInt()
            }
            // A 90dp corner radius on an 8dp square fully rounds it into a circle.
            this.background = buildShapeRect(R.color.color_E75459, cornersRadiusPx = 90.dp)
            ObnotroUIUtil.hide(this)
        }

    init {
        // The dot is added last, so the FrameLayout draws it above whichever content child is
        // visible.
        addAll(textView, imgView, customViewContainer, cornerDotView)
    }

    private fun setShowType(value: ShowType) {
        showType = value
        imgView.isVisible = value == ShowType.IMAGE
        textView.isVisible = value == ShowType.TEXT
        customViewContainer.isVisible = value == ShowType.CUSTOM_VIEW
    }

    //显示文本
    fun showText(textId: Int? = null, textStr: CharSequence?) {
        setShowType(ShowType.TEXT)
        // A resource id wins over textStr, which is then ignored. A null textStr with no id clears
        // the text.
        if (textId != null) {
            textView.setText(textId)
        } else {
            textView.text = textStr ?: ""
        }
    }

    //显示图片
    fun showImage(drawableResId: Int? = null, drawable: Drawable? = null, imgUrl: String? = null) {
        setShowType(ShowType.IMAGE)
        // Sources are tried in order: resource id, drawable, then URL. If none is usable, the
        // image is cleared so a previous picture does not linger.
        if (drawableResId != null) {
            imgView.setImageResource(drawableResId)
        } else if (drawable != null) {
            imgView.setImageDrawable(drawable)
        } else if (!imgUrl.isNullOrBlank()) {
            imgView.displayImage(imgUrl)
        } else {
            imgView.setImageDrawable(null)
        }
    }

    //自定义view
    fun showCustomView(
        customView: View?,
        pa: LayoutParams = FrameParams(true, true),
    ) {
        setShowType(ShowType.CUSTOM_VIEW)
        // Clearing before the null check means passing null empties the container.
        customViewContainer.removeAllViews()
        if (customView == null) return
        //从原来的容器地址移除 view
        (customView.parent as? ViewGroup)?.also { v ->
            try {
                v.removeView(customView)
            } catch (_: Exception) {
                return
            }
        }
        //设置内部位置
        val layoutParams = customView.layoutParams ?: pa
        if (layoutParams is LayoutParams) {
            layoutParams.gravity = Gravity.CENTER
        }
        customViewContainer.addView(customView, layoutParams)
    }

    fun showDataAndType(type: ShowType, data: Any?) {
        when (type) {
            // An Int is read as a string resource id. For example, data = 5 calls showText(5, "5")
            // and shows resource 5. Any other value is shown via toString, and null shows empty
            // text.
            ShowType.TEXT -> showText(data as? Int, data?.toString())
            // At most one cast succeeds: an Int is a resource, a Drawable is shown directly, and a
            // String is loaded as a URL. Anything else clears the image.
            ShowType.IMAGE -> showImage(data as? Int, data as? Drawable, data as? String)
            // A value that is not a View casts to null, which leaves the custom container empty.
            ShowType.CUSTOM_VIEW -> showCustomView(data as? View)
        }
    }

    /**
     * Independent of the show type, so the dot persists across showText, showImage and
     * showCustomView calls.
     */
    fun cornerDotVisible(visible: Boolean) {
        cornerDotView.isVisible = visible
    }

}
