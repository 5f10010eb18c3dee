/*
 * Parcelable HTTP response with the same kind and value string shape as UsageInfo.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserCouponName(
    val kind: String,
    val value: String
) : HttpResponse(), Parcelable
