/*
 * Flattens a topic post into an Android Parcel and rebuilds it from one, so a post can be passed
 * between components. writeToParcel emits the fields in declaration order, and the Parcel
 * constructor must read them back in exactly that order, because parcel values carry no names.
 * Optional objects and lists are preceded by an int presence flag, and lists also carry a size.
 * Nested parcelables write themselves inline.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.LikeCount

data class TopicPost(
    val accountId: Int,
    var accountRole: List<AccountRole>? = null,
    val content: String,
    val createTime: Long,
    val id: Int,
    val imageUrl: String,
    var images: List<String>? = null,
    val likeCount: LikeCount,
    val replyCount: Int,
    var review: Review? = null,
    var reviewSkuBaseInfo: ReviewSkuBaseInfo? = null,
    var tag: List<TopicPostTag>? = null,
    val title: String,
    val topic: Topic
) : HttpResponse(),Parcelable {
    /**
     * Each argument consumes the next values in the parcel, so moving or adding one here without
     * the same change in writeToParcel shifts every later read. The !! on readString relies on
     * content, imageUrl and title being written non-null, which their types guarantee.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { AccountRole.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList(),
        LikeCount.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Review.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ReviewSkuBaseInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { TopicPostTag.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        Topic.CREATOR.createFromParcel(parcel),

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        // Nullable values are preceded by a presence flag (0 = null)
        val accountRole = this.accountRole
        if (accountRole == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so that the reader's List(size) knows how many roles
            // to consume.
            parcel.writeInt(accountRole.size)
            for (role in accountRole) {
                role.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(this.content)
        parcel.writeLong(this.createTime)
        parcel.writeInt(this.id)
        parcel.writeString(this.imageUrl)
        // writeStringList records a null list by itself, so images needs no separate flag, and
        // createStringArrayList returns null for it.
        parcel.writeStringList(this.images)
        this.likeCount.writeToParcel(parcel, flags)
        parcel.writeInt(this.replyCount)
        val review = this.review
        if (review == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            review.writeToParcel(parcel, flags)
        }
        val reviewSkuBaseInfo = this.reviewSkuBaseInfo
        if (reviewSkuBaseInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewSkuBaseInfo.writeToParcel(parcel, flags)
        }
        val tag = this.tag
        if (tag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tag.size)
            for (item in tag) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(this.title)
        this.topic.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, and the nested
     * readers in the constructor call creators the same way.
     */
    companion object CREATOR : Parcelable.Creator<TopicPost> {
        override fun createFromParcel(parcel: Parcel): TopicPost {
            return TopicPost(parcel)
        }

        override fun newArray(size: Int): Array<TopicPost?> {
            return arrayOfNulls(size)
        }
    }
}
