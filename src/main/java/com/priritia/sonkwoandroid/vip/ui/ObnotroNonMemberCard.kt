/*
 * Builds, in code, a card for users without membership: a header row with a title, a thin divider
 * and a hint line ending in an arrow, above a full-width benefits image in a fixed-ratio box. The
 * constructor creates the children, adds them, then positions them with a ConstraintSet cloned
 * from this layout and applied back to it. Callers then call inflate to fill the hint and image
 * from member data and to register the tap callback. Until inflate runs, the hint is empty and the
 * card has no click listener.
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
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.UserMemberInfoData
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.priritia.R

class ObnotroNonMemberCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives taps on the whole card; inflate supplies the instance.
     */
    interface Callback {
        fun onClickNonMemberCard()
    }

    /**
     * Each inflate call replaces this, and the click listener reads it at tap time, so the latest
     * callback is used.
     */
    private var outerDelegate: Callback? = null

    private val title: TextView
    private val split: View
    private val titleDes: TextView
    private val benefitsImg: ImageView
    private val benefitsLayout: AspectRatioLayout

    init {
        background = context.resources?.getCompatDrawable(R.drawable.mine_vip_bg)
        title = AppCompatTextView(context).apply {
            // ConstraintSet refers to children by id, so each child needs an id of its own before
            // the constraints below can target it.
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 35.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            textBold()
            textLinesLimit(1)
            text = "杉果会员"
            textBold()
            gravity = Gravity.CENTER
        }
        split = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 1.dp.toInt(),
                heightPX = 10.dp.toInt()
            )
            resources.getCompatDrawable(R.color.color_E4C29E)?.let { background = it }
        }
        titleDes = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 35.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = ""
            // This later assignment overrides the START set above, so the hint text ends up
            // centered.
            gravity = Gravity.CENTER
            setDrawableEnd(
                context.resources.getCompatDrawable(R.drawable.ic_arrow_right_12),
                5.dp.toInt(),
                R.color.color_65431F
            )
        }
        benefitsImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            // FIT_XY stretches any loaded image to the box exactly, so the box's fixed ratio
            // decides the shape, not the image's.
            scaleType = ImageView.ScaleType.FIT_XY
            val drawable = resources.getCompatDrawable(R.drawable.none_member_benefit_bg)
            if (drawable != null) {
                setImageDrawable(drawable)
            } else {
                setImageDrawable(null)
            }
        }
        benefitsLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            // The 6.9 ratio is handed to the container, which sizes the image box from it.
            setAspectRatio(6.9f)
            addView(benefitsImg)
        }
        // The children must already be attached before clone, because clone copies the params of
        // the current children.
        addAll(title, split, titleDes, benefitsLayout)
        ConstraintSet().apply {
            // Cloning keeps the sizes given by each child's ConstraintParams, such as the 35dp
            // header height, when the set is applied.
            clone(this@ObnotroNonMemberCard)
            top_to_top_of_parent(title)
            start_to_start_of_parent(title, 10.dp.toInt())
            top_to_top_of(split, title)
            bottom_to_bottom_of(split, title)
            start_to_end_of(split, title, 3.dp.toInt())
            top_to_top_of(titleDes, title)
            bottom_to_bottom_of(titleDes, title)
            // The hint is placed from the title's end, not the divider's: the divider sits 3dp
            // after the title and is 1dp wide, so the hint starts 9dp after the title and leaves a
            // 5dp gap after the divider.
            start_to_end_of(titleDes, title, 9.dp.toInt())
            fill_horizontal_of_parent(benefitsLayout)
            // The benefits box spans the full width directly below the 35dp header row.
            top_to_bottom_of(benefitsLayout, title)
        }.applyTo(this@ObnotroNonMemberCard)
    }

    fun inflate(data:UserMemberInfoData?,benefitImg:String?=null,callback: Callback){
        outerDelegate = callback
        // Falls back to the plain hint text if building the styled text fails
        titleDes.text = try {
            SpanUtils().apply {
                // Logged-in users get a spend hint; other users get the join prompt.
                if (UserManager.isLogin()){
                    append("累计消费").setForegroundColor(resources.getCompatColor(R.color.color_65431F))
                    // The amount part is added only when consumptionToUpgrade is non-blank. With
                    // "100", the text reads the lead phrase, a bold " 100", " 元，", then the
                    // closing phrase. A blank or missing value goes straight from the lead phrase
                    // to the closing one.
                    data?.consumptionToUpgrade?.takeIf { it.isNotBlank() }?.let {
                        // In SpanUtils, each setter styles the segment just appended, so only the
                        // amount is bold.
                        append(" ${it}").setForegroundColor(resources.getCompatColor(R.color.color_65431F)).setBold()
                        append(" 元，").setForegroundColor(resources.getCompatColor(R.color.color_65431F))
                    }
                    append("即可享受会员权益").setForegroundColor(resources.getCompatColor(R.color.color_65431F))
                }else{
                    append("购买正版游戏，加入杉果会员").setForegroundColor(resources.getCompatColor(R.color.color_65431F))
                }
            }.create()
        }catch (e:Exception){
            "购买正版游戏，加入杉果会员"
        }

        // The data's URL wins, and the argument is used only when data or its field is null. An
        // empty string is not null and is still passed on.
        val bt: String? = data?.cardBenefitImg ?:  benefitImg
        if (bt!=null){
            // While loading and on failure, the default benefits drawable is shown.
            benefitsImg.displayImage(
                bt,onFailed =R.drawable.none_member_benefit_bg,  onLoading = R.drawable.none_member_benefit_bg
            )
        }else{
            benefitsImg.displayImage(resId = R.drawable.none_member_benefit_bg)
        }

        // Setting the listener also makes the card clickable. It is set only here, so taps do
        // nothing before the first inflate.
        setOnClickListener {
            outerDelegate?.onClickNonMemberCard()
        }

    }

}
