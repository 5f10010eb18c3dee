/*
 * A list row built entirely in code: a ConstraintLayout with a title and timestamp stacked on the
 * left, an amount on the right, and a thin divider along the bottom. Under the amount sits either
 * a refund action with an end arrow or a tip text, never both. The init block creates each child
 * with a generated id, adds them all, then clones a ConstraintSet, constrains every child and
 * applies it. inflate binds one CoinDetailsItemUIData and a Callback and keeps both in fields, so
 * the refund button's click listener can forward the current item to the Callback.
 */
package com.priritia.sonkwoandroid.coin.details.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData

//list项 左边两行文字 右边两行文字
//右边文字的下方 可以放一个箭头 指明这个条目是可以点击的
class CoinDetailsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both fields are set only by inflate. Before the first call, refund clicks are dropped
     * because the listener returns early on null.
     */
    private var outerDelegate: Callback? = null
    private var itemData: CoinDetailsItemUIData? = null

    private val itemTitleView: TextView
    private val itemTimeView: TextView

    private val itemAmountView: TextView
    private val refundActionBtn : TextView

    private val tipTextView: TextView
    private val dividerLine: View

    init {
        itemTitleView = AppCompatTextView(context).apply {
            // ConstraintSet addresses children by id, so each child needs a unique generated id
            // before the set is built.
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor( resources.getCompatColor(R.color.color_101012))

            textBold()//加粗
            textLinesLimit(1)

            text = ""

            gravity = Gravity.START
        }



        itemTimeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))

            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
            text = ""

        }


        itemAmountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // The amount and tip views point at each other vertically, forming a chain whose head
            // is the amount. The chain style is read from the head, so the packed style keeps the
            // pair together as one block between the parent's top and bottom.
            layoutParams = ConstraintParams().apply {
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
            }
            includeFontPadding = false
            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
            text = ""

        }

        // The refund button starts hidden and is shown only when inflate receives a non-null
        // refund action text.
        refundActionBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()

            includeFontPadding = false
            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
            text = ""

            gravity = Gravity.CENTER_VERTICAL

            updatePaddings( 15.dp.toInt() )

            setDrawableEnd(resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right_10), 5.dp.toInt())

            // The fields are read at click time, so a click always reports the item from the most
            // recent inflate call.
            setOnClickListener {
                val d = this@CoinDetailsItemView.outerDelegate ?: return@setOnClickListener

                val data = this@CoinDetailsItemView.itemData ?: return@setOnClickListener

                d.onCoinDetailsItemRefundActionBtnClicked( data )
            }

            ObnotroUIUtil.hide(this)
        }



        tipTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))

            text = ""

            ObnotroUIUtil.inVisible(this)
        }



        dividerLine = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 0.75f.dp.toInt())



            background = ColorDrawable(resources.getCompatColor(com.priritia.R.color.color_F7F7F7))

        }


        // The children must be added before the clone at 161, or the set would hold no entries for
        // them.
        addAll(itemTitleView, itemTimeView, itemAmountView, tipTextView, refundActionBtn, dividerLine)


        val set = ConstraintSet()
        // The clone copies the children's current layout params into the set, and applyTo at 203
        // writes the combined constraints back.
        set.clone(this)

        set.top_to_top_of_parent( itemTitleView, 10.dp.toInt() )
        set.fill_horizontal_of_parent( itemTitleView, 15.dp.toInt() )

        // The left column fixes the row height: 10dp, then the title, 7dp, the time and 10dp to
        // the bottom edge.
        set.top_to_bottom_of( itemTimeView, itemTitleView, 7.dp.toInt() )
        set.bottom_to_bottom_of_parent( itemTimeView, 10.dp.toInt() )
        set.start_to_start_of_parent( itemTimeView, 15.dp.toInt() )


        set.top_to_top_of_parent( itemAmountView )

        set.bottom_to_top_of( itemAmountView, tipTextView )

        set.end_to_end_of_parent( itemAmountView, 15.dp.toInt() )




        set.top_to_bottom_of( tipTextView, itemAmountView, 7.dp.toInt() )

        set.bottom_to_bottom_of_parent( tipTextView )

        set.end_to_end_of_parent( tipTextView, 15.dp.toInt() )




        // The refund button takes the same slot as the tip under the amount, and inflate shows
        // only one of them.
        set.top_to_bottom_of( refundActionBtn, itemAmountView )

        set.bottom_to_bottom_of_parent( refundActionBtn )

        // No end margin is set here because the button's own 15dp padding supplies the inset.
        set.end_to_end_of_parent( refundActionBtn )




        // The divider is pinned to the bottom edge across the full width and overlays the other
        // views rather than adding height.
        set.bottom_to_bottom_of_parent( dividerLine )


        set.fill_horizontal_of_parent( dividerLine )

        set.applyTo(this)


    }


    fun inflate( item : CoinDetailsItemUIData , callback: Callback ){

        itemData = item
        outerDelegate = callback

        itemTitleView.text = item.itemName

        itemTimeView.text = item.createdTimeAsYMDHM

        itemAmountView.text = item.displayAmount


        //有退款操作文字时显示退款按钮 否则显示提示文字 都没有则隐藏
        val refundActionText = item.displayRefundActionText

        // There are three outcomes. A refund text shows the button and makes the tip invisible.
        // With no refund text but a tip, the tip is shown. With neither, both are hidden.
        if(refundActionText != null){

            ObnotroUIUtil.visible(refundActionBtn)

            ObnotroUIUtil.inVisible(tipTextView)

            refundActionBtn.text = refundActionText

        }else{

            ObnotroUIUtil.hide(refundActionBtn)

            // The assignment is a statement, so the run block yields Unit rather than null. The
            // elvis branch therefore runs only when displayTip is null.
            item.displayTip?.run {
                ObnotroUIUtil.visible(tipTextView)
                tipTextView.text = this
            } ?: run {
                ObnotroUIUtil.hide(tipTextView)
            }

        }





    }

    /**
     * Receives refund button taps together with the item that was last bound by inflate.
     */
    interface Callback {

        fun onCoinDetailsItemRefundActionBtnClicked( item : CoinDetailsItemUIData )
    }

}
