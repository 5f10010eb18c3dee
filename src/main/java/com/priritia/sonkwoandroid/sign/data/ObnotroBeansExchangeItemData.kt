/*
 * Turns a nullable list of point-redeem records into items for a points exchange list. Only
 * records with non-blank points, cover and title are kept, and each kept record becomes one item;
 * a null or empty input gives an empty list.
 */
package com.priritia.sonkwoandroid.sign.data

import com.obnotro.base.dal.endpoints.main.response.PointRedeem
import com.priritia.sonkwoandroid.kit.SkuTypeOption

class ObnotroBeansExchangeItemData(
    val image: String? = null,
    val title: String? = null,
    val salePoints: String,
    val isGameSku: Boolean
) {
    companion object{
        fun mapTo(src: ArrayList<PointRedeem>?): List<ObnotroBeansExchangeItemData> {
            return if (src.isNullOrEmpty()) {
                emptyList()
            } else {
                // A record counts as a game SKU only when its type is the game redeem type and its
                // game's cate matches SkuTypeOption.GAME; a null game gives false.
                mutableListOf<ObnotroBeansExchangeItemData>().also { output ->
                    src.filter { value ->
                        value.points.isNullOrBlank().not() && value.cover.isNullOrBlank().not() && value.title.isNullOrBlank().not()
                    }.forEach { value ->
                        output.add(
                            ObnotroBeansExchangeItemData(
                                image = value.cover,
                                title = value.title,
                                salePoints = value.points ?: "",
                                isGameSku = value.type == "PointRedeems::Game" && value.game?.cate == SkuTypeOption.GAME.cate
                            )
                        )
                    }
                }
            }
        }
    }
}
