/*
 * A Parcelable HttpResponse holding one non-null rcode string, used as CpsCodeBean's data.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CpsCodeData(val rcode: String) : HttpResponse(), Parcelable
