package com.obnotro.base.router

/**
 * This class declares no members and holds no state.
 */
class RoutingTables {
}
