package com.obnotro.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * Only error_msg is optional; the three identifiers must always be present.
 */
@Parcelize
data class QiNiuResultBean(
    val dest_url: String,
    val img_name: String,
    val storage_id: String,
    val error_msg: String? = null
) : HttpResponse(), Parcelable {
    companion object {
        /** An upload that succeeded. */
        fun getData(destUrl: String, imgName: String, storageId: String) = QiNiuResultBean(destUrl, imgName, storageId)

        /** An upload that failed, with the uploader's message. */
        fun getError(errorMsg: String?) = QiNiuResultBean("", "", "", errorMsg)
    }
}
