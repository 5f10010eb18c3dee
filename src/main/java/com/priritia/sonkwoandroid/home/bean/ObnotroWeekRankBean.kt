/*
 * Carries a weekly ranking response as a parcelable HttpResponse.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.obnotro.base.http.HttpResponse

/**
 * The list defaults to null when absent.
 */
@Keep
@Parcelize
data class ObnotroWeekRankBean(
    val weekly_ranking: List<WeeklyRanking>? = null,
) : HttpResponse(), Parcelable
