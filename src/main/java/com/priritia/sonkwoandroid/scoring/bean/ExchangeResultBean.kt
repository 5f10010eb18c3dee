package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * ObnotroAndroid
 * com.priritia.sonkwoandroid.scoring.bean
 */
@Parcelize
data class ExchangeResultBean(
    val goods: List<ExchangeResultGood>? = null,
    val is_redeem_finish: Boolean,
    val redeem: ExchangeResultRedeem
): HttpResponse(), Parcelable
