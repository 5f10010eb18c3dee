/*
 * One mention message: text, numeric id, kind string, Int creation timestamp, and a relation
 * linking an account and comment.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MentionMessage(
    val content : String ,
    val created_at_timestamp : Int ,
    val id : Int ,
    val kind : String ,
    val relation : MentionRelation
) : HttpResponse(), Parcelable
