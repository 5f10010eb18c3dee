/*
 * Holds file paths for an icon's on and off images; iconFileValid checks again on every read that
 * both files exist, giving false on any exception.
 */
package com.priritia.sonkwoandroid.kit

import java.io.File

class StatefulDynamicIcon constructor(
    val iconFilePathOn: String,
    val iconFilePathOff: String,
) {
    val iconFileValid: Boolean
        get() =
            //file existence judge
            try {
                File(iconFilePathOn).exists() && File(iconFilePathOff).exists()
            } catch (e: Exception) {
                false
            }
}
