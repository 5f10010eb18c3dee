/*
 * Turns a product's physical introduction into two rich-text entries, description first and
 * service second. Each entry keeps the raw text and an HTML-wrapped copy built by
 * HtmlUtils.addHtmlBody2 with a 14dp pixel value.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.utils.dp2px
import com.priritia.sonkwoandroid.common.kit.HtmlUtils

class PhysicalSkuRichTextUIData (
    val data: List<SkuRichTextUIData>
) {

    companion object {

        fun mapFromSkuDetailRuby(skuDetail: BaseProductRubyResponse<*>): PhysicalSkuRichTextUIData {

            val data = arrayListOf<SkuRichTextUIData>()

            // Missing or blank text becomes "", so both entries are always added and the result
            // always holds exactly two items in this order.
            val desc = skuDetail.physicalIntroduce?.descriptionDetail?.takeIf { it.isNotBlank() } ?: ""
            val service = skuDetail.physicalIntroduce?.serviceDetail?.takeIf { it.isNotBlank() } ?: ""
            // desc is never null here, so let always runs. If addHtmlBody2 throws, the formatted
            // text falls back to "" while the raw text is still kept.
            val descFmt = try { desc?.let {
                HtmlUtils.addHtmlBody2(it, dp2px(14f))
            } } catch (e: Exception) {
                null
            } ?: ""
            val serviceFmt = try { service?.let {
                HtmlUtils.addHtmlBody2(it, dp2px(14f))
            } } catch (e: Exception) {
                null
            } ?: ""

            data.add(SkuRichTextUIData(desc, descFmt))
            data.add(SkuRichTextUIData(service, serviceFmt))

            return PhysicalSkuRichTextUIData(data)
        }
    }
}
