/*
 * One virtual slot's theme, visible limit, weight and optional SKU list.
 */
package com.priritia.sonkwoandroid.home.bean

data class VirtualBean(
    val id: Int,
    val kind: String,
    val skus: List<VirtualSku>? = null,
    val theme: VirtualTheme,
    val visibleLimit: Int,
    val weight: Int
)
