/*
 * Pairs comment text with original and post objects; all three are required, with no null
 * defaults.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MentionComment(
    val comment_cooked : String ,
    val original : MentionOriginal ,
    val post : MentionPost
) : HttpResponse(), Parcelable
