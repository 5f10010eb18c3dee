/*
 * Result of a face verification submit, holding only the token string, which is null if absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SubmitFaceVerifyResponse(
    @SerializedName("token") val faceCheckToken: String? = null
): IEndpointModel {
}
