/*
 * Wraps a single comment text field and nothing else, used inside MentionComment.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MentionOriginal(
    val comment_cooked : String
) : HttpResponse(), Parcelable
