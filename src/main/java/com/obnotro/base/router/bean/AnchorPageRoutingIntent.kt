package com.obnotro.base.router.bean

//锚定页
data class AnchorPageRoutingIntent(
    // 锚定打开的页面名称
    val contractedPage: Int,
    // 扩展信息以供锚定页内部进行参数传递使用
    val extKey: String? = null
) : IRoutingBean
