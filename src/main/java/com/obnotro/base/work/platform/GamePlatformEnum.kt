/*
 * Lists the supported game platforms, each with a display title and a hex theme colour.
 */
package com.obnotro.base.work.platform

enum class GamePlatformEnum(
    val title: String,
    val themeColorStr: String
) {
    OBNOTRO(title = "杉果", themeColorStr = "#3A3634"),
    STEAM(title = "Steam", themeColorStr = "#262C35"),
    EPIC(title = "Epic", themeColorStr = "#34363A"),
}
