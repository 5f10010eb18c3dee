package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ObnotroAndroid
 * com.priritia.sonkwoandroid.scoring.bean
 * Description: 兑换
 */
@Parcelize
class ExchangeBean(
    var title: String = "",
    var content: String = "",
    var visImg: Boolean = false,
    var exchangeSuccess: Boolean = true,
    var amount: String = "",
    var goodsName: String = "",
    var btnContent: String = "",
    var errorTips: String = "",
    var data: List<ExchangeGameGood>? = null

): Parcelable
