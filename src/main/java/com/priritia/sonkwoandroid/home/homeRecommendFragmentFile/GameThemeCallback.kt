/*
 * Implements GameThemeRandomSlotView.Callback with empty bodies, so clicks on a game-theme slot's
 * big image, grid SKUs or corner button have no effect here.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotUIData
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotView
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum

class GameThemeCallback: GameThemeRandomSlotView.Callback {

    /**
     * link and sku may be null, but nothing reads them.
     */
    override fun gameThemeSlotBigImgClicked(
        link: String?,
        sku: PLPItemUIData?,
        slotData: GameThemeRandomSlotUIData
    ) {

    }

    override fun gameThemeSlotGridSkuClicked(sku: PLPItemUIData, slotData: GameThemeRandomSlotUIData) {

    }

    override fun gameThemeSlotCornerBtnClicked(
        action: RecommendSlotCornerActionEnum?,
        slotData: GameThemeRandomSlotUIData
    ) {

    }

}
