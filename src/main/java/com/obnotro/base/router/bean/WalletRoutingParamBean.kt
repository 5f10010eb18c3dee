/*
 * Routing bean with one flag, false by default; not a data class, so equality is by identity.
 */
package com.obnotro.base.router.bean

class WalletRoutingParamBean(
    val disableToSuccessPayPage: Boolean = false
) : IRoutingBean
