/*
 * Reports a face verification result to the page by calling its onAppFaceVerifyResult JavaScript
 * function with a success flag and one quoted JSON string that also echoes the page's scene
 * parameters. It also supplies the verifier with a page context, fragment manager and permission
 * tip view taken from the hybrid view. If the web view is not set up yet, no result is sent.
 */
package com.priritia.hybrid.web

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.priritia.sonkwoandroid.kit.check.ObnotroFaceVerify

import org.json.JSONObject

class NativeFaceVerifyCallback internal constructor(
    private val hybridWebView: HybridWebView,
    private val h5ExtParams: String?
) : ObnotroFaceVerify.Callback {
    private val JS_FUNCTION_NAME = "onAppFaceVerifyResult"
    private val FIELD_TOKEN = "faceCheckToken"
    private val FIELD_CODE = "code"
    private val FIELD_MSG = "msg"
    private val FIELD_H5_EXT = "scene"

    // The web view is lateinit and may not be set up yet
    private val webViewOrNull: ObnotroWebView?
        get() = try {
            hybridWebView.webView
        } catch (_: UninitializedPropertyAccessException) {
            null
        }

    /**
     * Null unless the web view exists and its context is an Activity for which getPageContext
     * returns non-null.
     */
    override val pageCtx: Context?
        get() = webViewOrNull?.context?.takeIf {
            it is Activity && it.getPageContext() != null
        }

    override val pageFM: FragmentManager?
        get() = hybridWebView.outerDelegate?.pageFM

    override val requestPermissionTipView: RequestPermissionFloatingTipView
        get() = hybridWebView.requestPermissionTipView

    /**
     * Example: token "abc" and null h5ExtParams give a JSON object with faceCheckToken "abc" and
     * scene "". JSONObject.quote then turns it into a JavaScript string literal with escaped
     * quotes, so the page gets true plus one string argument rather than an object.
     */
    override fun onFaceVerifyPassed(faceCheckToken: String) {
        webViewOrNull?.run {
            try {
                // {"faceCheckToken": "sdfsdfsdf", "scene": ""}
                val tokenJson = JSONObject()
                    .put(FIELD_TOKEN, faceCheckToken)
                    .put(FIELD_H5_EXT, h5ExtParams ?: "")
                    .toString()
                val js = "javascript:${JS_FUNCTION_NAME}(true,${JSONObject.quote(tokenJson)})"
                evaluateJavascript(js, null)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The code and msg are written through string templates, so a null msg reaches the page as the
     * text "null". Any exception while building or evaluating the script is dropped.
     */
    override fun onFaceVerifyFailed(error: ResponseError) {
        webViewOrNull?.run {
            try {
                // {"code": "9999", "msg": "", "scene": ""}
                val errCodeJson = JSONObject()
                    .put(FIELD_CODE, "${error.code}")
                    .put(FIELD_MSG, "${error.msg}")
                    .put(FIELD_H5_EXT, h5ExtParams ?: "")
                    .toString()
                val js = "javascript:${JS_FUNCTION_NAME}(false,${JSONObject.quote(errCodeJson)})"
                evaluateJavascript(js, null)
            } catch (_: Exception) {
            }
        }
    }
}
