/*
 * Shows a notice panel that stays hidden until display is called, then stacks a centered title
 * badge above a frame that hosts a web view. display passes the notice and 13dp in pixels to
 * HtmlUtils.addHtmlBody, creates one HybridWebView on first use and reuses it after that,
 * re-attaches it to the frame and loads the HTML over the panel's background color.
 */
package com.priritia.sonkwoandroid.pdp.ui.luckybagkit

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
import com.obnotro.base.utils.dp2px
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.common.kit.HtmlUtils

class LuckyBagNoticeKitView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Set only inside display when addHtmlBody returns non-null, so any access must first check
   * isInitialized.
   */
  private lateinit var webView: HybridWebView

  private val title: TextView =
    AppCompatTextView(context).apply {
      id = View.generateViewId()
      layoutParams = viewGroupParams()
      includeFontPadding = false
      gravity = Gravity.CENTER
      textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog))
      setTextColor(resources.getCompatColor(R.color.white))
      text = "福袋须知"
    }.apply {
      // The second apply replaces the plain group params from the first with linear params, so the
      // start margin below is applied by the parent LinearLayout.
      layoutParams = LinearParams()
      setPadding(7.dp.toInt(), 0, 5.dp.toInt(), 0)
      gravity = Gravity.CENTER
      background = context.resources.getCompatDrawable(R.drawable.lucky_bag_title_bg)
      updateMargins(start = 15.dp.toInt())
    }

  private val content = FrameLayout(context).apply {
    id = View.generateViewId()
    layoutParams = LinearParams(true, true)
    background = context.resources.getCompatDrawable(R.color.color_F5F5F5)
    updateMargins(start = 20.dp.toInt(), end = 15.dp.toInt(), bottom = 15.dp.toInt())
  }

  init {
    visibility = View.GONE
    orientation = VERTICAL
    gravity = Gravity.CENTER_HORIZONTAL
    background = context.resources.getCompatDrawable(R.color.color_F0E6C6)
    addAll(
      title, content
    )
  }

  fun display(notice: String, callback: HybridWebView.Callback) {
    // This runs before the HTML check, so a null result from addHtmlBody still shows the panel
    // with the frame left unchanged.
    visibility = View.VISIBLE
    val context = getContext() ?: return
    HtmlUtils.addHtmlBody(notice, dp2px(13f))?.let {
      if (!::webView.isInitialized) {
        webView = HybridWebView(context)
      }
      // On later calls the reused web view still has this frame as its parent, and adding a view
      // that already has a parent throws, so it is detached first.
      content.removeAllViews()
      content.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
      webView.doInit(
        HybridWebRoutingParamBean.createByLoadHTMLString(
          htmlData = it,
          bgColorInt = resources.getCompatColor(R.color.color_F0E6C6)
        ), callback
      )
      webView.display()
    }
  }

}
