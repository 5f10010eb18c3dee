/*
 * A product-detail row about affiliate commission: a bold title, a price view for the current
 * commission right after it, and a fixed-size action badge at the end, framed by grey 4dp and 10dp
 * spacer bars. All views are built in code and placed with a ConstraintSet cloned from the already
 * added children, so they must be added before the set is built. display shows the row, fills the
 * price when one is given, and picks the badge's label and click action by whether a share link
 * exists.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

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
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCpsInfoUIData

class SkuCpsKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    /**
     * Only one of these two actions is wired to the badge on each display call.
     */
    interface Callback {
        fun copyShareLink()
        fun registerCps()
    }

    private val contentText: TextView
    private val nowCpsPrice: PriceView
    private val cpsTypeTv: TextView

    init {

        // Hidden until display is called; unlike the coupon row, display always makes it visible.
        visibility = GONE

        // Top separator: 4dp high and stretched across the parent by fill_horizontal_of_parent
        // below.
        val line = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 4.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }

        // Bottom bar: 10dp high and pinned to the parent's bottom edge.
        val lineBottom = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 10.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }
        // The same 15dp inset is used for the title's start edge and the badge's end edge.
        val margin = 15.dp.toInt()

        contentText = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "当前分销佣金:"
        }

        nowCpsPrice = PriceView(context, PriceView.Style.SALE_ORANGE_12).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        // Fixed 86x24dp badge. Its text stays empty until display chooses a label.
        cpsTypeTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 86.dp.toInt(),
                heightPX = 24.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_936142))
            text = ""
            gravity = Gravity.CENTER
            background = bgWithCorner(solidColorId = com.priritia.R.color.color_FEF4E9, cornersRadiusPx = 2.dp)
        }

        // The children need ids and must already be in the layout, because set.clone(this) copies
        // the constraints of the current children.
        addAll(line, contentText, nowCpsPrice, cpsTypeTv, lineBottom)

        // The vertical stack is separator, 12dp gap, title, 12dp gap, bottom bar; price and badge
        // are only centred on the title. When the row wraps its content, its height is 4 + 12 + 12
        // + 10 = 38dp plus the title height.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(line)
        set.fill_horizontal_of_parent(line)
        set.top_to_bottom_of(contentText, line, 12.dp.toInt())
        set.bottom_to_top_of(contentText, lineBottom, 12.dp.toInt())
        set.start_to_start_of_parent(contentText, margin)
        // The price follows the title's end with a 5dp gap, so its position shifts with the title
        // width.
        set.start_to_end_of(nowCpsPrice, contentText, 5.dp.toInt())
        set.center_vertical_of(nowCpsPrice, contentText)
        set.end_to_end_of_parent(cpsTypeTv, margin)
        set.center_vertical_of(cpsTypeTv, contentText)
        set.bottom_to_bottom_of_parent(lineBottom)
        set.fill_horizontal_of_parent(lineBottom)
        set.applyTo(this)
    }

    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.SKU_CPS
    }

    override fun isShowing(): Boolean {
        return visibility == VISIBLE
    }

    fun display(data: SkuCpsInfoUIData, callback: Callback) {
        visibility = VISIBLE
        // When scaleRatePrice is null the price view is not touched, so it keeps whatever it
        // showed before.
        data.scaleRatePrice?.let {
            nowCpsPrice.setDataAndType(it)
        }
        // A non-null link sets the badge to the link-creation label and routes taps to
        // copyShareLink. A null link sets the registration label and routes taps to registerCps.
        if (data.rCodeShareLink != null) {
            cpsTypeTv.text = "创建推广链接"
            cpsTypeTv.setOnClickListener {
                callback.copyShareLink()
            }
        } else {
            cpsTypeTv.text = "注册推广员"
            // setOnClickListener replaces the earlier listener, so a later call with a null link
            // sends taps to registerCps instead of copyShareLink.
            cpsTypeTv.setOnClickListener {
                callback.registerCps()
            }
        }
    }

}
