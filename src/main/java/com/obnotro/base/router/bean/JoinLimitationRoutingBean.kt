/*
 * Routing parameters with two style flags and a required list of strings.
 */
package com.obnotro.base.router.bean

class JoinLimitationRoutingBean(
    var isUseSecKillStyle: Boolean = false,
    var isUseFreeGiftStyle: Boolean = false,
    val data: List<String>
): IRoutingBean
