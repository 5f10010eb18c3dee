/*
 * Holds a post's title and id, written as two strings. LikeComment and FollowRelation use it as
 * their optional nested post.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * @describe 点赞帖子
 *
 **/
data class LikePost(
    val title: String,
    val id: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LikePost> {
        override fun createFromParcel(parcel: Parcel): LikePost {
            // Both reads use !!, so unpacking fails if either string is missing. The order must
            // stay title and then id.
            return LikePost(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LikePost?> {
            return arrayOfNulls(size)
        }
    }
}
