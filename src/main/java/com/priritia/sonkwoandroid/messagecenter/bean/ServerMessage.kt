/*
 * Describes one server message with its kind, relation, id and Int creation timestamp. Content and
 * line are var, so they can be changed after construction, and line defaults to true.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServerMessage(
        var content: String,
        val created_at_timestamp: Int,
        val id: Int,
        val kind: String,
        val relation: ServerRelation,
        var line: Boolean = true
) : HttpResponse(), Parcelable
