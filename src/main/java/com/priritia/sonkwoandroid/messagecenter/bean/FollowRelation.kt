/*
 * Holds one follow relation taken from an HTTP response and flattens it into a Parcel.
 * writeToParcel emits the fields in a fixed sequence, and CREATOR.createFromParcel reads them back
 * in exactly that sequence. Any field added, removed or reordered must therefore be changed
 * identically in both places, or every later field is misread.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * @describe 关注关系实体
 *
 **/
data class FollowRelation(
    val account: Account? = null,//账户信息
    val comment: LikeComment? = null,//评论
    val post: LikePost? = null,//帖子
    val account_id: String,//账户id
    var name: String? = "",//用户名称
    var avatar: String? = "",//用户头像
    val reply: Reply?=null
) : HttpResponse(), Parcelable {

    // Nullable members are written as a presence flag (0/1) followed by their content
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested beans are written inline by their own writeToParcel, so their bytes sit between
        // this flag and the next field. For example, a null account writes only 0, while a present
        // one writes 1 and then the account's fields.
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            account.writeToParcel(parcel, flags)
        }
        if (comment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comment.writeToParcel(parcel, flags)
        }
        if (post == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            post.writeToParcel(parcel, flags)
        }
        // account_id is read back with !!, so a null written here throws when the parcel is
        // unpacked; name and avatar may be null.
        parcel.writeString(account_id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        if (reply == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reply.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowRelation> {
        override fun createFromParcel(parcel: Parcel): FollowRelation {
            // The arguments are evaluated left to right to match the write order. The reply test
            // uses != 0 rather than == 0, but for the 0/1 flags written above it picks the same
            // branch.
            return FollowRelation(
                if (parcel.readInt() == 0) null else Account.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LikeComment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LikePost.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Reply.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<FollowRelation?> {
            return arrayOfNulls(size)
        }
    }
}
