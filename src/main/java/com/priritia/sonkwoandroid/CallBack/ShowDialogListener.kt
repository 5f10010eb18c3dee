package com.priritia.sonkwoandroid.CallBack

/**
 * Told whether a permission dialog was shown (exactly one of the two runs per check).
 */
interface ShowDialogListener {
    fun hasShowDialog()

    fun hasNotShowDialog()
}
