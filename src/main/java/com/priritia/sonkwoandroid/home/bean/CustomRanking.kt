/*
 * Parcelable ranking entry that is also an HttpResponse; its mapFrom builds one from a
 * RankingThemeBean.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.dal.endpoints.service.RankingThemeBean
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomRanking(
    val ended_at_timestamp: Long? = null,
    val itemable_id: String,
    val started_at_timestamp: Long? = null,
    val title: String
) : HttpResponse(), Parcelable {
    companion object {
        /**
         * A null source or field falls back to an empty string or 0, and timestamps are parsed
         * with toLongOrNull, so "1700" gives 1700 but "abc" gives 0, never null.
         */
        fun mapFrom(src: RankingThemeBean?): CustomRanking = CustomRanking(
            src?.endTimePoint?.toLongOrNull() ?: 0,
            src?.rankingId ?: "",
            src?.startTimePoint?.toLongOrNull() ?: 0,
            src?.title ?: ""
        )
    }

}
