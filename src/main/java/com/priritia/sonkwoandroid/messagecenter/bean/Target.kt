/*
 * Holds an avatar string, a numeric id and a nickname, and can be passed through a Parcel.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Target(val avatar:String, val id:Int,val nickname:String) : HttpResponse(),Parcelable
