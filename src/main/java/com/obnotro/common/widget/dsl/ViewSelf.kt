package com.obnotro.common.widget.dsl

import android.view.View
import android.view.ViewGroup

/**
 * Runs [block] on the receiver and returns the receiver, for building views in one expression.
 */
inline fun <T> T.withSelf(block: T.() -> Unit): T {
    // Whatever the block's last expression is gets discarded; only the receiver comes back.
    block()
    return this
}

/**
 * Sets the layout params the block builds (e.g. `updateLayoutParams { LinearParams(...) }`).
 */
inline fun <T : View> T.updateLayoutParams(block: T.() -> ViewGroup.LayoutParams): T {
    // The block must return whole params, since they replace the current ones; setting them
    // requests a new layout.
    layoutParams = block()
    return this
}
