/*
 * Builds a parcelable upload-token bean from a token value object, giving back null when a
 * required field is missing.
 */
package com.obnotro.common.bean

import android.os.Parcelable
import com.obnotro.base.dal.endpoints.forum.response.QiniuImgTokenVO
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class QiNiuTokenBean(
    val token: String,
    val x: X
) : HttpResponse(), Parcelable {

    companion object {
        fun mapFromJavaVO(tokenVO: QiniuImgTokenVO): QiNiuTokenBean? {
            // A null token becomes an empty string instead of rejecting the object.
            val token = tokenVO.token ?: ""
            // A null or non-numeric accountId, for example "12a", gives null instead of a bean.
            val accountId = tokenVO.accountId?.toIntOrNull() ?: return null
            val storageId = tokenVO.storageId ?: return null
            return QiNiuTokenBean(token, X(accountId, storageId, "", 0))
        }
    }

}
