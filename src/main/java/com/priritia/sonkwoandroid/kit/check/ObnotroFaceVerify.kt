/*
 * Runs a face-liveness check and submits its result to the forum API, reporting the outcome
 * through a caller-supplied Callback. startFaceVerify first requests the face-verify permissions.
 * Only when all are granted does onPostPermission run, which lazily initialises the
 * FaceVerification SDK once, opens its verify flow, and on a usable response uploads the certify
 * id and photo on a background coroutine. Failures are reported as ResponseError values whose
 * codes tell the failure points apart. Upload results are delivered on the main dispatcher.
 */
package com.priritia.sonkwoandroid.kit.check

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.chuanglan.sdk.face.api.FaceVerification
import com.chuanglan.sdk.face.api.VerifyConfig
import com.chuanglan.sdk.face.entity.VerifyResponse
import com.chuanglan.sdk.face.listener.VerifyCallback
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.common.permission.IPermissionProcessCallback
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.priritia.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 人脸验证
 */
object ObnotroFaceVerify {

    /**
     * Supplies the page context and UI hooks the permission flow needs, and receives the
     * verification outcome.
     */
    interface Callback {
        val pageCtx: Context?
        val pageFM: FragmentManager?
        val requestPermissionTipView: RequestPermissionFloatingTipView?

        //人脸验证完成且成功
        fun onFaceVerifyPassed(faceCheckToken: String)

        //人脸验证失败
        fun onFaceVerifyFailed(error: ResponseError)
    }

    fun startFaceVerify(targetAccountId: String? = null, callback: Callback) {
        // Without a page context nothing happens and no callback method is called.
        val ctx = callback.pageCtx ?: return
        PermissionUtil.getFaceVerifyPermission(ctx, object : IPermissionProcessCallback {
            override val pageFM: FragmentManager? get() {
                return callback.pageFM
            }

            override val requestTipView: RequestPermissionFloatingTipView? get() {
                return callback.requestPermissionTipView
            }

            // Only the all-granted path proceeds to the SDK; a partial grant fails with code -1.
            override fun onAllPermissionGranted(permissions: List<String>) {
                onPostPermission(targetAccountId = targetAccountId, callback = callback)
            }

            override fun onPartPermissionGranted(permissions: List<String>) {
                callback.onFaceVerifyFailed(verifyError("-1"))
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                // A denial is reported as -2 only when the user can still be asked again; with
                // doNotAskAgain set, this code calls neither callback method.
                if (!doNotAskAgain) {
                    callback.onFaceVerifyFailed(verifyError("-2"))
                }
            }
        })
    }

    //上传人脸照片
    private fun onPostPermission(targetAccountId: String? = null, callback: Callback) {
        // The first access runs the lazy SDK initialisation; if it threw, this stays false for the
        // process and every later attempt fails with -3.
        if (!initChuangLanSDK) {
            callback.onFaceVerifyFailed(verifyError("-3"))
            return
        }

        FaceVerification.faceVerify(object : VerifyCallback {
            override fun onResponse(response: VerifyResponse?) {
                if (response == null) {
                    callback.onFaceVerifyFailed(verifyError("-4"))
                    return
                }

                // Both a non-blank certify id and the liveness bitmap are required, and the bitmap
                // is only returned because setUseBitmap(true) is configured. If either is missing,
                // the SDK code and inner code are joined, so code 1 with innerCode 2 gives "1-2".
                val certifyId = response.certifyId?.takeIf { it.isNotBlank() }
                val photo = response.bitmap
                if (certifyId == null || photo == null) {
                    val errorCode = "${response.code}-${response.innerCode}"
                    val errorMsg = response.msg ?: ""
                    callback.onFaceVerifyFailed(verifyError(errorCode, errorMsg))
                    return
                }

                // The upload runs on Dispatchers.Default through submitScope, which is not tied to
                // any page lifecycle.
                submitScope.launch {
                    val params = AuthAccountParams.createBySubmitFaceVerify(
                        certifyId, photo, targetAccountId
                    )
                    val res = ForumApiWebSource.submitFaceVerify(params)
                    // Both callback methods are invoked on the main thread.
                    withContext(Dispatchers.Main) {
                        val data = res.takeSuccessful
                        if (data != null) {
                            // A successful response without a token still counts as passed and
                            // hands over an empty string.
                            callback.onFaceVerifyPassed(data.data?.faceCheckToken ?: "")
                        } else {
                            // Falls back to -5 when the failed result carries no error of its own.
                            val error = res.responseError ?: verifyError("-5")
                            callback.onFaceVerifyFailed(error)
                        }
                    }
                }
            }
        })
    }

    /**
     * The defaults give code -1 with a generic failure message; callers pass their own code to
     * mark where the failure happened.
     */
    private fun verifyError(
        code: String = "-1", msg: String = "人脸识别失败"
    ): ResponseError {
        return ResponseError.UnKnownError(code, msg)
    }

    //提交人脸协程
    private val submitScope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    //初始化创蓝Sdk
    private const val CHUANG_LAN_APP_ID = "YOUR_CHUANG_LAN_APP_ID"
    /**
     * Initialises the SDK against the application instance on first use and caches the outcome.
     * Any exception yields false, and the initialisation is never retried.
     */
    private val initChuangLanSDK by lazy {
        try {
            FaceVerification.initWithAppId(MainApplication.getInstance(), CHUANG_LAN_APP_ID)
            FaceVerification.setVerifyConfig(
                VerifyConfig.Builder()
                    .setUsePrivacyProtocol(true) // 使用隐私协议授权
                    .setScreenOrientation("ext_params_val_screen_port") // 屏幕方向：竖屏
                    .setActionModel("LIVENESS") // 检测模式：活体检测
                    .setUseMsgBox(true) // 展示默认返回弹窗
                    .setUseBitmap(true) // 是否在结果回调中返回活体照片。
                    .build()
            )
            FaceVerification.setPrintConsoleEnable(false)
            return@lazy true
        } catch (_: Exception) {
            return@lazy false
        }
    }
}
