package com.priritia.sonkwoandroid.bind.bean

/**
 *  描述 : 平台登录结果 需要绑定的第三方账号信息
 */
data class PlatformDataBean (
    val success: Boolean,
    val id: String,
    val type: String
)
