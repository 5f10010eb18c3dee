/*
 * Gives IUiListener's four callbacks empty default bodies, so share listeners override only the
 * ones they need.
 */
package com.priritia.sonkwoandroid.qq

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

interface ShareUiListener : IUiListener {
    /**
     * 分享成功回调
     */
    override fun onComplete(o: Any) {
    }

    /**
     * 分享错误回调
     */
    override fun onError(uiError: UiError?) {
    }

    /**
     * 分享取消
     */
    override fun onCancel() {
    }

    /**
     * 分享警告
     */
    override fun onWarning(i: Int) {}
}
