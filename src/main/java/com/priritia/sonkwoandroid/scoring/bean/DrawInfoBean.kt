/*
 * Wraps a Data payload with a success flag as a parcelable HTTP response.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrawInfoBean(val data: Data, val success: Boolean) : HttpResponse(), Parcelable
