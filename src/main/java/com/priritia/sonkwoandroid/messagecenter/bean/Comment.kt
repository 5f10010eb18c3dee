/*
 * Groups the optional pieces that a comment message may refer to and copies them through a Parcel.
 * writeToParcel writes an int marker before each nullable nested object: 0 when it is absent, or 1
 * followed by that object's fields. createFromParcel reads the markers and fields back in exactly
 * the same order, so a reordered or missing marker would shift every later read.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Comment(
    val comment: CommentX?=null,
    val comment_cooked: String?=null,
    val epic_review: EpicReview?=null,
    val original: Original?=null,
    val post: PostX?=null,
    val steam_review: SteamReview?=null
):HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            // Reads follow the write order: the marker for comment, the comment_cooked string,
            // then the markers for epic_review, original, post and steam_review. SteamReview's
            // creator is fetched through parcelableCreator rather than through a companion
            // CREATOR.
            return Comment(
                if (parcel.readInt() == 0) null else CommentX.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else EpicReview.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Original.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PostX.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<SteamReview>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(comment == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            comment.writeToParcel(dest,flags)
        }

        // comment_cooked needs no marker because writeString records a null itself and readString
        // returns it.
        dest.writeString(comment_cooked)
        if(epic_review == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            epic_review.writeToParcel(dest,flags)
        }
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
        if(steam_review == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            steam_review.writeToParcel(dest,flags)
        }
    }


}
