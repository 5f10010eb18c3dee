/*
 * Holds a nested reply's text and optional headline; it has no reply field, so nesting stops one
 * level below ReplyX.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyXX(
        val content: String,
        val headline: ReplyHeadline? = null
) : HttpResponse(), Parcelable
