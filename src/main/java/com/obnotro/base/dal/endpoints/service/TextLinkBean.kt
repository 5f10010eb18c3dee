/*
 * Button with multilingual text, link and mark, plus inherited start and end times.
 */
package com.obnotro.base.dal.endpoints.service

class TextLinkBean(
    val text: MultiLanguageValueBean? = null,//按钮的文字
    val link: String? = null,//链接地址
    val mark: String? = null,//按钮的角标
) : StartEndTimestampBean()
