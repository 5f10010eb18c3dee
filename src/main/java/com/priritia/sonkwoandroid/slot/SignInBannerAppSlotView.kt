/*
 * Shows the sign-in banner image in a full-width box with clipped corners, pinned to the top, and
 * forwards taps to a Callback. The init block builds the image inside an AspectRatioLayout,
 * constrains it to the parent and starts hidden. inflate then shows or hides the view based on the
 * data, loads the image and sets the click listener. The callback is kept in a field that the
 * listener reads when the banner is tapped.
 */
package com.priritia.sonkwoandroid.slot

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip

class SignInBannerAppSlotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called with the slot's id and link, and only when the data has a link.
     */
    interface Callback {
        fun clickImg(id: String, link:String)
    }

    private val bannerImg: ImageView
    private val bannerLayout: AspectRatioLayout

    init {
        updatePaddings(15.dp.toInt())

        bannerImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(matchWidth= true)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            // The last scale type set is the one that applies, so the image is center-cropped to
            // fill the box.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        bannerLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            setAspectRatio(2.607143f, requestLayout = false)
            layoutParams = ConstraintParams(matchWidth = true)
            withCornerByClip()
            addView(bannerImg)
        }
        addView(bannerLayout)

        // Clones the current layout params, adds top and horizontal-fill constraints to the
        // parent, and applies them back. This relies on bannerLayout already being added and
        // having a generated id.
        ConstraintSet().apply {
            clone(this@SignInBannerAppSlotView)
            top_to_top_of_parent(bannerLayout)
            fill_horizontal_of_parent(bannerLayout)
            applyTo(this@SignInBannerAppSlotView)
        }

        // Stays hidden until inflate receives non-null data.
        ObnotroUIUtil.hide(this)
    }

    private var outerDelegate: Callback? = null

    fun inflate(data: SignInBannerAppSlotUIData?, callback: Callback) {
        if (data == null) {
            ObnotroUIUtil.hide(this)
            return
        }

        ObnotroUIUtil.visible(this)
        // The view is already visible here, so a blank URL leaves it shown with no new image,
        // callback or click listener.
        val img = data.imageUrl.takeUnless { it.isBlank() } ?: return
        outerDelegate = callback
        bannerImg.displayImage(img)
        // 有点击链接时才回调跳转
        bannerLayout.setOnClickListener click@{
            // A null link makes the tap do nothing. outerDelegate is read at tap time, so the
            // callback from the latest inflate is the one used.
            val link = data.imageLink ?: return@click
            outerDelegate?.clickImg(data.slotId, link)
        }
    }

}
