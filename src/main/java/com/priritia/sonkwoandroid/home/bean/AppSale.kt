package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * Response whose theme map is null when absent.
 */
@Parcelize
data class AppSale(
    val theme: Map<String, Any>? = null,
) : HttpResponse(), Parcelable
