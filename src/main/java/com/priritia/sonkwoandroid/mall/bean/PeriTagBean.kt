/*
 * Response bean grouping the mall's tag lists, each nullable and null by default.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class PeriTagBean(
    val banners: List<@RawValue Any?>? = null,
    val categories: MutableList<Category>? = null,
    val company_tags: MutableList<CompanyTag>? = null,
    val game_tags: MutableList<GameTag>? = null,
    val nav_items: MutableList<NavItem>? = null
): HttpResponse(), Parcelable
