/*
 * Builds the face-verification submit body from AuthAccountParams. The check id is copied as it
 * is, the image bytes are turned into a Base64 string, and a blank target account id is dropped.
 */
package com.obnotro.base.dal.endpoints.forum

import android.util.Base64

import com.obnotro.base.dal.base.BaseRequestBody

//提交人脸识别验证接口入参
class SubmitFaceVerifyRequestBody(
    //人脸认证请求id
    val certifyId: String?,
    //人脸图片二进制base64转码串
    val imageBase64: String?,
    //目标操作账号id
    val accountId: String?
) : BaseRequestBody() {

    companion object {

        /**
         * Encoding uses Base64.DEFAULT, which wraps long output with line breaks. If the image
         * data is null, or encoding throws, imageBase64 becomes null instead of the call failing.
         */
        fun createByParams(params: AuthAccountParams): SubmitFaceVerifyRequestBody {
            val certId = params.faceVerifyCheckId
            val imgBase64 = params.faceVerifyImgData?.let { imgData ->
                try {
                    Base64.encodeToString(imgData, Base64.DEFAULT)
                } catch (e: Exception) {
                    null
                }
            }
            val accountId = params.faceVerifyTargetAccountId?.takeIf { !it.isNullOrBlank() }
            return SubmitFaceVerifyRequestBody(
                certifyId = certId,
                imageBase64 = imgBase64,
                accountId = accountId
            )
        }
    }
}
