package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * ObnotroAndroid
 * com.priritia.sonkwoandroid.scoring.bean
 */
@Parcelize
data class ExchangeGameListBean(
    val goods: List<ExchangeGameGood>,
    val redeem_count: Int,
    val title: String,
    val type: String
) : HttpResponse(), Parcelable
