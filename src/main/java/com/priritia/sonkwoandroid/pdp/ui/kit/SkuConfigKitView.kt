/*
 * Adds a product-detail kit that shows a 40dp hardware configuration row below a 4dp grey divider.
 * The constructor builds both views once. inflate() passes the data's configResult to
 * SkuDetailHardwareConfigurationView and hands that view the caller's callback. The kit always
 * reports itself as showing, with type SKU_HARDWARE_CONFIG.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.common.adapter.provider.SkuDetailHardwareConfigurationView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData

class SkuConfigKitView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IProductDetailKitView {

  /**
   * Adds no members of its own, so callers of inflate() implement only the configuration view's
   * callback contract.
   */
  interface Callback : SkuDetailHardwareConfigurationView.Callback

  private val myConfigView: SkuDetailHardwareConfigurationView

  init {
    orientation = VERTICAL
    val divider = View(context).apply {
      id = View.generateViewId()
      layoutParams = LinearParams(true, heightPX = 4.dp.toInt())
      background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
    }
    myConfigView = SkuDetailHardwareConfigurationView(context).apply {
      id = View.generateViewId()
      layoutParams = LinearParams(true, heightPX = 40.dp.toInt())
    }

    addView(divider)
    addView(myConfigView)
  }


  override fun isShowing(): Boolean {
    return true
  }

  override fun getKitType(): PDPKitEnum {
    return PDPKitEnum.SKU_HARDWARE_CONFIG
  }

  fun inflate(data: SkuMyHardwareVsSkuUIData, callback: Callback) {
    // The result is displayed before the callback is attached.
    myConfigView.display(data.configResult)
    myConfigView.setCallback(callback)
  }

}
