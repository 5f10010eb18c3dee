/*
 * Maps a product list item to the title text for its DLC entry, returning skuTitle unchanged.
 */
package com.priritia.sonkwoandroid.kit

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Title for a DLC item, taken from skuTitle exactly like the base-game title.
 */
private object GameBaseDlcSelectBuyDialogGameDlcTitleProvider : (PLPItemUIData) -> CharSequence {
    override fun invoke(it: PLPItemUIData): CharSequence {
        return it.skuTitle
    }

}
