/*
 * Builds a giveaway card in code: a bold one-line title with a countdown widget to its right, and
 * below them an image in a fixed-ratio box with clipped corners. The child views are created in
 * property initializers, then constrained in init through a ConstraintSet cloned from this layout.
 * display stores the data and callback, fills title and image, and picks the countdown state from
 * the data's period status. outerDelegate is assigned before checkCountDownShow runs, so the
 * countdown callback can already reach the lifecycle owner, and the click listener reads the
 * stored fields only when a click happens.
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
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.home.bean.GiveAwayCustomUIData
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCountDownKitView

class GiveAwayItemView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    /**
     * Set by display and read lazily by both the click listener and the countdown callback, so a
     * later display call redirects both to the new callback.
     */
    private var outerDelegate: ItemClickCallback?= null
    /**
     * Latest bound data; the click listener reads it at click time rather than capturing the
     * display argument.
     */
    private var uiData:GiveAwayCustomUIData ?= null

    private val title: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        // Packed chain with zero bias keeps title and countdown grouped at the start;
        // MATCH_CONSTRAINT_WRAP sizes the title to its text but no wider than the chain allows, so
        // a long title is cut to one line instead of pushing the countdown away.
        layoutParams = ConstraintParams(true).apply {
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            horizontalBias = 0f
            matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        // This later assignment replaces the CENTER set above, so the text is start-aligned.
        gravity = Gravity.START
    }

    /**
     * Hidden until checkCountDownShow finds a period status worth showing.
     */
    private val countDownLayout = SkuCountDownKitView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        ObnotroUIUtil.hide(this)
    }

    private val img: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
    }.apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    private val imgLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        setAspectRatio(2.4642856f)
        withCornerByClip(6.dp)
        addView(img)
    }

    init {
        addAll(
            title,countDownLayout,imgLayout
        )

        // clone reads the params of the children just added, so addAll must run first; applyTo
        // then writes the constraints back.
        ConstraintSet().apply {
            clone(this@GiveAwayItemView)
            top_to_top_of_parent(title, 11.dp.toInt())
            start_to_start_of_parent(title)
            // These two lines link title and countdown in both directions, forming the horizontal
            // chain whose packed style and bias come from the title's params; the countdown sits 5
            // dp after the title and is vertically aligned to it.
            end_to_start_of(title, countDownLayout)
            start_to_end_of(countDownLayout, title, 5.dp.toInt())
            end_to_end_of_parent(countDownLayout)
            top_to_top_of(countDownLayout,title)
            bottom_to_bottom_of(countDownLayout, title)

            // Image box goes 11 dp below the title and spans the full width.
            top_to_bottom_of(imgLayout, title, 11.dp.toInt())
            fill_horizontal_of_parent(imgLayout)

            applyTo(this@GiveAwayItemView)
        }

    }

    fun display(data:GiveAwayCustomUIData, callback: ItemClickCallback){
        this.uiData = data
        this.outerDelegate = callback

        title.text = data.title
        img.displayImage_70(data.pictureLink)

        checkCountDownShow(data)

        // The listener is set again on each display; if area, id or customId is null at click
        // time, nothing is reported.
        setOnClickListener {
            /*触发点击事件*/
            outerDelegate?.apply {
                val area = uiData?.area ?: return@apply
                val id = uiData?.id?:return@apply
                val custonId = uiData?.customId?:return@apply
                // The data's id is passed as the skuId parameter.
                click(area,id,custonId)
            }
        }
    }

    /**
     * If periodStatus is null, the countdown is cleared and hidden.
     */
    private fun checkCountDownShow(data: GiveAwayCustomUIData){
        /*使用倒计时*/
        if (data.periodStatus == null) clearCountDownShow()
        // Branches on the inner status; the case where the outer periodStatus is null was handled
        // just above.
        data.periodStatus?.apply {
            when(this.periodStatus){
                PeriodStatusEnum.ON_PRE_PERIOD->{
                    // Before the period starts, the fixed label is shown through showComeUp only
                    // when a valid start time exists; otherwise the widget is hidden.
                    if(hasValidStartTime){
                        ObnotroUIUtil.visible(countDownLayout)
                        countDownLayout.showComeUp("【即将开始】")
                    }else{
                        clearCountDownShow()
                    }
                }
                PeriodStatusEnum.IN_PROGRESS ->{
                    // While in progress, the widget counts down to endTimeInMs only when a valid
                    // end time exists; its lifecycle owner getter asks outerDelegate each time it
                    // is read, and no action is taken here when the countdown finishes.
                    if(hasValidEndTime){
                        ObnotroUIUtil.visible(countDownLayout)
                        countDownLayout.display(endTimeInMs,"","","",false
                            ,object : SkuCountDownKitView.Callback {
                                override val lifecycleOwnerIns: LifecycleOwner?
                                    get() = outerDelegate?.getLifecycleOwnerIns()

                                override fun onCountDownFinish() {
                                }
                            }
                        )
                    }else{
                        clearCountDownShow()
                    }
                }
                // After the period, the finished label is shown with no time check.
                PeriodStatusEnum.ON_POST_PERIOD->{
                    ObnotroUIUtil.visible(countDownLayout)
                    countDownLayout.showFinish("【已结束】")
                }
                else ->{
                    /*除此之外的状态都不显示此位置*/
                    clearCountDownShow()
                }
            }
        }
    }

    /**
     * The label is blanked before hiding, so text from an earlier binding does not stay in the
     * widget.
     */
    private fun clearCountDownShow(){
        countDownLayout.showFinish("")
        ObnotroUIUtil.hide(countDownLayout)
    }

    /**
     * Implemented by the host: click receives the bound area, id and customId, and
     * getLifecycleOwnerIns supplies the owner for the running countdown.
     */
    interface ItemClickCallback {
        fun click(area: String, skuId:String, custonId:String)

        fun getLifecycleOwnerIns(): LifecycleOwner?
    }
}
