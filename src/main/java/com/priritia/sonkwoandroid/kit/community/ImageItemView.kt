/*
 * Shows one forum image as a square-cornered, center-cropped picture that fills the view, with a
 * 20dp label strip pinned across the bottom edge. Both children are built in code and laid out by
 * one ConstraintSet pass in init. The data class supplies the image source on each call to
 * display.
 */
package com.priritia.sonkwoandroid.kit.community

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R

class ImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply {
        // Generated ids are needed because the ConstraintSet in init refers to children by id.
        id = generateViewId()
        layoutParams = ConstraintParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        // Clips the image to 4dp rounded corners.
        withCornerByClip(4.dp)
    }

    /**
     * The label reads "大小超过限制" ("size over limit") on a translucent rounded background.
     */
    private val uploadOverSize: TextView = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 20.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.white))
        text = "大小超过限制"
        // Starts hidden; display only loads the image.
        ObnotroUIUtil.hide(this)
        gravity = Gravity.CENTER
        background = bgWithCorner(R.color.color_alpha_3500000)
    }

    init {
        // Children must be added before clone, since clone copies constraints only for views
        // already in the layout.
        addAll(imageView, uploadOverSize)
        ConstraintSet().apply {
            clone(this@ImageItemView)
            // Filling both directions stretches the image over the whole view, whatever size the
            // parent gives it.
            fill_horizontal_of_parent(imageView)
            fill_vertical_of_parent(imageView)

            fill_horizontal_of_parent(uploadOverSize)
            // The label spans the full width but is anchored only at the bottom, so it overlays
            // the lower 20dp of the image.
            bottom_to_bottom_of_parent(uploadOverSize)
            applyTo(this@ImageItemView)
        }
    }

    /**
     * A null or blank filePath falls through to url, so a filePath of "" with a url set loads the
     * url.
     */
    fun display(data: ForumImageItem) {
        // Prefer the local file; fall back to the uploaded URL
        imageView.displayImage(data.filePath?.takeIf { it.isNotBlank() } ?: data.url)
    }
}
