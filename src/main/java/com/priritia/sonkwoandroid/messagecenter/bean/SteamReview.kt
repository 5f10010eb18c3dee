/*
 * Pairs a numeric review id with its comment_cooked text, as a parcelable HTTP response.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SteamReview(val id:Int,val comment_cooked:String) : HttpResponse(),Parcelable
