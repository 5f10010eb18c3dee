/*
 * Shows a vertical block with two HTML sections, a product detail section and an after-sales
 * service section. Each section has a centred title and a FrameLayout container that hosts a
 * HybridWebView. display passes the first element of the data list to the detail section and the
 * second element to the service section. A section is shown only when its HTML is not blank;
 * otherwise its title and container are hidden. Each web view is created the first time it is
 * needed and is reused on later display calls.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.pdp.ui.bean.PhysicalSkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRichTextUIData

class PhysicalRichTextDetailKitView : LinearLayout, IProductDetailKitView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)


    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {}

    /**
     * Ties this view to the entry whose list item type is 7000.
     */
    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.PHYSICAL_RICH_TEXT_DETAIL
    }

    /**
     * Stays uninitialized until the first non-blank detail HTML arrives. displayDetail checks
     * isInitialized so that only one instance is ever created and it is reused afterwards.
     */
    private lateinit var detailWebView: HybridWebView
    private lateinit var serviceWebView: HybridWebView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL


    }

    /**
     * Reports only this layout's own visibility, not whether either section inside it is visible.
     */
    override fun isShowing(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * Detail title with a drawable on each side, 20dp of drawable padding and an 11dp bottom
     * margin.
     */
    private val detailTitle: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        textBold()
        textLinesLimit(1)
        text = "商品详情"
        gravity = Gravity.CENTER
        updateMargins(bottom = 11.dp.toInt())
        setDrawable(
            start = resources.getCompatDrawable(R.mipmap.ic_sku_rich_detail_title_start),
            end = resources.getCompatDrawable(R.mipmap.ic_sku_rich_detail_title_end),
            padding = 20.dp.toInt()
        )
    }

    /**
     * Detail container with a 15dp start margin and a 10dp top margin. The detail web view is
     * placed here.
     */
    private val detailContent = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        val v = 10.dp.toInt()
        val h = 15.dp.toInt()
        updateMargins(start = h, top = v)
    }


    /**
     * Service title with the same text style as the detail title but different side drawables and
     * a 15dp bottom margin.
     */
    private val serviceTitle: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        textBold()
        textLinesLimit(1)
        text = "售后服务"
        setDrawable(
            start = context.resources.getCompatDrawable(R.drawable.round_detail_title_icon1),
            end = context.resources.getCompatDrawable(R.drawable.round_detail_title_icon2),
            padding = 20.dp.toInt()
        )
        gravity = Gravity.CENTER
        updateMargins(bottom = 15.dp.toInt())
    }

    /**
     * Service container with a 20dp top margin, a 15dp start margin and 10dp of padding on every
     * side.
     */
    private val serviceContent = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        val v = 20.dp.toInt()
        val h = 15.dp.toInt()
        updateMargins(start = h, top = v)
        val ss = 10.dp.toInt()
        setPadding(ss, ss, ss, ss)
    }

    /**
     * Kotlin runs initializers in the order they are written, so this block must come after the
     * four child properties. If it came earlier, addAll would receive fields that are not yet set.
     * The argument order sets the stacking order from top to bottom.
     */
    init {
        addAll(detailTitle, detailContent, serviceTitle, serviceContent)
    }

    private fun displayDetail(
        data: SkuRichTextUIData,
        callback: HybridWebView.Callback
    ) {
        val ctx = context ?: return
        // HTML that is empty or only whitespace becomes null and takes the hide branch.
        val htmlStr = data.uiHtmlStr.takeIf { it.isNotBlank() }
        if (htmlStr != null) {
            if (this::detailWebView.isInitialized.not()) {
                detailWebView = HybridWebView(ctx)
            }
            // On later calls the reused web view is already a child of this container. Removing
            // the children first keeps addView from being given a view that already has a parent.
            detailContent.apply {
                removeAllViews()
                addView(detailWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            // Reloads the HTML string on every call, even when the web view is reused.
            detailWebView.doInit(
                HybridWebRoutingParamBean.createByLoadHTMLString(htmlStr),
                callback,
            )
            detailWebView.display()
            detailTitle.visibility = View.VISIBLE
            this.detailContent.visibility = View.VISIBLE
        } else {
            // Hiding both the title and the container leaves no gap for an empty section.
            this.detailContent.visibility = View.GONE
            detailTitle.visibility = View.GONE

        }

    }

    private fun displayService(
        data: SkuRichTextUIData,
        callback: HybridWebView.Callback
    ) {
        val ctx = context ?: return
        val htmlStr = data.uiHtmlStr.takeIf { it.isNotBlank() }
        if (htmlStr != null) {
            if (this::serviceWebView.isInitialized.not()) {
                serviceWebView = HybridWebView(ctx)
            }
            serviceContent.apply {
                removeAllViews()
                addView(serviceWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            // Unlike the detail section, the service HTML is loaded with an explicit light grey
            // background colour.
            serviceWebView.doInit(
                HybridWebRoutingParamBean.createByLoadHTMLString(
                    htmlStr,
                    bgColorInt = resources.getCompatColor(R.color.color_F5F5F5)
                ),
                callback,
            )
            serviceWebView.display()
            serviceTitle.visibility = View.VISIBLE
            this.serviceContent.visibility = View.VISIBLE
        } else {
            serviceTitle.visibility = View.GONE
            this.serviceContent.visibility = View.GONE
        }
    }

    /**
     * A section whose list element is missing is not touched and keeps its earlier state. For
     * example, a one-element list updates only the detail section, and an empty list changes
     * nothing. Elements after index 1 are ignored.
     */
    fun display(
        uiData: PhysicalSkuRichTextUIData,
        callback: HybridWebView.Callback
    ) {
        uiData.data.firstOrNull()?.run {
            displayDetail(data = this, callback = callback)
        }
        // getOrNull avoids an index error when the list has fewer than two elements.
        uiData.data.getOrNull(1)?.run {
            displayService(data = this, callback = callback)
        }
    }
}
