package com.priritia.constants

/**
 * 协议的内容
 */
object ConstantsUrl {
    // 用户协议URL
    const val mAgreementUrl = "https://www.qinghe.example/agreement"
    // 隐私协议URL
    const val mPrivacyUrl = "https://www.qinghe.example/privacy"
}
