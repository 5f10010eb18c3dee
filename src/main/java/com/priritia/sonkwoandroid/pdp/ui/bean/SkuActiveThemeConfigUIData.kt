/*
 * Holds two optional theme image strings for the price bar background and the bottom bar price
 * button, copied directly from the theme config response; either may be null.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActiveThemeConfigResponse

class SkuActiveThemeConfigUIData(
    val priceBarBgThemeImg: String? = null,
    val bottomBarPriceBtnThemeImg: String? = null,
) {
    companion object {
        fun mapFromSkuDetail(
            response: QuerySkuActiveThemeConfigResponse
        ) = SkuActiveThemeConfigUIData(
            priceBarBgThemeImg = response.priceBarBgThemeImg,
            bottomBarPriceBtnThemeImg = response.bottomBarPriceBtnThemeImg
        )
    }
}
