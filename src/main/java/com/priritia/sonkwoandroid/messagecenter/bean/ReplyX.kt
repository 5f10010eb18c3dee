/*
 * Describes a reply with its required text, an optional headline and an optional nested ReplyXX;
 * both optional parts default to null.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyX(
        val content: String,
        val headline: ReplyHeadline? =null,
        val reply: ReplyXX? = null
) : HttpResponse(), Parcelable
