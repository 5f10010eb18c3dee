/*
 * Draws a section header row with a bold title on the start side and a "查看更多" link on the end
 * side, both centered vertically in the row. `display` fills in the title and the link text and
 * routes a link tap to one of the four `TitleLayoutCallback` methods. It picks the method by
 * comparing the title string with four fixed section names.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R

class SkuItemTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface TitleLayoutCallback {
        // 查看更多点评跳转
        fun clickMoreReview()

        // 查看更多相关资讯跳转
        fun clickMoreConsults()

        // 查看更多社区小组跳转
        fun clickMoreGroup()

        // 查看更多社区主题跳转
        fun clickMoreSubjects()
    }

    // region 字段
    private val titleTv :TextView
    private val seeTv :TextView
    // endregion

    // region 声明view tree
    init {
        setPadding(15.dp.toInt(), 0, 15.dp.toInt(), 0)
        // A color resource is loaded as a drawable, which gives a plain white background.
        background = context.resources.getCompatDrawable(R.color.white)

        titleTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            textBold()
        }

        seeTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 18.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            gravity = Gravity.CENTER
        }
        addAll(titleTv,seeTv)

        ConstraintSet().apply {
            clone(this@SkuItemTitleLayout)
            top_to_top_of_parent(titleTv)
            top_to_top_of_parent(seeTv)
            // Pinning both top and bottom to the parent centers each text vertically within the
            // row height.
            bottom_to_bottom_of_parent(titleTv)
            bottom_to_bottom_of_parent(seeTv)
            start_to_start_of_parent(titleTv)
            end_to_end_of_parent(seeTv)
            applyTo(this@SkuItemTitleLayout)
        }
    }
    // endregion

    fun display(title :String,size :Int,needShowMore :Boolean =true, callback :TitleLayoutCallback){
        titleTv.text =title
        // The link's text and click listener are still set when it is hidden. They take effect
        // only if a later call shows the link.
        seeTv.visibility = if(needShowMore)View.VISIBLE else View.GONE
        if(needShowMore){
            // The arrow drawable is only set when the link is shown, so earlier calls that hid the
            // link never added it.
            seeTv.setDrawableEnd(resources.getCompatDrawable(R.drawable.go_gray), 3.dp.toInt())
        }
        // For example, a size of 5 gives "查看更多(5)", while 0 or a negative size gives plain "查看更多".
        seeTv.text = if(size >0) "查看更多($size)" else "查看更多"
        // The listener is replaced on each call and keeps that call's title and callback. A title
        // that matches none of the four strings exactly does nothing when tapped.
        seeTv.setOnClickListener {
            when(title){
                "点评" -> callback.clickMoreReview()
                "相关资讯" -> callback.clickMoreConsults()
                "社区主题" -> callback.clickMoreSubjects()
                "社区小组" -> callback.clickMoreGroup()
            }
        }
    }
}
