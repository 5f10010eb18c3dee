/*
 * Groups picture links, text links and game SKUs into one parcelable HTTP response; all three
 * lists are required, non-null constructor arguments.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Theme(
    val custom_pictures_and_links: List<CustomPicturesAndLink>,
    val custom_text_and_links: List<CustomTextAndLink>,
    val game_sku: List<GameSku>
) : HttpResponse(), Parcelable
