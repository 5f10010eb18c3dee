/*
 * A picture entry with a title, an image url and a corner mark, plus the start and end times it
 * inherits.
 */
package com.obnotro.base.dal.endpoints.service

class PictureLinkBean(
    val text: String? = null,//文本标题
    val link: String? = null,//图片url
    val mark: String? = null,//图片的角标
) : StartEndTimestampBean()
