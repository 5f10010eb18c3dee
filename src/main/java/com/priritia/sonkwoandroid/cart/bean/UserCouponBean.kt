/*
 * Parcelable HTTP response carrying a list of account coupons; the list defaults to null when not
 * supplied.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserCouponBean(
    val account_coupons: List<AccountCoupon>? = null
) : HttpResponse(),Parcelable
