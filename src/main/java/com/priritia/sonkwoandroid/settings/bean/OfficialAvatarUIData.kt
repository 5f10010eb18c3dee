/*
 * UI model for an official avatar, built from OfficialAvatarData through the internal toThis
 * extension.
 */
package com.priritia.sonkwoandroid.settings.bean

import com.obnotro.base.dal.endpoints.forum.response.OfficialAvatarData

class OfficialAvatarUIData(
    val imageUrl: String,
    val name: String,
) {
    companion object {

        fun mapFromAvatarModel(src: OfficialAvatarData): OfficialAvatarUIData{
            return src.toThis()
        }

    }
}

/**
 * A null url or name becomes an empty string, so the UI fields are never null.
 */
internal fun OfficialAvatarData.toThis(): OfficialAvatarUIData {
    return OfficialAvatarUIData(
        imageUrl = url ?: "",
        name     = name ?: "",
    )
}
