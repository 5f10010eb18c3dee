package com.obnotro.base.dal.endpoints.service

/**
 * 这里所有数据都解析为中文，由客户端判断多语言代码段
 * ruby 配置 text为 object
 *
 */
 open class TextLinkChsBean(
    val text: String? = null,//按钮的文字
    val link: String? = null,//链接地址
    val mark: String? = null,//按钮的角标
) : StartEndTimestampBean()
