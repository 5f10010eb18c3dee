/*
 * Bundles three required lists (pictures-and-links, game SKUs and text-and-links) into a
 * parcelable HttpResponse; @Parcelize writes all three, so each element type must itself be
 * parcelable.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class StaggerTheme(
    val custom_pictures_and_links: List<StaggerCustomPicturesAndLink>,
    val game_sku: List<StaggerGameSku>,
    val custom_text_and_links: List<StaggerCustomTextAndLink>,
) : HttpResponse(), Parcelable
