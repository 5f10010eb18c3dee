/*
 * Same three-list shape as Theme, but the text-link and game SKU lists hold CustomTextAndLinkX and
 * GameSkuX elements.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeX(
    val custom_pictures_and_links: List<CustomPicturesAndLink>,
    val custom_text_and_links: List<CustomTextAndLinkX>,
    val game_sku: List<GameSkuX>
): HttpResponse(), Parcelable
