/*
 * Carries a monthly ranking response as an HttpResponse that can be parcelled between Android
 * components.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.obnotro.base.http.HttpResponse

@Keep
@Parcelize
data class ObnotroMonthRankBean(
    val monthly_ranking: List<MonthlyRanking>,
) : HttpResponse(), Parcelable
