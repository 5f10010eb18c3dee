/*
 * Shows the user's hardware configuration compared with the product, as a vertical stack of a 5dp
 * gray spacer, a 50dp SkuDetailHardwareConfigurationView and another 5dp gray spacer. inflate
 * passes the data and callback straight to that inner view.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

class SkuMyHardwareConfigKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr),IProductDetailKitView{

    /**
     * Full width with a fixed 50dp height; it is the only child that receives data.
     */
    private val myConfigView = SkuDetailHardwareConfigurationView(context).apply {
        id = generateViewId()
        layoutParams = LinearParams(true, heightPX = 50.dp.toInt())
    }
    init {
        orientation = VERTICAL
        // The spacers are built in place and never referenced again.
        addView(
            View(context).apply{
                id = generateViewId()
                layoutParams = LinearParams(true, heightPX = 5.dp.toInt())
                background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
            }
        )
        addView(myConfigView)
        addView(
            View(context).apply{
                id = generateViewId()
                layoutParams = LinearParams(true, heightPX = 5.dp.toInt())
                background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
            }
        )
    }
    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.SKU_HARDWARE_CONFIG
    }

    /**
     * The view displays the data first, and only then is the callback attached to it.
     */
    fun inflate(data: SkuMyHardwareVsSkuUIData, callback: Callback){
        myConfigView.display(data)
        myConfigView.setCallback(callback)
    }

    /**
     * Returns true always, whatever data was passed in.
     */
    override fun isShowing(): Boolean {
        return true
    }

    /**
     * Extends the inner view's callback with no additions, so a caller implements a single type
     * that the inner view accepts.
     */
    interface Callback: SkuDetailHardwareConfigurationView.Callback
}
