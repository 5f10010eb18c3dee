package com.priritia.sonkwoandroid.wechat

import com.tencent.mm.opensdk.modelpay.PayReq

object WeChatPay {

    /**
     * Hands the prepaid order to WeChat; the result comes back through [WeChatSdk.onResp].
     */
    fun wechatPay(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        sign: String,
        packageValue: String,
        listener: WeChatPayResultListener
    ) {
        val api = WeChatSdk.api(appId)
        if (!api.isWXAppInstalled) {
            listener.onError("本机未安装微信")
            return
        }
        val req = PayReq().apply {
            this.appId = appId
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.sign = sign
            this.packageValue = packageValue
        }
        WeChatSdk.payListener = listener
        if (!api.sendReq(req)) {
            WeChatSdk.payListener = null
            listener.onError("支付失败")
        }
    }
}
