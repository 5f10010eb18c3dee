/*
 * Wraps one required default string in a parcelable HttpResponse subclass that can pass between
 * Android components.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class StaggerRecommendText(
    val default: String
) : HttpResponse(), Parcelable
