/*
 * Shows one banner page as a single image that fills this ConstraintLayout and reports clicks on
 * it. The image view is built and constrained once, at construction. After that, display stores
 * the item and callback that the click listener reads, then reloads the image with the item's
 * scale type and corner radius.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams

class SimpleBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, true) ?: viewGroupParams()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
    }.also {
        // The listener reads data and outerDelegate at click time, so a click before the first
        // display call does nothing.
        it.setOnClickListener { clickedView ->
            data?.let {
                outerDelegate?.onBannerItemClicked(item = it, view = clickedView)
            }
        }
    }

    private var data: BannerUIData? = null
    private var outerDelegate: SimpleBannerCallback? = null

    init {
        addAll(imgView)
        // The constraints are cloned after the image is added, so the image is already a child
        // when both of its axes are pinned to the parent.
        ConstraintSet().apply {
            clone(this@SimpleBannerItemView)
            fill_horizontal_of_parent(imgView)
            fill_vertical_of_parent(imgView)
            applyTo(this@SimpleBannerItemView)
        }
    }

    /**
     * A null onClick replaces any earlier callback, which stops clicks from being reported until a
     * later call passes one.
     */
    fun display(data: BannerUIData, onClick: SimpleBannerCallback? = null) {
        this.data = data
        this.outerDelegate = onClick

        if (imgView.scaleType != data.imgScaleType) {
            imgView.scaleType = data.imgScaleType
        }
        imgView.displayImage(
            data.img,
            cornersRadiusPx = data.imgCornerRadiusPx
        )
    }
}
