package com.priritia.sonkwoandroid.mall.seckil.bean

/**
 * 滑动验证码校验通过后的结果
 */
class SecKilSlideCheckerResult(
    val code: Int? = null,
    val scene: String? = null,
    val sig: String? = null,
    val token: String? = null,
    val value: String? = null,
    var session_id: String? = "",
)
