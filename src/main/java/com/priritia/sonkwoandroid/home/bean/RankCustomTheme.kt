/*
 * Parcelable response holding custom rankings, built from a layout slot theme whose ranking
 * entries each go through CustomRanking.mapFrom.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.dal.endpoints.forum.response.HomeRankingLayoutSlotTheme
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankCustomTheme(
    val custom_rankings: List<CustomRanking>,
) : HttpResponse(),Parcelable{

    companion object {
        /**
         * A null source or a null ranking list gives an empty list.
         */
        fun mapFrom(src: HomeRankingLayoutSlotTheme?): RankCustomTheme {
            return RankCustomTheme(
                custom_rankings = src?.rankingList?.map { CustomRanking.mapFrom(it) } ?: emptyList()
            )
        }
     }

}
