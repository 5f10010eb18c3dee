package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 平台搜索type
 */
@Parcelize
data class PlatformSearch(
        val keyType: String? = null,
        val name: String? = null,
        val keyTypeCode:String? = null
) : HttpResponse(), Parcelable
