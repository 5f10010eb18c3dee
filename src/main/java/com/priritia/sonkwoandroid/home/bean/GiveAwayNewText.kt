/*
 * Wraps one text entry's variants, built in GiveAwayNewTheme.mapFrom.
 */
package com.priritia.sonkwoandroid.home.bean

data class GiveAwayNewText(
    val text: GiveAwayNewTextX? = null,
)
