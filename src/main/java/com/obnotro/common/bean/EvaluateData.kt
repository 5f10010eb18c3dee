/*
 * Holds one SteamReview as an HttpResponse; only steam_review gets parceled.
 */
package com.obnotro.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvaluateData(

	val steam_review: SteamReview
) : HttpResponse(), Parcelable
