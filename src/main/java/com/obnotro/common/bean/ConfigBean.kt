/*
 * Mutable title and content pair that defaults to empty strings and has no Parcelable support.
 */
package com.obnotro.common.bean

data class ConfigBean(
    var title: String = "",
    var content: String = ""
)
