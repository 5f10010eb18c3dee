/*
 * A timed window with a fixed sequence and optional virtuality entries.
 */
package com.priritia.sonkwoandroid.home.bean

data class VirtualCustomMix(
    val ended_at_timestamp: Double,
    val fix_sequence: Int,
    val started_at_timestamp: Double,
    val virtuality: List<Virtuality>? = null
)
