/*
 * Holds a post's string id and title as an HTTP response that can be passed through a Parcel.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServerPost(val id: String,
                                        val title: String) :HttpResponse(),Parcelable
