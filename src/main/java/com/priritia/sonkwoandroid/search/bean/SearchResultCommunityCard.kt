/*
 * Holds one community post from a search result and turns it into and out of an Android Parcel.
 * The secondary constructor reads values in exactly the order that writeToParcel writes them.
 * Nested objects (like count, review, SKU info, tags, user) are handed off to their own CREATOR
 * and writeToParcel. The optional tag list is written as a presence flag, then a count, then each
 * tag.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * Only name, avatar, level and yelpUser can be reassigned; the other properties stay fixed once
 * the card is built.
 */
data class SearchResultCommunityCard(
    var name: String = "",
    var avatar: String? = null,
    var level: Int = 1,
    val accountId: Int,
    val content: String,
    val createTime: Long,
    val id: Int,
    val images: MutableList<String>,
    val likeCount: SearchResultCommunityCardLikeCount,
    val replyCount: Int,
    val review: SearchResultCommunityCardReview,
    val reviewSkuBaseInfo: SearchResultCommunityCardReviewSkuBaseInfo,
    val tag: MutableList<SearchResultCommunityCardTag>? = null,
    val title: String,
    var yelpUser: SearchResultCommunityUserBeanItem
) : HttpResponse(), Parcelable {
    /**
     * Each read must match the write order in writeToParcel, because a read out of order shifts
     * every later field. The !! on name, content, images and title throws a NullPointerException
     * if null was written there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,      // name
        parcel.readString(),        // avatar
        parcel.readInt(),          // level
        parcel.readInt(),          // accountId
        parcel.readString()!!,      // content
        parcel.readLong(),         // createTime
        parcel.readInt(),          // id
        parcel.createStringArrayList()!!, // images
        SearchResultCommunityCardLikeCount.CREATOR.createFromParcel(parcel), // likeCount
        parcel.readInt(),          // replyCount
        SearchResultCommunityCardReview.CREATOR.createFromParcel(parcel),    // review
        SearchResultCommunityCardReviewSkuBaseInfo.CREATOR.createFromParcel(parcel), // reviewSkuBaseInfo
        if (parcel.readInt() == 0) {                                                 // tag
            // A flag of 0 means tag was null when written, and no size or items follow.
            null
        } else {
            val size = parcel.readInt()
            // For example, flag 1 and size 2 lead to two tag objects read one after another into a
            // list of capacity 2.
            ArrayList<SearchResultCommunityCardTag>(size).apply {
                repeat(size) { add(SearchResultCommunityCardTag.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!, // title
        SearchResultCommunityUserBeanItem.CREATOR.createFromParcel(parcel) // yelpUser
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // avatar can be null, and readString on the other side gives the null back.
        parcel.writeString(avatar)
        parcel.writeInt(level)
        parcel.writeInt(accountId)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeStringList(images)
        // Nested objects are written inline with no presence flag, so their properties are
        // non-null types.
        likeCount.writeToParcel(parcel, flags)
        parcel.writeInt(replyCount)
        review.writeToParcel(parcel, flags)
        reviewSkuBaseInfo.writeToParcel(parcel, flags)
        // The flag tells an empty list (1, then size 0) apart from a null list (0 alone).
        if (tag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tag.size)
            tag.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(title)
        yelpUser.writeToParcel(parcel, flags)
    }

    /**
     * Android looks up a static CREATOR field to rebuild Parcelable objects, and a companion
     * object named CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<SearchResultCommunityCard> {
        override fun createFromParcel(parcel: Parcel): SearchResultCommunityCard {
            return SearchResultCommunityCard(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultCommunityCard?> {
            return arrayOfNulls(size)
        }
    }

}
