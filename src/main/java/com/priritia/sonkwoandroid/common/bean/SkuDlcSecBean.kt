/*
 * Holds a parsed HTTP response of normal links and optional sec kills, parcelable so Android
 * components can pass it along.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.home.bean.SecKillIdNormalLink as NormalLink
import kotlinx.parcelize.Parcelize

/**
 * sec_kills is nullable and defaults to null when not passed to the constructor; normal_links must
 * always be given.
 */
@Parcelize
data class SkuDlcSecBean(
    val normal_links: List<NormalLink>,
    val sec_kills: List<SecKill>? = null
) : HttpResponse(), Parcelable
