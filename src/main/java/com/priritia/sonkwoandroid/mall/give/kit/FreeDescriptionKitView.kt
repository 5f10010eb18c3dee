/*
 * Shows HTML wrapped by HtmlUtils.addHtmlBody in a lazily created HybridWebView inside a padded
 * frame. Once addHtmlBody accepts the input, the view becomes visible, attaches the web view,
 * loads the HTML on a white background and displays it. Later calls reuse the same web view
 * instance.
 */
package com.priritia.sonkwoandroid.mall.give.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.base.utils.dp2px
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.common.kit.HtmlUtils

/**
 * Free give-away description: the activity's intro HTML in a web view under the bind conditions.
 * Hidden until display() gets an HTML string.
 */
class FreeDescriptionKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Created on the first display() and reused after that
    private lateinit var webView: HybridWebView

    init {
        visibility = View.GONE
        updatePaddings(start = 15.dp.toInt(), end = 15.dp.toInt(), bottom = 15.dp.toInt())
    }

    fun display(html: String, callback: HybridWebView.Callback) {
        // Returns without doing anything if the view has no context.
        val context = getContext() ?: return
        // The pixel value of 13dp is passed along with the HTML. If addHtmlBody returns null,
        // nothing changes and the view keeps its current visibility.
        HtmlUtils.addHtmlBody(html, dp2px(13f))?.let {
            visibility = View.VISIBLE
            if (!::webView.isInitialized) {
                webView = HybridWebView(context)
            }
            // Removing first keeps the reused web view from being added twice.
            removeAllViews()
            addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // doInit runs on every display() call, so a reused web view is re-initialised with the
            // new HTML and callback.
            webView.doInit(
                HybridWebRoutingParamBean.createByLoadHTMLString(
                    htmlData = it,
                    bgColorInt = resources.getCompatColor(R.color.white)
                ), callback
            )
            webView.display()
        }
    }
}
