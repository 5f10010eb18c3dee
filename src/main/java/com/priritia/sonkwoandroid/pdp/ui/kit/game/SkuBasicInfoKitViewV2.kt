/*
 * Builds the basic-info block of a product detail page as a vertical LinearLayout holding a title,
 * a subtitle, a flow of tag labels and a grey divider strip, all created once in init. display
 * stores the data and callback, fills the title and subtitle, then calls inflateLabelView, which
 * rebuilds the label area from getDisplayTagList. Rank labels forward their clicks to the stored
 * Callback, while platform and plain labels get no listener. The label area stays empty until
 * display has run at least once.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.GamePlatformView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

/**
 * 商品详情页基础信息区域的 Kit。
 *
 */
class SkuBasicInfoKitViewV2(context: Context) : LinearLayout(context), IProductDetailKitView {

    /**
     * Receives clicks on sale, hot and popular rank labels, together with the tag and the view
     * that was tapped.
     */
    interface Callback {
        fun onRankTagClicked(tag: SkuBasicInfoUIData.ITagBean, view: View)
    }

    /**
     * Last data passed to display; inflateLabelView reads its tag list from here, so no labels are
     * built while this is null.
     */
    private var infoData : SkuBasicInfoUIData? = null

    /**
     * Read only when a click happens, so a listener always calls the callback from the latest
     * display call.
     */
    private var outerDelegate: Callback? = null

    private val skuTitle: TextView
    private val skuSubTitle: TextView
    private val labelArea: ViewGroup // 可能是平台Label和普通Label的混合
    private val dividerLine: View // divider

    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.BASIC_INFO

    /**
     * Safe to call repeatedly: each call replaces the title, the subtitle and every label.
     */
    fun display(data : SkuBasicInfoUIData, callback: Callback) {
        infoData = data
        outerDelegate = callback
        // DLC 商品在标题前加上 DLC 图标
        val dlcIcon = if (data.isGameDLC) resources.getCompatDrawable(R.drawable.ic_pdp_title_dlc) else null
        // If SpanUtils throws or returns null, the plain title is used, so the title is never left
        // blank because of a span failure.
        skuTitle.text = if (dlcIcon != null) {
            (try {
                SpanUtils()
                    .appendImage(dlcIcon, 0)
                    .appendSpace(2.dp.toInt())
                    .append(data.title)
                    .setForegroundColor(context.resources.getCompatColor(R.color.color_101012))
                    .create()
            } catch (e: Exception) {
                data.title
            }) ?: data.title
        } else {
            data.title
        }
        skuSubTitle.apply {
            // An empty subtitle uses GONE rather than INVISIBLE, so the view takes no space and
            // the labels sit directly under the title.
            visibility = if (data.subTitle.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = data.subTitle
        }

        inflateLabelView()
    }

    private fun inflateLabelView() {
        // Cleared first, so repeated display calls don't stack duplicate labels.
        this.labelArea.removeAllViews()
        // PlatformTag is matched before ITagBean, so a platform tag always gets the platform view
        // even if it also matches the broader type.
        infoData?.getDisplayTagList()?.forEach { item ->
            when (item) {
                is SkuBasicInfoUIData.PlatformTag -> {
                    this.labelArea.addView(fabricatePlatformLabelView(item))
                }
                is SkuBasicInfoUIData.ITagBean -> {
                    // Only these three rank types become clickable; an ITagBean that is neither a
                    // rank tag nor a TagBean is skipped and adds no view.
                    if (item is SkuBasicInfoUIData.SaleRankTag || item is SkuBasicInfoUIData.HotRankTag || item is SkuBasicInfoUIData.PopularRankTag) {
                        this.labelArea.addView(fabricateRankLabelView(item).apply {
                            setOnClickListener { view ->
                                outerDelegate?.onRankTagClicked(item, view)
                            }
                        })
                    } else if (item is SkuBasicInfoUIData.TagBean) {
                        this.labelArea.addView(fabricateNormalLabelView(item))
                    }
                }
            }
        }
        // SKU 标签不为空的时候显示
        this.labelArea.isVisible = this.labelArea.childCount > 0
    }

    /**
     * Platform label drawn by GamePlatformView in its PDP-tag scene, with the same 5 dp spacing
     * values as the text labels.
     */
    private fun fabricatePlatformLabelView(tag: SkuBasicInfoUIData.PlatformTag): GamePlatformView {
        return GamePlatformView(
            context,
            GamePlatformView.Scenes.IN_PDP_TAG
        ).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            updateMargins(null, null, null, 5.dp.toInt(), 5.dp.toInt())
            inflate(tag.platform)
        }
    }

    /**
     * Rank label: bold single-line text on a rounded tinted background with an end arrow;
     * inflateLabelView attaches its click listener.
     */
    private fun fabricateRankLabelView(item: SkuBasicInfoUIData.ITagBean): TextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(R.color.color_352D24))
            textBold()
            textLinesLimit(1)
            background = bgWithCorner(R.color.color_F8ECDE, 4.dp.toFloat())
            updatePaddings(5.dp.toInt(), 3.dp.toInt())
            updateMargins(null, null, null, 5.dp.toInt(), 5.dp.toInt())
            setDrawableEnd(resources.getCompatDrawable(R.drawable.ic_arrow_right_10), 5.dp.toInt(), R.color.color_352D24)
            text = item.title
        }
    }

    /**
     * Plain label with no listener; its marginEnd is set to 5 dp before updateMargins runs.
     */
    private fun fabricateNormalLabelView(item: SkuBasicInfoUIData.TagBean): TextView {
        return AppCompatTextView(this.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams().apply {
                marginEnd = 5.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            this.background = bgWithCorner(R.color.color_F5F5F5, 4.dp.toFloat())
            updatePaddings(5.dp.toInt(), 3.dp.toInt())
            updateMargins(null, null, null, 5.dp.toInt(), 5.dp.toInt())
            this.text = item.title
        }
    }

    /**
     * Always reports showing, whatever data has been set.
     */
    override fun isShowing(): Boolean {
        return true
    }

    /**
     * Children are built once here, and the order given to addAll fixes the order on screen:
     * title, subtitle, labels, divider.
     */
    init {
        this.orientation = VERTICAL
        this.skuTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            this.textBold()
            this.textLinesLimit(2)
            this.text = ""
            // Overrides the CENTER gravity set above, so the title is start-aligned and vertically
            // centred.
            this.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updateMargins(15.dp.toInt(), null, null, 10.dp.toInt())
        }

        this.skuSubTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.textLinesLimit(1)
            text = ""
            updateMargins(15.dp.toInt(), null, null, 5.dp.toInt())
        }
        this.labelArea = FlowLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true).apply {
                updateMargins(15.dp.toInt(), null, null, 5.dp.toInt())
            }
        }
        this.dividerLine = View(context).apply {
            id = View.generateViewId()
            // The divider is a 5 dp tall coloured block rather than a hairline, separating this
            // block from the content that follows.
            layoutParams = LinearParams(true, heightPX = 5.dp.toInt()).apply {
                updateMargins(null, null, null, 10.dp.toInt())
            }
            background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
        }

        addAll(
            skuTitle,
            skuSubTitle,
            labelArea,
            dividerLine
        )
    }
}
