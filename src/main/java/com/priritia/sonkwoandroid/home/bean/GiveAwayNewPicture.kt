/*
 * Holds one picture entry's text, copied over in GiveAwayNewTheme.mapFrom.
 */
package com.priritia.sonkwoandroid.home.bean

data class GiveAwayNewPicture(
    val text: String? = null,
)
