package com.obnotro.base.router.regex.rn

/**
 * @description: rn页面路由注册信息实体类
 */
data class RNPageRegisterBean(
    val pageList: List<RNPageMetaBean>? = null
)
