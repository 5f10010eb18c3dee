/*
 * A Parcelable HttpResponse carrying one Double scale, used as CpsScaleBean's required payload.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CpsScaleData(val scale: Double) : HttpResponse(), Parcelable
