/*
 * Identifies a post by a string id, not an Int, alongside its title.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MentionPost(
    val id : String ,
    val title : String
) : HttpResponse(), Parcelable
