/*
 * Wraps an optional list of game-theme random slot entries.
 */
package com.priritia.sonkwoandroid.slot

class GameThemeRandomSlotGroupData(
    val data: List<GameThemeRandomSlotUIData>? = null
)
