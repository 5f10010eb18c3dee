/*
 * Turns WeChat login callbacks into UIState events on the view model's wechatLoginInfoEvent. A
 * non-blank code posts OnBizSuccess, and every other outcome posts OnBizFailed.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import com.priritia.sonkwoandroid.wechat.WeChatLoginResultListener

class RequestWeChatLoginInfoListener internal constructor(
    private val viewModel: LoginViewModel2,
    private val wechatLoginInfo: WechatInfoBean
) : WeChatLoginResultListener {
    // A missing or blank code counts as a failed login
    override fun onSuccess(code: String?) {
        code?.takeIf { it.isNotBlank() }?.let {
            // postValue lets this callback run off the main thread. The pair holds the state field
            // of the WechatInfoBean passed at construction first and the code second.
            viewModel.wechatLoginInfoEvent.postValue(UIState.OnBizSuccess(wechatLoginInfo.state to it))
        } ?: viewModel.wechatLoginInfoEvent.postValue(UIState.OnBizFailed())
    }

    override fun onCancel() {
        viewModel.wechatLoginInfoEvent.postValue(UIState.OnBizFailed())
    }

    /**
     * The error text is discarded, so observers see the same OnBizFailed as on cancel.
     */
    override fun onError(error: String?) {
        viewModel.wechatLoginInfoEvent.postValue(UIState.OnBizFailed())
    }
}

/** The name WeChatLoginInfoSuccessHandler uses for this listener. */
internal typealias WeChatLoginResultHandler = RequestWeChatLoginInfoListener
