package com.obnotro.base.router

import java.io.Serializable

/**
 * Url中的一个Query Param（已做过一次url解码）
 */
data class RoutingUrlQueryParam(
    val key: String,
    val value: String
) : Serializable
