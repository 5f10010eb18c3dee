/*
 * Models one ranking slot, with its rankings of SKUs, a theme and a weight, and builds it from a
 * LayoutHomeRankingSlotBean. The mapper walks from the slot to its rankings and then to each
 * ranking's SKU wrappers. It replaces missing values with 0 or an empty string, and it hands the
 * nested SKU and theme conversion to the mapFrom of RankCustomSkuX and of RankCustomTheme.
 */
package com.priritia.sonkwoandroid.home.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeRankingSlotBean
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@SuppressLint("ParcelCreator")
@Parcelize
data class RankCustomData(
    val id: Int,
    val kind: String,
    val rankings: List<Ranking>? = null,
    val skus: @RawValue Any? = null,
    val theme: RankCustomTheme,
    val visibleLimit: String,
    val weight: Int
): HttpResponse(), Parcelable{
    
    companion object {
        // Numeric fields arrive as strings; unparsable or missing values fall back to 0
        fun mapFrom(src: LayoutHomeRankingSlotBean): RankCustomData {
            // For example, slotId "12" gives 12, and "abc" or null gives 0. A null rankings list
            // or skuWrapper stays null rather than becoming empty. skus keeps its null default,
            // and visibleLimit is always empty.
            return RankCustomData(
                src.slotId?.toIntOrNull() ?: 0,
                src.kind ?: "",
                src.rankings?.map { ranking ->
                   Ranking(
                        ranking.rankingId?.toIntOrNull() ?: 0,
                        ranking.name ?: "",
                        ranking.skuWrapper?.map { sku ->
                           RankCustomSku(
                                sku.count?.toIntOrNull() ?: 0,
                                sku.skuId?.toIntOrNull() ?: 0,
                                RankCustomSkuX.mapFrom(sku.sku),
                                sku.trend ?: ""
                            )
                        }?.toMutableList(),
                        ranking.type?.toIntOrNull() ?: 0
                    )
                },
                theme = RankCustomTheme.mapFrom(src.theme),
                visibleLimit = "",
                weight = src.weight?.toIntOrNull() ?: 0
            )
        }
    }
    
}
