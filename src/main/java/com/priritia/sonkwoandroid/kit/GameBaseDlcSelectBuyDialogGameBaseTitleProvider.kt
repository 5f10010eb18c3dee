/*
 * Maps a product list item to the title text for its base-game entry, returning skuTitle
 * unchanged.
 */
package com.priritia.sonkwoandroid.kit

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Title for a base-game item, taken directly from its skuTitle.
 */
private object GameBaseDlcSelectBuyDialogGameBaseTitleProvider : (PLPItemUIData) -> CharSequence {
    override fun invoke(it: PLPItemUIData): CharSequence {
        return it.skuTitle
    }

}
