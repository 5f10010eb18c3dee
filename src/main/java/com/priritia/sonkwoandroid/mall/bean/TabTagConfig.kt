package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 游戏标签配置
 */
@Parcelize
data class TabTagConfig(
   val name: String,
   val openPlatformId: Int,
   val type: Int
): HttpResponse(), Parcelable
