/*
 * Carries a single link text from a response; @Parcelize generates its Parcelable code.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Link(
    /**
     * 链接内容
     */
    val text: String
) : HttpResponse(), Parcelable
