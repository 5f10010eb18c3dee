package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * ObnotroAndroid
 * com.priritia.sonkwoandroid.scoring.bean
 */
@Parcelize
data class ExchangeGameGood(
    var type: Int = 0,
    var type_state: String? = null,
    val area: String,
    val id: Int,
    val region: String,
    val remote_id: Int,
    val remote_type: String,
    var title: String? = null,
    var value: String? = null
): HttpResponse(), Parcelable
