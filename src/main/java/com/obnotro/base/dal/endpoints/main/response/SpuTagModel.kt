/*
 * Represents a tag parsed by Gson from JSON, holding a kind string and a list of per-language name
 * entries. The name property picks a display name in a fixed order: first the entry marked by
 * isCHS(), then the one marked by isDEF(), and finally an empty string.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.LanguageValueFieldBean

class SpuTagModel(
    @SerializedName("id")
    val tagId: String? = null,
    @SerializedName("kind")
    val tagKind: String? = null,
    @SerializedName("open_platform_id")
    val openPlatformId: String? = null,
    @SerializedName("details")
    val multiLanguageValueList: List<LanguageValueFieldBean>? = null
) : IEndpointModel {
    val name: String get() {
        // For example, a CHS entry with a blank name and a DEF entry named "Tag" give "Tag". A
        // null list or no usable entry gives "".
        return getNameCHS() ?: getNameDEF() ?: ""
    }

    /**
     * Only the first entry whose isCHS() is true is checked. If that entry's name is null or
     * blank, the result is null and later entries are not searched. getNameDEF works the same way
     * with isDEF().
     */
    fun getNameCHS(): String? {
        return multiLanguageValueList?.find {
            it.isCHS()
        }?.run {
            if (!this.name.isNullOrBlank()) {
                return@run this.name
            }
            return@run null
        }
    }

    fun getNameDEF(): String? {
        return multiLanguageValueList?.find {
            it.isDEF()
        }?.run {
            if (!this.name.isNullOrBlank()) {
                return@run this.name
            }
            return@run null
        }
    }
    /**
     * Each kind check puts the literal on the left, so a null tagKind gives false instead of
     * throwing.
     */
    val isGameTag: Boolean get() {
        return "game" == this.tagKind
    }

    val isDeveloperTag: Boolean get() {
        return "developer" == this.tagKind
    }

    fun isPublisherTag(): Boolean {
        return "publisher" == this.tagKind
    }

    val isOSTag: Boolean get() {
        return "os" == this.tagKind
    }

    val isLanguageTag: Boolean get() {
        return "language" == this.tagKind
    }
}
