/*
 * Card view built entirely in code: a bold one-line title, a thin vertical divider and a hint text
 * with a trailing arrow sit in a row near the top, and a full-width image holder sits below them.
 * The constructor creates and positions every child once. After that, inflate supplies the benefit
 * image and a Callback. The callback is kept in outerDelegate, which the click listener reads when
 * the card is tapped.
 */
package com.priritia.sonkwoandroid.vip.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.*
import com.obnotro.base.work.data.UserMemberInfoData
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.*
import com.priritia.R

class ObnotroMemberNotConfirmedCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Implemented by the host. Its single method runs on every tap of the card once inflate has
     * installed the listener.
     */
    interface Callback{
        fun onClickShowDetail()
    }

    /**
     * Stays null until inflate runs. Each later inflate call replaces it.
     */
    private var outerDelegate: ObnotroMemberNotConfirmedCard.Callback? = null

    private val title:TextView
    private val split:View
    private val titleDes:TextView
    private val benefitsImg:ImageView
    private val benefitsLayout:AspectRatioLayout


    init {
        background = resources?.getCompatDrawable(R.drawable.mine_vip_bg)

        // The run block sets bold and center gravity again, which apply already did, and returns
        // the view itself so the field receives the TextView.
        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            textBold()
            textLinesLimit(1)
            text = "杉果会员"
        }.run {
            textBold()
            gravity = Gravity.CENTER
            this
        }

        split = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 1.dp.toInt(), heightPX = 10.dp.toInt())
            resources.getCompatDrawable(R.color.color_E4C29E)?.let { background = it }
        }

        // Fixed at 35dp tall. Apply sets START gravity, and then run switches it to CENTER and
        // adds the arrow drawable at the end with 5dp spacing.
        titleDes = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 35.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "您已满足杉果会员升级条件"
        }.run {
            gravity = Gravity.CENTER
            setDrawableEnd(context.resources.getCompatDrawable(R.drawable.ic_arrow_right_12), 5.dp.toInt(), R.color.color_65431F)
            this
        }

        // FIT_XY stretches the drawable to whatever size the surrounding AspectRatioLayout gives
        // it, with no cropping.
        benefitsImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.none_member_benefit_bg))
        }

        benefitsLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            setAspectRatio(6.9f)
            addView(benefitsImg)
        }

        // Every child must be added before ConstraintSet.clone, because clone copies constraints
        // only from views already in the layout.
        addAll(title, split, titleDes, benefitsLayout)

        // Title row (label, divider, hint) on top, benefits image below it
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(title, 8.dp.toInt())
        set.start_to_start_of_parent(title, 10.dp.toInt())

        // Pinning both the top and the bottom to the title centres the divider vertically on the
        // title row.
        set.top_to_top_of(split, title)
        set.bottom_to_bottom_of(split, title)
        set.start_to_end_of(split, title, 3.dp.toInt())

        set.top_to_top_of(titleDes, title)
        set.bottom_to_bottom_of(titleDes, title)
        set.start_to_end_of(titleDes, title, 9.dp.toInt())

        set.fill_horizontal_of_parent(benefitsLayout)
        // Only the title anchors the image holder, so the holder's vertical position depends on
        // the title's height and margin.
        set.top_to_bottom_of(benefitsLayout, title)
        set.applyTo(this)

    }

    /**
     * A null data, or a null cardBenefitImg, falls back to the bundled drawable. Otherwise the
     * remote image loads, with that same drawable used as both the loading and the failure image.
     */
    fun inflate(data: UserMemberInfoData?, callback:ObnotroMemberNotConfirmedCard.Callback) {
        this.outerDelegate = callback
        val cardBenefitImg = data?.cardBenefitImg
        if (cardBenefitImg != null) {
            benefitsImg.displayImage(cardBenefitImg, onLoading = R.drawable.none_member_benefit_bg, onFailed = R.drawable.none_member_benefit_bg)
        } else {
            benefitsImg.displayImage(resId = R.drawable.none_member_benefit_bg)
        }


        // The listener looks up outerDelegate only at tap time, so the callback from the latest
        // inflate call is the one invoked.
        setOnClickListener {
            this@ObnotroMemberNotConfirmedCard.outerDelegate?.onClickShowDetail()
        }
    }


}
