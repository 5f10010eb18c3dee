/*
 * Pairs a string itemable_id with a title; both are required.
 */
package com.priritia.sonkwoandroid.home.bean

data class Virtuality(
    val itemable_id: String,
    val title: String
)
