package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a reply/mention message points at: the sender, the comment or reply, and whether it was deleted.
 */
@Parcelize
data class Relation(
    val account_id: String? = null,
    var account: ReplyAccount = ReplyAccount(),
    var name: String? = null,
    var avatar: String? = null,
    val replyId: String? = null,
    val comment: Comment? = null,
    val reply: MReply? = null,
    var deleted: Boolean = false
) : Parcelable {
    val isDeleted: Boolean
        get() = deleted
}
