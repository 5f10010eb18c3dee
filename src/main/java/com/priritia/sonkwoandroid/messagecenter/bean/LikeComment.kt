/*
 * Describes a liked comment: its cooked text, an Original and an optional LikePost, parcelled in
 * that order. createFromParcel must consume the string, then the Original's content, then the 0/1
 * post flag in the same order that writeToParcel produced them.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * @describe 点赞的评论
 *
 **/
data class LikeComment(
    val comment_cooked: String,
    val original: Original,
    val post: LikePost? = null
) : HttpResponse(), Parcelable {

    // The nullable post is written as a presence flag (0/1) followed by its content
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment_cooked)
        // original is non-null by type, so it is written directly with no presence flag, and it is
        // read back the same way without a flag.
        original.writeToParcel(parcel, flags)
        if (post == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            post.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LikeComment> {
        override fun createFromParcel(parcel: Parcel): LikeComment {
            return LikeComment(
                parcel.readString()!!,
                Original.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LikePost.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LikeComment?> {
            return arrayOfNulls(size)
        }
    }
}
