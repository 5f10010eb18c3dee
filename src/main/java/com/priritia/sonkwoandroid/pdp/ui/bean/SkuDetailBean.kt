package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.TimeUtils

/**
 * @param chTitle 标题
 * @param enTitle 英文标题
 * @param description 游戏描述
 * @param labels 后端算好的标签
 * @param activation 激活平台
 * @param pubDate 发布日期
 * @param language 支持的语言
 * @param developer 开发商
 * @param publisher 发行商
 * @param system 支持系统
 * @param publishType 为 0 时直接展示 pubDate，否则将 pubDate 按时间戳转换为年月日
 */
class SkuDetailBean(
        val chTitle: String,
        val enTitle: String? = null,
        val description: String? = null,
        val labels: MutableList<String>? = null,
        val activation: String,
        val pubDate: String,
        val language: String,
        val developer: MutableMap<String, String>,
        val publisher: MutableMap<String, String>,
        val system: String,
        val publishType: Int,
) {

    /**
     * Returns labels in insertion order, so rows render in the order put here; activation and
     * publish date are skipped when empty, the other four rows are always present.
     */
    fun getInfoList(): LinkedHashMap<String, String> {
        val link = LinkedHashMap<String, String>()
        if (activation.isNotEmpty()) {
            link.put("激活平台：", StringUtils.htmlToString(activation))
        }
        if (pubDate.isNotEmpty()) {
            if (publishType == 0) {
                link.put("发布时间：", pubDate)
            } else {
                // publishType other than 0 treats pubDate as a numeric timestamp; a non-numeric
                // string throws NumberFormatException from toLong.
                link.put("发布时间：", "${TimeUtils.conversionYear(pubDate.toLong())}年${TimeUtils.conversionMonth(pubDate.toLong())}" +
                        "月${TimeUtils.conversionDay(pubDate.toLong())}日")
            }
        }
        // Each name is followed by a space, so two developers give "A B " with a trailing space,
        // and an empty map gives an empty string.
        val developerString = StringBuilder()
        developer.forEach { ( _, value) ->
            developerString.append(value)
            developerString.append(" ")
        }
        val publisherString = StringBuilder()
        publisher.forEach { ( _, value) ->
            publisherString.append(value)
            publisherString.append(" ")
        }

        // Developer, system, publisher and language are added even when blank, so an empty map
        // still yields a row with empty text.
        link.put("开 发 商 ：", developerString.toString())
        link.put("支持系统：", system)
        link.put("发 行 商 ：", publisherString.toString())
        link.put("游戏语言：", language)
        return link
    }
}
