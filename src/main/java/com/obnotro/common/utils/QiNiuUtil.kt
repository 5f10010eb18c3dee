/*
 * Uploads one local file to Qiniu cloud storage using the token in QiNiuTokenBean and reports the
 * result through imgCallback. The object key is a random UUID string joined with the file's
 * extension, and each call creates a new UploadManager. byJavaApi chooses both which x: custom
 * variables are sent and how a successful response is parsed, so the two branches have to change
 * together.
 */
package com.obnotro.common.utils

import android.webkit.MimeTypeMap
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.common.bean.QiNiuResultBean
import com.obnotro.common.bean.QiNiuTokenBean
import java.io.File
import java.util.LinkedHashMap
import java.util.UUID

class QiNiuUtil {

    companion object {
        /**
         * 七牛云上传图片
         */
        fun fetchQiniuImg(
            uploadFilePath: String,
            bean: QiNiuTokenBean,
            byJavaApi: Boolean = false,
            imgCallback: (QiNiuResultBean) -> Unit = {}
        ) {
            val uploadManager = UploadManager()
            val file = File(uploadFilePath)
            val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
            val uniqueFilename = "${UUID.randomUUID()}" + extension
            val xVariables: MutableMap<String, String> = LinkedHashMap()
            // 配置 x:variables
            if (byJavaApi){
                xVariables["x:storageId"] = bean.x.bucket_name
                xVariables["x:accountId"] = bean.x.account_id.toString()
            }else{
                xVariables["x:account_id"] = bean.x.account_id.toString()
                xVariables["x:timestamp"] = bean.x.timestamp.toString()
                xVariables["x:obnotro_token"] = bean.x.obnotro_token
                xVariables["x:bucket_name"] = bean.x.bucket_name
            }
            // Progress is only written to the log; no caller receives the percentage.
            val options = UploadOptions(xVariables, null, true, { _, percent ->
                ObnotroLogUtil.i("percent=====$percent")
            }, null)
            uploadManager.put(file, uniqueFilename, bean.token, { _, info, response ->
                if (info.isOK) {
                    // A Java API response carries only data, which fills the first field while the
                    // other two stay empty. The other API returns dest_url, img_name and
                    // storage_id.
                    val resultBean = if (byJavaApi) {
                        QiNiuResultBean.getData(
                            response?.optString("data")?:"",
                            "",
                            ""
                        )
                    } else {
                        QiNiuResultBean.getData(
                            response?.getString("dest_url")?:"",
                            response?.getString("img_name")?:"",
                            response?.getInt("storage_id")?.toString()?:""
                        )
                    }
                    imgCallback(resultBean)
                } else {
                    // On failure, info.error goes to QiNiuResultBean.getError, so imgCallback runs
                    // on failure as well as on success.
                    imgCallback(QiNiuResultBean.getError(info.error))
                }
            }, options)
        }
    }

}
