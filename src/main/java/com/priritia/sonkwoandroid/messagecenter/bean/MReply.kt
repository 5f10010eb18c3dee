/*
 * Holds a reply message's text plus an optional headline and reply, each defaulting to null.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MReply(
    val content : String ,
    val headline : ReplyHeadline? = null ,
    val reply : ReplyX? = null ,
) : HttpResponse(), Parcelable
