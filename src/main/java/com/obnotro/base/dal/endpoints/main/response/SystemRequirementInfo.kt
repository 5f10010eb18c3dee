/*
 * Describes one system requirement entry parsed by Gson, with every field a nullable string.
 * dxVersion and soundCard also accept the snake_case keys dx_version and sound_card through
 * alternate names, so either spelling fills the same field.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SystemRequirementInfo(
    val kind: String? = null,
    val level: String? = null,
    val os: String? = null,
    val cpu: String? = null,
    val ram: String? = null,
    val graphic: String? = null,
    @SerializedName(value = "dxVersion", alternate = ["dx_version"])
    val dxVersion: String? = null,
    val hdd: String? = null,
    @SerializedName(value = "soundCard", alternate = ["sound_card"])
    val soundCard: String? = null,
    val others: String? = null,
    val note: String? = null
) : IEndpointModel {
    /**
     * Level and OS kind each come in a word form and a numeric-string form, such as "recommended"
     * or "1" and "windows" or "0". Nothing here converts between the two forms, so a comparison
     * must use the form the data actually carries.
     */
    companion object {
        const val LEVEL_RECOMMEND: String = "recommended"
        const val LEVEL_MIN: String = "mini"

        const val LEVEL_RECOMMEND_INT: String = "1"
        const val LEVEL_MIN_INT: String = "0"

        const val OS_KIND_WINDOWS: String = "windows"
        const val OS_KIND_MACOS: String = "osx"
        const val OS_KIND_LINUX: String = "linux"
        const val OS_KIND_WINDOWS_INT: String = "0"
        const val OS_KIND_MACOS_INT: String = "1"
        const val OS_KIND_LINUX_INT: String = "2"

    }
}
