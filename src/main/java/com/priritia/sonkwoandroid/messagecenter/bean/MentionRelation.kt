/*
 * Ties a string account id to the comment object of a mention message.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MentionRelation(
    val account_id : String ,
    val comment : MentionComment
) : HttpResponse(), Parcelable
