/*
 * Response wrapper that pairs a success flag with a list of ranking slots, and can be put in a
 * Parcel to pass between Android components.
 */
package com.priritia.sonkwoandroid.home.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * SuppressLint turns off the lint check on the Parcelable creator, which Parcelize generates.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RankCustomBean(
    val data: List<RankCustomData>,
    val success: Boolean
): HttpResponse(), Parcelable
