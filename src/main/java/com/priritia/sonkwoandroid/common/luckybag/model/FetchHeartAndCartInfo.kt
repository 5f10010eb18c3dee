/*
 * Suspending LuckyBagModel extension that gets heart-and-cart information for a game by sending
 * the area and its product_id, as a string, to fetchGetHeartInformation.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.common.bean.GameDetailBean
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean

suspend fun LuckyBagModel.fetchHeartAndCartInfo(
    area: String,
    game_info: GameDetailBean
): HeartAndCartBean? {
    return fetchGetHeartInformation(
        area,
        game_info.product_id.toString()
    )
}
