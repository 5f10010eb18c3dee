/*
 * Holds compile-time string constants for pages shown in the WebView, one of them deprecated, plus
 * a "mobile" token.
 */
package com.priritia.hybrid.web

/**
 * webview 页面常量列表
 */
object WebPage {
    // 积分规则页面
    const val POINTS_RULES_PAGE: String = "https://www.store.example/mobile/task/rule"

    // 会员协议页面
    @Deprecated("会员补充需求v1.2 会员协议页面已废弃")
    const val MEMBER_AGREEMENT_PAGE: String = "https://www.store.example/mobile/vip_agreement"

    const val MOBILE: String = "mobile"
}
