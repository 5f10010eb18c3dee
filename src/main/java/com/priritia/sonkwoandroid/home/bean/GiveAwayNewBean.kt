/*
 * Holds one home-page free-gift slot and maps it from the response bean, turning a missing id or
 * kind into an empty string.
 */
package com.priritia.sonkwoandroid.home.bean

import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeGiveAwayNewSlotBean

/**
 * 免费赠送分区
 */
data class GiveAwayNewBean(
    val id: String? = null,
    val kind: String? = null,
    val theme: GiveAwayNewTheme? = null,
    val weight: Int? = null,
) {


    companion object{
        /**
         * A weight that is null or not a whole number, such as "3.5", becomes null; the theme is
         * always built, even from a null source.
         */
        fun mapFrom(src: LayoutHomeGiveAwayNewSlotBean): GiveAwayNewBean {
            return GiveAwayNewBean(
                id = src.slotId ?: "",
                kind = src.kind ?: "",
                theme = GiveAwayNewTheme.mapFrom(src.theme),
                weight = src.weight?.toIntOrNull(),
            )
        }

    }
}
