/*
 * Builds the upload-token request body, whose persistentOps carries a watermark instruction for a
 * logged-in user who has watermarking turned on.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody
import com.obnotro.base.ext.tryBase64Encode
import com.obnotro.base.work.UserManager

class CreateQiniuUploadTokenRequestBody(
    val persistentOps: String?
) : BaseRequestBody() {

    companion object {
        fun createByLocalUser(): CreateQiniuUploadTokenRequestBody {
            var watermark: String? = null

            // If the user is not logged in or has watermarking off, persistentOps stays null; if
            // either Base64 encoding yields null, it becomes an empty string instead. The
            // watermark text is the user id plus a fixed suffix, filled white, placed at South
            // gravity.
            UserManager.takeIf { it.isLogin() }?.loginUser?.takeIf { it.isOpenWaterMark }?.also { user ->
                watermark = "#FFFFFF".tryBase64Encode()?.let { colorCode ->
                    "${user.id}@Example".tryBase64Encode()?.let { encodeText ->
                        "watermark/2/text/${encodeText}/gravity/South/fontsize/500/fill/${colorCode}/"
                    } ?: ""
                } ?: ""
            }

            return CreateQiniuUploadTokenRequestBody(watermark)
        }
    }
}
