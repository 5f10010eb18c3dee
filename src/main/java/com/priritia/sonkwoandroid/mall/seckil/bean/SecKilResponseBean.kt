/*
 * Payload of a WebSocket message: the purchase ticket map or a reason string.
 */
package com.priritia.sonkwoandroid.mall.seckil.bean

class SecKilResponseBean(
    val ticket: Map<*, *>? = null,
    val reason: String? = null,
)
