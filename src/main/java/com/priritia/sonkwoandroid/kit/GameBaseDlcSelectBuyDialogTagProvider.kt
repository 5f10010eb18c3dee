/*
 * Supplies a constant tag string through a private function object.
 */
package com.priritia.sonkwoandroid.kit

/**
 * Fixed tag string that identifies the GameBaseDlcSelectBuyDialog.
 */
private object GameBaseDlcSelectBuyDialogTagProvider : () -> String {
    override fun invoke(): String {
        return "GameBaseDlcSelectBuyDialog"
    }

}
