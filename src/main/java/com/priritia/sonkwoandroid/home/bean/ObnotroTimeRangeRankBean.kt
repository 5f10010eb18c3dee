/*
 * Carries weekly and monthly rankings in one parcelable response.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.obnotro.base.http.HttpResponse

/**
 * Both lists default to null when absent, and both hold MonthlyRanking items.
 */
@Keep
@Parcelize
data class ObnotroTimeRangeRankBean(
    val weekly_ranking: List<MonthlyRanking>? = null,
    val monthly_ranking: List<MonthlyRanking>? = null,
) : HttpResponse(), Parcelable
