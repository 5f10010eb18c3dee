/*
 * Supplies a fresh SimplePLPSpaceItemLine on every call, so no two lists share one item
 * decoration.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine

/**
 * Factory that returns a new SimplePLPSpaceItemLine on each call.
 */
internal object CartGameFragmentV4ListItemDecorationFactory :
    () -> SimplePLPSpaceItemLine {

    override fun invoke(): SimplePLPSpaceItemLine = SimplePLPSpaceItemLine()

}
