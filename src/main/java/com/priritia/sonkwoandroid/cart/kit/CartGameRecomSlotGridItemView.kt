/*
 * Extends the shared recommendation grid cell with a 22dp add-to-cart icon, built once in the
 * constructor and returned by tryBuildTitleBottomExtArea as the area under the title. Each call of
 * that method rebinds the icon to the given item. The icon is disabled with no listener when the
 * item is already in the cart, and enabled otherwise. Icon clicks reach only a callback that
 * implements this class's Callback.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.buildImgEnableSelector
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPRecomSlotGridItemView
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePLPRecomSlotGridAdapter
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class CartGameRecomSlotGridItemView : SimplePLPRecomSlotGridItemView  {

    private var outerDelegate: Callback? = null

    constructor(
        context: Context,
    ) : this(
        context = context,
        columnCount = SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN
    )
    constructor(
        context: Context,
        columnCount : SimplePLPRecomSlotGridAdapter.ColumnCountEnum
    ) : super(context = context,
        columnCount) {
        // The selector pairs an on image with an off image; the isEnabled switches in
        // tryBuildTitleBottomExtArea pick between them.
        addCartBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            setImageDrawable(
                buildImgEnableSelector(
                    imageIdOn = R.mipmap.ic_add_cart_circle_orange_66,
                    imageIdOff = R.mipmap.ic_add_cart_circle_off_66
                )
            )
          scaleType = ImageView.ScaleType.CENTER_INSIDE
            isEnabled = true
        }
    }

    interface Callback : PLPCallback {

        fun onRecomSlotAddCartClicked(
            data: PLPItemUIData,
            view: View
        )

    }

    private val addCartBtn : View

    override fun display(
        data: PLPItemUIData,
        callback: PLPCallback
    ) {
        // If the callback does not implement Callback, this becomes null and icon clicks are
        // dropped, while the superclass still receives the full callback.
        this.outerDelegate = callback as? Callback
        super.display(data, callback)
    }

    override fun tryBuildTitleBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View {
        lp.width = 22.dp.toInt()
        lp.height = 22.dp.toInt()
        lp.gravity = Gravity.END
        // Top margin is 3dp for two columns and 2dp for three; this when is an expression with no
        // else, so the enum has exactly these two values.
        val paddingMD = when(columnCount){
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN -> 3.dp
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN -> 2.dp
        }.toInt()

        lp.setMargins(lp.leftMargin,paddingMD,lp.rightMargin,lp.bottomMargin)

        // Kept in a field that the listener reads when clicked, so the icon reports the item from
        // the latest call.
        skuData = data
        if(data.hasAddToCart){
            addCartBtn.isEnabled = false
            addCartBtn.setOnClickListener(null)
        }else{
            addCartBtn.isEnabled = true
            addCartBtn.setOnClickListener {
                // Local copy of the mutable field so that the null check smart-casts it.
                val skuData = skuData
                skuData ?: return@setOnClickListener
                outerDelegate?.onRecomSlotAddCartClicked(
                    data = skuData,
                    view = it
                )
            }
        }

        return addCartBtn
    }

    private var skuData : PLPItemUIData? = null

}
