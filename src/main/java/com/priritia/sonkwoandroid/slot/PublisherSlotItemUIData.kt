/*
 * Publisher item data, displayable only when `cover` has non-whitespace text.
 */
package com.priritia.sonkwoandroid.slot

class PublisherSlotItemUIData(
    val cover: String,
    val title: String,
    val link: String?,
) {

    val validDisplay: Boolean
        get() = cover.isNotBlank()

}
