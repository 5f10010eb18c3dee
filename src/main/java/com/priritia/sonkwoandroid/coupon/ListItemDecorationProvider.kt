/*
 * Supplies a lambda that builds a new SimplePLPSpaceItemLine decoration on each call.
 */
package com.priritia.sonkwoandroid.coupon

import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine

internal val listItemDecorationInitializer = { SimplePLPSpaceItemLine() }
