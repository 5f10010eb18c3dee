package com.priritia.sonkwoandroid.mine.login.kit

/**
 * 绑定微信
 * @param openid 绑定的微信openid
 * @param sign 绑定的微信的签名字段sign
 * @param timestamp 生成对应sign时的时间戳
 */
class BindWechatParams(
    val kind: String,
    val openid: String,
    val sign: String,
    val timestamp: String
)
