/*
 * Request body holding a share type, target id and area; createByVirtualPay copies just those
 * three from a ShareActionParams and leaves its flags and urlPath behind.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * 动作点数上报 - 请求参数
 */
class ShareRequestBody(
    val shareType: String,
    val targetId: String,
    val area: String
) : BaseRequestBody() {

    companion object {
        fun createByVirtualPay(params: ShareActionParams) =
            ShareRequestBody(
                shareType = params.shareType,
                targetId = params.targetId,
                area = params.area,
            )
    }

}
