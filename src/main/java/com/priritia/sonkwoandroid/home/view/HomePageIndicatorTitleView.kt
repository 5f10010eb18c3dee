/*
 * Provides a tab title for a MagicIndicator common navigator that shows either a picture or a bold
 * one-line text, both starting hidden and stacked at the centre of the padded layout. inflateTitle
 * picks one view depending on whether the image URL is blank. Selection callbacks from the
 * navigator only toggle the text view's selected state, which its colour selector turns into a
 * colour change; the image tab shows no selection change.
 */
package com.priritia.sonkwoandroid.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.center_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomePageIndicatorTitleView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr), IPagerTitleView {

    private val title: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        // Hidden until inflateTitle chooses text for this tab.
        ObnotroUIUtil.hide(this)
        // Replaces the single colour set above with a selector, so the colour follows the
        // isSelected flag set in onSelected and onDeselected.
        setTextColor(
            buildColorSelector(
                resources.getCompatColor(com.priritia.R.color.color_101012),
                resources.getCompatColor(com.priritia.R.color.color_8E8E98),
                false
            )
        )
    }


    private val image: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        // CENTER_CROP fills the ratio box, cropping whatever does not fit.
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)

    }

    private val imageLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        setAspectRatio(1.5789474f, 0, false)
        layoutParams = ConstraintParams(true)
        addView(image)
    }.apply {
        ObnotroUIUtil.hide(this)
    }

    init {
        // Applies 15 dp of padding around the centred content.
        updatePaddings(
            15.dp.toInt()
        )
        addAll(title,imageLayout)

        ConstraintSet().apply {
            clone(this@HomePageIndicatorTitleView)
            // Both children are centred on top of each other; inflateTitle makes only one of them
            // visible per call.
            center_parent(title)
            center_parent(imageLayout)
            applyTo(this@HomePageIndicatorTitleView)
        }
    }

    /**
     * A non-blank URL wins even when titleContent is also given; views are only made visible here,
     * never hidden again.
     */
    fun inflateTitle(titleContent:String,imgUrl:String){
        if(imgUrl.isNotBlank()){
            ObnotroUIUtil.visible(imageLayout)
            this.image.displayImage(imgUrl)
        }else{
            ObnotroUIUtil.visible(title)
            title.text = titleContent
        }
    }

    /**
     * onEnter and onLeave do nothing, so there is no gradual effect during a swipe; the look
     * changes only in onSelected and onDeselected.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onSelected(index: Int, totalCount: Int) {
        title.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        title.isSelected = false
    }
}
