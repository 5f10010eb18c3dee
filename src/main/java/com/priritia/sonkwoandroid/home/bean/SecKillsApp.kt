package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 首页秒杀商品
 */
@Parcelize
data class SecKillsApp(
    val from: String,
    val id: Int,
    val kind: String,
    val pack_id: Int
) : HttpResponse(), Parcelable
