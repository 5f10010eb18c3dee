/*
 * Routing bean holding one required slot ID, with no default.
 */
package com.obnotro.base.router.bean

data class SlotRoutingParamBean(
    val slotId: String
) : IRoutingBean
