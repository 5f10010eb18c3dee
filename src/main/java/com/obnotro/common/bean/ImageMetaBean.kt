/*
 * Image URL with width and height, which default to zero when not given.
 */
package com.obnotro.common.bean

data class ImageMetaBean(
    val url: String,
    val width: Int = 0,
    val height: Int  = 0
)
