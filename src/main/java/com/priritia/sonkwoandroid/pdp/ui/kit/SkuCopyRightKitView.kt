package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCopyrightInfoUIData

class SkuCopyRightKitView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), IProductDetailKitView {


  private val title: TextView
  private val copyRightTv: TextView

  init {
    ObnotroUIUtil.hide(this)
    orientation = VERTICAL

    val topDivider = View(context).apply {
      id = View.generateViewId()
      layoutParams = LinearParams(true, heightPX = 5.dp.toInt())
      background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
    }
    val titleParams = LinearParams()
    titleParams.updateMargins(15.dp.toInt(), null, null, 10.dp.toInt())
    title = AppCompatTextView(context).apply {
      id = View.generateViewId()
      layoutParams = titleParams
      includeFontPadding = false
      gravity = Gravity.CENTER
      textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
      setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
      textBold()
      textLinesLimit(1)
      text = "版权信息"
    }
    val copyRightParams = LinearParams(true)
    copyRightParams.updateMargins(15.dp.toInt(), null, null, 5.dp.toInt(), null, 10.dp.toInt())
    copyRightTv = AppCompatTextView(context).apply {
      id = View.generateViewId()
      layoutParams = copyRightParams
      includeFontPadding = false
      gravity = Gravity.START
      textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
      setTextColor(resources.getCompatColor(R.color.color_8E8E98))
      text = ""
    }
    val bottomDivider = View(context).apply {
      id = View.generateViewId()
      layoutParams = LinearParams(true, heightPX = 5.dp.toInt())
      background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
    }

    // Argument order sets the vertical stack: top divider, heading, body, bottom divider.
    addAll(topDivider, title, copyRightTv, bottomDivider)
  }

  override fun isShowing(): Boolean {
    // Tied to this view's own visibility, so it turns true only after display(). It reads false
    // again if the kit is hidden from outside.
    return this.visibility == View.VISIBLE
  }

  override fun getKitType(): PDPKitEnum {
    return PDPKitEnum.SKU_COPYRIGHT
  }


  fun display(data: SkuCopyrightInfoUIData) {
    // The kit is revealed before the text is set, and nothing here hides it again, even when
    // plainText is empty.
    ObnotroUIUtil.visible(this)
    copyRightTv.text = data.plainText
  }

}
