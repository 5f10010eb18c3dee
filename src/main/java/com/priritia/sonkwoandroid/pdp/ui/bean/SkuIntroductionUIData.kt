/*
 * Builds the product introduction UI data from either of two SKU detail responses by keeping the
 * raw HTML and deriving a plain-text digest. Both mappers return null for a missing or blank
 * description. They then strip img tags, remove the remaining tags with StringUtils.delHtmlTag,
 * and fall back to the raw HTML if either step throws.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.introduceHtmlStr
import com.obnotro.base.utils.StringUtils

import kotlin.text.Regex

class SkuIntroductionUIData(
    /**
     * 介绍文本 HTML
     */
    val rawHtmlStr: String,
    /**
     * 使用 [StringUtils.delHtmlTag] 去除标签后的纯文本
     */
    val digestPlainText: String,
) {
    companion object {
        fun mapFromSkuDetail(skuDetail: SkuDetailRubyResponse): SkuIntroductionUIData? {
            val introduceHtmlStr =
                skuDetail.skuProfile?.introduceHtmlStr?.takeIf { !it.isBlank() } ?: return null
            val shotHtml = try {
                // The lazy match ends each removal at the first following ">". Because "." does
                // not match line breaks by default, an img tag that spans lines is left in place.
                introduceHtmlStr.replace(Regex("<img.+?>"), "")
            } catch (e: Exception) {
                introduceHtmlStr
            }
            val plainTextStr = try {
                StringUtils.delHtmlTag(shotHtml)
            } catch (e: Exception) {
                // The fallback is the original HTML, with img tags included, rather than the
                // already-shortened string.
                introduceHtmlStr
            }
            return SkuIntroductionUIData(
                rawHtmlStr = introduceHtmlStr, digestPlainText = plainTextStr
            )
        }

        /**
         * Same steps as mapFromSkuDetail, except that the HTML is read from the description field
         * of the Java-side response.
         */
        fun mapFromSkuDetailJava(skuDetail: SkuDetailJavaResponse): SkuIntroductionUIData? {
            val introduceHtmlStr =
                skuDetail.description?.takeIf { !it.isBlank() } ?: return null
            val shotHtml = try {
                introduceHtmlStr.replace(Regex("<img.+?>"), "")
            } catch (e: Exception) {
                introduceHtmlStr
            }
            val plainTextStr = try {
                StringUtils.delHtmlTag(shotHtml)
            } catch (e: Exception) {
                introduceHtmlStr
            }
            return SkuIntroductionUIData(
                rawHtmlStr = introduceHtmlStr,
                digestPlainText = plainTextStr
            )
        }
    }
}
