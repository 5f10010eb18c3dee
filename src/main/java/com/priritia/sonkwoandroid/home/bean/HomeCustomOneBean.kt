/*
 * Pairs a name with a Long time, defaulting to 600,000,000.
 */
package com.priritia.sonkwoandroid.home.bean

data class HomeCustomOneBean(val name: String, val time: Long = 600_000_000L)
