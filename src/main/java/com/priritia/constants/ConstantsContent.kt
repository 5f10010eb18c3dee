/*
 * Holds fixed app constants: the error-reporting DSNs for non-production and production builds,
 * the text pieces of the privacy consent prompt, and a builder for invitation links. That builder
 * reads MainActivity.userInfo when it is called, so a missing user puts the text "null" into the
 * account_id parameter.
 */
package com.priritia.constants

import com.priritia.MainActivity

object ConstantsContent {
    // 非生产环境 Sentry 的DSN
    const val SENTRY_DSN_DEV =
        "https://SENTRY_PUBLIC_KEY_DEV@lc.qinghe-dev.example/2"
    // 生产环境 Sentry 的DSN
    const val SENTRY_DSN_PRODUCT =
        "https://SENTRY_PUBLIC_KEY_PRODUCT@lc.qinghe.example/6"

    //全部协议内容
    const val mPrivacy1 = "欢迎使用青禾平台！\n\n为了更好的为您提供服务，加强对您个人的信息保护，根据最新法律法规要求，" +
            "我们更新了隐私政策，特向您说明我们在使用您手机授权及个人信息时的处理规则。\n\n1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n\n2.我们会采取业界先进的安全措施保护您的信息安全；\n\n3." +
            "未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n\n4.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n\n" +
            "我们非常重视您个人信息和隐私保护，为了更好得保障您的个人权益，在您使用我们的产品前，请阅读"
    const val mPrivacyLink1="《青禾平台用户协议》"
    const val mPrivacyLink2="《青禾平台用户隐私协议》"
    /**
     * mPrivacy1 ends by asking the user to read, and this text starts mid-sentence, so the two
     * read correctly only with the link titles placed between them.
     */
    const val mPrivacyOther="的所有条款，我们将严格按照政策内容使用和保护您的个人信息，为您提供很好的服务。\n" +
            "您点击“同意”的行为即表示您已经阅读完毕并同意以上协议的全部内容。\n" +
            "如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务！"
    const val mPrivacyTitle = "青禾平台用户隐私协议提示"
    const val mPrivacyTitleTwo = "您需要同意本隐私协议政策，才能继续使用青禾"
    const val mPrivacy2="您可再次查看"

    //邀请码
    val TASK_INVENT_REGISTER_LINK: (taskId: String, inventCode: String) -> String =
        { taskId, inventCode -> "https://www.qinghe.example/invitation?account_id=${MainActivity.userInfo?.id}&invite_register_id=${taskId}&token=${inventCode}" }

}
