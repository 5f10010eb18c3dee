/*
 * Shows a commission row on the product page: a bold label, a price view, and an orange rounded
 * button on the end side. The row is hidden at construction and becomes visible only when display
 * is called. display fills the price when one is present. It then picks the button text and click
 * handler by whether a share link exists. isShowing reports the current visibility, and getKitType
 * tags the view as the SKU_CPS kit.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCpsInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

class SkuCpsKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {


    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.SKU_CPS

    private val contentText: TextView

    private val nowCpsPrice: PriceView

    private val cpsTypeTv: TextView

    init {
        // hidden until display() is called
        ObnotroUIUtil.hide(this)

        contentText = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "当前分销佣金:"
        }

        // Its style is fixed at construction, and display only feeds it a value.
        nowCpsPrice = PriceView(context, PriceView.Style.SALE_ORANGE_16).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        cpsTypeTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // A fixed 104x34dp size means longer button text is cut to one line rather than
            // widening the row.
            layoutParams = ConstraintParams(widthPX = 104.dp.toInt(), heightPX = 34.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            // Stays empty until display picks one of the two labels.
            text = ""
        }.apply {
            background = bgWithCorner(com.priritia.R.color.color_ED7C48, 4.dp)
        }

        addAll(contentText, nowCpsPrice, cpsTypeTv)

        val set = ConstraintSet()
        set.clone(this)
        // Only the button is pinned top and bottom, so the row height is 8 + 34 + 8 = 50dp. The
        // label and price are centred on the button.
        set.top_to_top_of_parent(cpsTypeTv, 8.dp.toInt())
        set.bottom_to_bottom_of_parent(cpsTypeTv, 8.dp.toInt())
        set.end_to_end_of_parent(cpsTypeTv, 15.dp.toInt())
        set.start_to_start_of_parent(contentText, 15.dp.toInt())
        set.center_vertical_of(contentText, cpsTypeTv)
        // The price sits 5dp after the label, so a wider label pushes the price towards the end.
        set.start_to_end_of(nowCpsPrice, contentText, 5.dp.toInt())
        set.center_vertical_of(nowCpsPrice, cpsTypeTv)
        set.applyTo(this)
    }

    /**
     * Safe to call again, because each call replaces the button text and listener. If
     * scaleRatePrice is null, the price view keeps whatever it showed before.
     */
    fun display(data: SkuCpsInfoUIData,callback: Callback){
        ObnotroUIUtil.visible(this)
        data.scaleRatePrice?.let {
            nowCpsPrice.setDataAndType(it)
        }

        // A non-null share link routes taps to copyShareLink. Otherwise taps go to registerCps
        // with the other label.
        if(data.rCodeShareLink != null) {
            cpsTypeTv.text = "创建推广链接"
            cpsTypeTv.setOnClickListener {
                callback.copyShareLink()
            }
        }else {
            "注册推广员".let{
                cpsTypeTv.text = it
                cpsTypeTv.setOnClickListener {
                    callback.registerCps()
                }
            }

        }
    }

    /**
     * isVisible is true only when visibility is VISIBLE, so the row counts as not showing until
     * display has run.
     */
    override fun isShowing(): Boolean {
        return isVisible
    }

    interface Callback {
        fun copyShareLink()
        fun registerCps()
    }
}
