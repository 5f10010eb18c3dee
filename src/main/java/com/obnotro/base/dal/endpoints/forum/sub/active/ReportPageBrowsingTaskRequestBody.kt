/*
 * Request body whose only serialized field is the task token, sent by Gson under the JSON key
 * "token".
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

class ReportPageBrowsingTaskRequestBody(
    @SerializedName("token")
    val taskToken: String?,
) : BaseRequestBody() {
    companion object {
        /**
         * Copies only taskToken from the params, so a params object built without a token
         * serializes a null token.
         */
        fun createByParams(params: TaskActionParams): ReportPageBrowsingTaskRequestBody {
            return ReportPageBrowsingTaskRequestBody(
                taskToken = params.taskToken
            )
        }
    }
}
