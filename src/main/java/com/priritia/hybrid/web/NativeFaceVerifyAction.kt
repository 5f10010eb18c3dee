/*
 * Starts face verification for the given account, handing it a NativeFaceVerifyCallback that
 * carries the hybrid view and the page's extra parameters so the result can be reported back to
 * the page.
 */
package com.priritia.hybrid.web

import com.priritia.sonkwoandroid.kit.check.ObnotroFaceVerify

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestNativeFaceVerifyBlock(
    private val targetAccountId: String?,
    private val hybridWebView: HybridWebView,
    private val h5ExtParams: String?
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        val callback = NativeFaceVerifyCallback(hybridWebView, h5ExtParams)
        ObnotroFaceVerify.startFaceVerify(targetAccountId, callback)
    }
}
