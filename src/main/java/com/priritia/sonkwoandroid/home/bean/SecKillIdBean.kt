/*
 * Parcelable response holding two lists, normal_links and sec_kills; @Parcelize generates the code
 * that writes and reads the Parcel.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecKillIdBean(
    val normal_links: List<SecKillIdNormalLink>,
    val sec_kills: List<SecKill>
) : HttpResponse() , Parcelable
