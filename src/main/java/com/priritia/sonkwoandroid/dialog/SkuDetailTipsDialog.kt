/*
 * Shows headLine, parsed as HTML, in an alert dialog as wide as the screen, with links that open
 * through JumpFile instead of the default URL handling. The init block sizes the dialog, wires the
 * close icon and builds the text. getClickableHtml finds every URLSpan, and setLinkClickable swaps
 * each one for a ClickableSpan over the same range. Clicking a link with a non-empty url dismisses
 * the dialog before jumping.
 */
package com.priritia.sonkwoandroid.dialog

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.getScreenWidth
import com.priritia.R
import com.priritia.rnmodule.rnfile.JumpFile

class SkuDetailTipsDialog(context: Context, val headLine:String) :
    BaseAlterDialog(context, R.layout.sku_detail_tips_dialog){

    init {
        // 获取屏幕宽度
        setDialogWidth(getScreenWidth(context))

        // 关闭按钮
        findViewById<ImageView>(R.id.close_img).setOnClickListener {
            dismiss()
        }

        // 弹窗内容
        findViewById<TextView>(R.id.tips_tv).apply {
            // 设置可以点击的链接
            val clickableTips = getClickableHtml(headLine, 12, R.color.color_61CFD2)
            text = clickableTips
            // LinkMovementMethod is needed for the ClickableSpans to receive taps, and without it
            // the links render but do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }


    /**
     * Stores the listener in the inherited confirmListener and returns this for chaining.
     */
    fun setOnConfirmListener(listener: BaseAlterDialog.OnConfirmListener): BaseAlterDialog? {
        confirmListener = listener
        return this
    }

    /**
     * 转换带有可点击链接的文本
     */
    private fun getClickableHtml(html: String, textSize:Int, textColor: Int): CharSequence {
        val spannedHtmlText: Spanned = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtmlText)
        // Collects every URLSpan across the whole parsed text. If there are no links, the array is
        // empty and the text is returned with no spans replaced.
        val urls = clickableHtmlBuilder.getSpans(
            0, spannedHtmlText.length,
            URLSpan::class.java
        )

        for (urlSpan in urls) {
            setLinkClickable(clickableHtmlBuilder, urlSpan, textSize, textColor)
        }

        return clickableHtmlBuilder
    }

    /**
     * 设置链接具体属性
     */
    private fun setLinkClickable(
        clickableHtmlBuilder: SpannableStringBuilder,
        urlSpan: URLSpan,
        size: Int,
        @ColorRes color: Int
    ) {
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        // Start, end and flags are read before removeSpan because they can no longer be queried
        // once the span is removed.
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val webViewUrl = urlSpan.url
                if (webViewUrl.isNotEmpty()) {
                    dismiss()
                    val mContext: Context = context
                    JumpFile.jump(mContext, webViewUrl, "", null)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, color)
                ds.isUnderlineText = false
                // Sets the link text size from size through dp, so with 12 the links can differ in
                // size from the surrounding text.
                ds.textSize = (size.toFloat()).dp
            }
        }
        // The URLSpan is replaced by this span.
        clickableHtmlBuilder.removeSpan(urlSpan)
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }

    companion object{
        @JvmStatic
        fun newInstance(context:Context,headLine: String) = SkuDetailTipsDialog(context,headLine)
    }


}
