/*
 * Holds the string identifiers for the two bindable game platforms.
 */
package com.obnotro.base.router.contracts

object BindPlatformPageContract {

    const val STEAM = "steam"

    const val EPIC = "epic"
}
