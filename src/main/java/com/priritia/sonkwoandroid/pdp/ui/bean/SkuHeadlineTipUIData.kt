/*
 * Turns the headline entries of a product detail response into display tips, each keeping its raw
 * HTML and a plain-text form with images removed. The factory drops entries whose HTML or plain
 * text is blank and returns null when nothing remains.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuHeadlineVO
import com.obnotro.base.utils.StringUtils

class SkuHeadlineTipUIData(
    /** 游戏提示列表 */
    val headlineList: List<HeadlineTip>,
) {

    class HeadlineTip(
        /** 标题 */
        val title: String,
        /** html 格式 */
        val htmlStr: String,
        /** 纯文本 */
        val clearText: String,
    ) {

        /** 提示展示在 UI 上的文字，标题加「：」再加纯文本 */
        fun getDisplayText() = "$title：$clearText"
    }

    companion object {
        /**
         * 构建提示的 UI 数据
         * @param skuDetail 包含提示信息的模块
         */
        fun mapFromSkuDetailJava(
            skuDetail: SkuDetailJavaResponse,
        ): SkuHeadlineTipUIData? {
            // A missing or empty list yields null, and so does a list where every entry is
            // filtered out, so callers can skip the section.
            return skuDetail.headlines
                ?.takeIf { it.isNotEmpty() }
                ?.mapNotNull { headline: SkuHeadlineVO ->
                    val title = headline.headlineTipTitle ?: ""
                    val originHtmlStr = headline
                        .headlineTipHtmlStr
                        ?.takeIf { item ->
                            item.isNotBlank()
                        }
                    // content 还可能包含图片，需特殊处理
                    val simpleText = originHtmlStr
                        ?.let { html ->
                            try {
                                // The lazy match removes each img tag up to its first closing
                                // bracket, so 'a<img src=x>b' becomes 'ab'.
                                val newHtml = html.replace(Regex("<img.+?>"), "")
                                // 将 HTML 转化为纯文本
                                StringUtils.delHtmlTag(newHtml)
                            } catch (e: Exception) {
                                // A failure while stripping is treated like blank text, which
                                // drops that entry below.
                                null
                            }
                        }

                    // A tip made only of images ends up with blank plain text and is skipped.
                    if (
                        originHtmlStr.isNullOrBlank() ||
                        simpleText.isNullOrBlank()
                    ) {
                        null
                    } else {
                        HeadlineTip(
                            title = title,
                            htmlStr = originHtmlStr,
                            clearText = simpleText,
                        )
                    }
                }
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    SkuHeadlineTipUIData(
                        headlineList = it
                    )
                }
        }
    }
}
