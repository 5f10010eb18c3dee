/*
 * Functional interface for a node that is handed a TrackParams to fill.
 */
package com.obnotro.tracklib

fun interface TrackNode {
    fun fillTackParams(params: TrackParams)
}
