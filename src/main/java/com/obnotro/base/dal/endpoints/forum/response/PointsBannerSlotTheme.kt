package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.PictureLinkBean

/**
 * 积分模块
 */
class PointsBannerSlotTheme(
    /**
     * 自定义图片和链接
     */
    @SerializedName("custom_pictures_and_links")
    val textLinks: List<PictureLinkBean>? = null
) : IEndpointModel
