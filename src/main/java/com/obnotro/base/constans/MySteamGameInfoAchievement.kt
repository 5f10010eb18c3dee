/*
 * Holds one achievement entry with its unlock image and time, parceled inside
 * MyPlatformBean.achievements.
 */
package com.obnotro.base.constans

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MySteamGameInfoAchievement(val apiName: String, val appId: String, val unlockImg: String, val unlockTime: Long):HttpResponse(),Parcelable
