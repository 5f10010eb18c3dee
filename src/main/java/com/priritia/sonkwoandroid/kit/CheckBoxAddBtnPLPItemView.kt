/*
 * Extends SimplePLPItemView with two optional extra views for each item: a check box on the start
 * side and an add button on the end side. display stores the incoming callback as a Callback. The
 * two tryBuild overrides ask that callback whether to show each view, size the passed layout
 * params and set the view's selected state from the item data. Both views are built once per
 * instance and reused, and their clicks are routed back to the same stored callback.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.Image
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

open class CheckBoxAddBtnPLPItemView : SimplePLPItemView {

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    // 需如实转型
    private var outerDelegate: Callback? = null

    // 商品选择： 勾选 / 未勾选
    private val itemCheckBoxView: View = run {
        val rawDrawable = buildImgSelector(
            R.drawable.ic_check_rect_45_on,
            null,
            R.drawable.ic_check_rect_45_off,
            null,
            false,
        )
        context.Image(scaleType = ImageView.ScaleType.CENTER_INSIDE, drawable = rawDrawable)
            .apply {
                // Looks up uiData and outerDelegate when clicked, not when built, so the listener
                // keeps working across later display calls. Nothing is sent if either is null.
                setOnClickListener { nativeView ->
                    uiData?.let {
                        outerDelegate?.onItemCheckClicked(it, nativeView)
                    }
                }
            }
    }

    // 按钮： 「 + 」  / 「 - 」
    private val addBtn: View = run {
        val rawDrawable = buildImgSelector(
            R.drawable.ic_plus_circle_on_60,
            null,
            R.drawable.ic_plus_circle_off_60,
            null,
            false,
        )
        context.Image(scaleType = ImageView.ScaleType.CENTER_INSIDE, drawable = rawDrawable)
            .apply {
                setOnClickListener { nativeView ->
                    uiData?.let {
                        outerDelegate?.onItemAddBtnClicked(it, nativeView)
                    }
                }
            }
    }

    /**
     * Implemented by the host to decide, item by item, which extra views appear and to receive
     * their clicks. A callback that is only a plain PLPCallback leaves both views hidden.
     */
    interface Callback : PLPCallback {
        fun shouldShowItemCheckBoxView(item: PLPItemUIData): Boolean
        fun shouldShowItemAddBtnView(item: PLPItemUIData): Boolean
        fun onItemCheckClicked(item: PLPItemUIData, view: View)
        fun onItemAddBtnClicked(item: PLPItemUIData, view: View)
    }

    /* override */


    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        // A callback that does not implement Callback yields null here, so both tryBuild methods
        // return null. It is assigned before super.display, so anything that reads it during that
        // call sees this callback.
        outerDelegate = callback as? Callback
        super.display(data, callback)
    }

    override fun tryBuildItemStartSideExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        val outerAct = outerDelegate ?: return null
        val canShow = outerAct.shouldShowItemCheckBoxView(data)
        if (!canShow) return null

        // The check box takes a 40.dp square centred in its slot.
        val downSizePxInt = 40.dp.toInt()
        lp.gravity = Gravity.CENTER
        lp.width = downSizePxInt
        lp.height = downSizePxInt

        // Refreshed on every build because the one view instance is reused for whichever item is
        // shown.
        itemCheckBoxView.isSelected = data.isChecked

        return itemCheckBoxView
    }

    override fun tryBuildItemEndSideExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        val outerAct = outerDelegate ?: return null
        val canShow = outerAct.shouldShowItemAddBtnView(data)
        if (!canShow) return null

        // The add button takes the same 40.dp square, centred only vertically, with a 5.dp start
        // margin.
        val downSizePxInt = 40.dp.toInt()
        val startPaddingPxInt = 5.dp.toInt()
        lp.gravity = Gravity.CENTER_VERTICAL
        lp.width = downSizePxInt
        lp.height = downSizePxInt
        lp.updateMargins(
            start = startPaddingPxInt,
        )

        // Inverted: the button is marked selected when the item's isSelected is false, and
        // unselected when it is true.
        addBtn.isSelected = !data.isSelected

        return addBtn
    }

}
