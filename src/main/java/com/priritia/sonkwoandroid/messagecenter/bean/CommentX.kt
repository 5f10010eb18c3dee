/*
 * Holds a cooked comment string plus an optional Original and PostX, and copies them through a
 * Parcel in the order string, original, post. Each nested object is preceded by an int marker, 0
 * when it is null and 1 when its fields follow, and createFromParcel checks that marker before
 * calling the type's CREATOR.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommentX(
    val comment_cooked: String?=null,
    val original: Original?=null,
    val post: PostX?=null
):HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<CommentX> {
        override fun createFromParcel(parcel: Parcel): CommentX {
            return CommentX(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Original.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PostX.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommentX?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(comment_cooked)
        // For example, with original null and post set, the parcel holds the string, then 0, then
        // 1, then post's fields.
        if(original == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            original.writeToParcel(dest,flags)
        }
        if(post == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            post.writeToParcel(dest,flags)
        }
    }

}
