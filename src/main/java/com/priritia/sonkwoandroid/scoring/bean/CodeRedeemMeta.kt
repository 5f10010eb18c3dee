/*
 * Carries the page counters for a redeem list, and is parcelable so CodeRedeemBean can embed it.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CodeRedeemMeta(
    val current_page: Int,
    val total_count: Int,
    val total_pages: Int
) : HttpResponse(), Parcelable
