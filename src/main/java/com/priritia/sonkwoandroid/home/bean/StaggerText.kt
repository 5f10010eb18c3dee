/*
 * Wraps one required chs string; @Parcelize generates the parceling code for this Parcelable
 * HttpResponse.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class StaggerText(
    val chs: String
) : HttpResponse(), Parcelable
