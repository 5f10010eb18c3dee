/*
 * Holds a single hide flag and has no parcel support.
 */
package com.priritia.sonkwoandroid.cart.bean

data class NoDataBean(
    val hide: Boolean
)
