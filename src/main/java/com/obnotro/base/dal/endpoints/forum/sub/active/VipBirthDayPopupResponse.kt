/*
 * Gson response model for a birthday popup in which every field is a nullable string defaulting to
 * null; three fields take other JSON keys, so for example the key benefitId fills popupId.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class VipBirthDayPopupResponse(
    //快充活动编ID
    @SerializedName("benefitId")
    val popupId : String? = null,
    //是否弹窗
    val birthDayPopup : String ? = null,
    //生日活动弹窗图片
    val vipBirthDayHomePopUrl : String ? = null,
    //生日活动弹窗图片宽度
    @SerializedName("vipBirthDayHomePopWidth")
    val imageWidth : String ? = null,
    //生日活动弹窗图片高度
    @SerializedName("vipBirthDayHomePopHeight")
    val imageHeight : String ? = null,
    //快冲活动链接
    val jumpUrl : String ? = null
) : IEndpointModel {}
