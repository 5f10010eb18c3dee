/*
 * Holds one hot-games slot entry: a required image, an optional link and a matched sku.
 */
package com.priritia.sonkwoandroid.slot

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class HotGamesSlotItemUIData(
    val image: String,
    val link: String? = null,
    val sku: PLPItemUIData? = null,
)
