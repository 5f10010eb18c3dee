/*
 * Holds the fields of a message posted from web page script and classifies it as a share request.
 * Every should- property needs a non-blank title and url. Action "direct_share" selects the share
 * panel. Action "share" with type wechatFriend, wechatTimeline or qq selects a direct share to
 * that target.
 */
package com.priritia.hybrid.web

class JsPostMessageBean(
    val action: String? = null,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val share: String? = null,
    val type: String? = null
) {
    private val checkShareRequiredParams: Boolean get() {
        // 分享需要正确的 title 和 url 等参数
        return !title.isNullOrBlank() && !url.isNullOrBlank()
    }

    fun isShareAction(): Boolean {
        // True when any of the four cases holds. For example, action "share" with type "weibo"
        // gives false even when title and url are set.
        return shouldShowSharePanel || shouldShareWeChatDirectly || shouldShareWeChatMomentsDirectly || shouldSharQQDirectly
    }

    /**
     * 是否使用分享面板
     */
    val shouldShowSharePanel: Boolean get() {
        return action == "direct_share" && checkShareRequiredParams
    }

    /**
     * 是否要快捷唤起微信进行分享
     */
    val shouldShareWeChatDirectly: Boolean get() {
        return action == "share" && type == "wechatFriend" && checkShareRequiredParams
    }

    /**
     * 是否要快捷唤起微信朋友圈进行分享
     */
    val shouldShareWeChatMomentsDirectly: Boolean get() {
        return action == "share" && type == "wechatTimeline" && checkShareRequiredParams
    }

    /**
     * 是否要快捷唤起 qq 进行分享
     */
    val shouldSharQQDirectly: Boolean get() {
        return action == "share" && type == "qq" && checkShareRequiredParams
    }
}
