/*
 * Builds, in code, a vertical section made of a thin divider, a one-line bold title with icons at
 * each end, and an empty frame. `display` fills that frame with a `HybridWebView` that loads the
 * given HTML string. The web view is created on the first non-blank call and reused after that. A
 * blank HTML string hides the whole section, and `isShowing` simply reports the current
 * visibility.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.view.Gravity
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateLayoutParams
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withSelf
import com.obnotro.library_common.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRichTextUIData

class SkuRichTextDetailKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), IProductDetailKitView {
    override fun getKitType(): PDPKitEnum = PDPKitEnum.RICH_TEXT_DETAIL

    private val title: TextView
    private val content: FrameLayout
    private lateinit var webView: HybridWebView

    init {
        // The section stays hidden until `display` receives non-blank HTML.
        visibility = GONE
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        updatePaddings(15.dp.toInt())

        // 分割线
        val divider = View(context).withSelf {
            updateLayoutParams {
                // `toInt` truncates, so the divider's pixel height is the converted 0.5dp rounded
                // down.
                LinearParams(matchWidth = true, heightPX = 0.5f.dp.toInt())
            }
            background = ColorDrawable(this.resources.getCompatColor(R.color.color_F5F5F5))
        }

        // 标题
        title = AppCompatTextView(context).withSelf {
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(this.resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(this.resources.getCompatColor(com.priritia.R.color.color_585865))
            textBold()
            textLinesLimit(1)
            text = "商品详情"
            gravity = Gravity.CENTER
            updateLayoutParams {
                LinearParams().apply {
                    updateMargins(bottom = 10.dp.toInt())
                }
            }
            // Icons are placed at the start and end of the title text, with none above or below.
            setDrawable(
                this.resources.getCompatDrawable(
                    com.priritia.R.mipmap.ic_sku_rich_detail_title_start
                ), null, this.resources.getCompatDrawable(
                    com.priritia.R.mipmap.ic_sku_rich_detail_title_end
                ), null, 20.dp.toInt(),
            )
        }

        // The frame starts empty and holds the web view once `display` adds it.
        content = FrameLayout(context).withSelf {
            updateLayoutParams {
                LinearParams(matchWidth = true).apply {
                    updateMargins(top = 20.dp.toInt())
                }
            }
        }

        // Add order fixes the vertical order: divider, then title, then content.
        addAll(divider, title, content)
    }

    override fun isShowing(): Boolean
        = visibility == View.VISIBLE

    fun display(data: SkuRichTextUIData, callback: HybridWebView.Callback) {
        val context = context ?: return
        visibility = View.VISIBLE
        // Empty or whitespace-only HTML becomes null, which sends it to the hiding branch.
        val htmlStr = data.uiHtmlStr.ifBlank { null }
        if (htmlStr != null) {
            // Only one web view is ever created, and every later call with HTML reuses it.
            if (!::webView.isInitialized) {
                this.webView = HybridWebView(context)
            }
            // Clearing the frame first detaches the reused web view, since Android throws when a
            // view that already has a parent is added again.
            content.removeAllViews()
            content.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The web view is re-initialised with the new HTML and callback on every call, then
            // told to display.
            webView.doInit(HybridWebRoutingParamBean.createByLoadHTMLString(htmlStr), callback)
            webView.display()
        } else {
            // Hiding leaves the web view inside the frame, ready for the next non-blank call.
            visibility = View.GONE
        }
    }

}
