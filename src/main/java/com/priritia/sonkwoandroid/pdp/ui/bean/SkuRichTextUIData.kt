/*
 * Turns the HTML from three response types (SKU description, giveaway introduction, lucky bag
 * notice) into a raw and a styled string for display. Every mapper reads its field, rejects null
 * or blank text, wraps it through HtmlUtils with size dp2px(14f), and gives up if wrapping throws
 * or yields null. Callers get null rather than a half-filled object, so a non-null result always
 * carries both strings.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.utils.dp2px
import com.priritia.sonkwoandroid.common.kit.HtmlUtils

/**
 * 封装与SkuDetail相关的富文本html信息统一的UI实体对象
 */
class SkuRichTextUIData(
    /**
     * 原始html文本
     */
    val rawHtmlStr: String,
    /**
     * 应用了UI样式的html文本，可直接用于视图层展示
     */
    val uiHtmlStr: String
) {

    companion object {
        /**
         * SkuDetail接口的描述信息
         */
        fun mapFromSkuDetailJava(skuDetail: SkuDetailJavaResponse): SkuRichTextUIData? {
            // The inner return null fires for empty or whitespace-only text, the outer one for a
            // null field; either way nothing reaches the HTML step.
            val originHtml = skuDetail.description?.let {
                it.takeIf { t -> t.isNotBlank() } ?: return null
            } ?: return null

            // An exception from the wrapping call is swallowed and, like a null result, makes the
            // whole mapping return null, so a bad fragment leaves the section out instead of
            // crashing.
            val uiHtml = try {
                HtmlUtils.addHtmlBody2(
                    data = originHtml,
                    size = dp2px(14f)
                )
            } catch (e: Exception) {
                null
            } ?: return null

            return SkuRichTextUIData(
                rawHtmlStr = originHtml,
                uiHtmlStr = uiHtml,
            )
        }

        /**
         * 赠品详情接口的介绍信息
         */
        fun mapFromGiveAwayDetail(giveAwayDetail: QueryGiveAwayDetailResponse): SkuRichTextUIData? {
            val originHtml = giveAwayDetail.introduction?.let {
                it.takeIf { t -> t.isNotBlank() } ?: return null
            } ?: return null

            val uiHtml = try {
                HtmlUtils.addHtmlBody2(
                    data = originHtml,
                    size = dp2px(14f)
                )
            } catch (e: Exception) {
                null
            } ?: return null

            return SkuRichTextUIData(
                rawHtmlStr = originHtml,
                uiHtmlStr = uiHtml,
            )
        }

        /**
         * 福袋详情接口的须知信息
         */
        fun mapFromLuckyBagDetail(luckyBagConfig: QueryLuckyBagConfigResponse): SkuRichTextUIData? {
            val originHtml = luckyBagConfig.noticeHtmlStr?.let {
                it.takeIf { t -> t.isNotBlank() } ?: return null
            } ?: return null

            val uiHtml = try {
                // Unlike the other two mappers, this one calls addHtmlBody rather than
                // addHtmlBody2.
                HtmlUtils.addHtmlBody(
                    data = originHtml,
                    size = dp2px(14f)
                )
            } catch (e: Exception) {
                null
            } ?: return null

            return SkuRichTextUIData(
                rawHtmlStr = originHtml,
                uiHtmlStr = uiHtml,
            )
        }
    }
}
