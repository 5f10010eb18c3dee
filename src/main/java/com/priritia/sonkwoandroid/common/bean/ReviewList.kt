/*
 * Holds one entry of a review listing and flattens its whole tree, including the nested LikeCount,
 * Review, ReviewSkuBaseInfo and Tag objects, into a single Parcel. writeToParcel and
 * createFromParcel must walk the fields in the same sequence, because each nested creator reads
 * straight from the shared parcel position.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewList(
    val accountId: Int,
    val accountRole: List<Any>,
    val content: String,
    val createTime: Long,
    val id: Int,
    val images: List<String>,
    val likeCount: LikeCount,
    val replyCount: Int,
    val review: Review,
    val reviewSkuBaseInfo: ReviewSkuBaseInfo,
    val tag: List<Tag>,
    val title: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        // accountRole holds untyped values, so it is stored as a count followed by one writeValue
        // per element. The count tells the reader how many readValue calls to make.
        parcel.writeInt(accountRole.size)
        for (role in accountRole) parcel.writeValue(role)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeStringList(images)
        // Nested objects write their fields inline, with no class marker. The reader must
        // therefore call the matching CREATOR at exactly this point.
        likeCount.writeToParcel(parcel, flags)
        parcel.writeInt(replyCount)
        review.writeToParcel(parcel, flags)
        reviewSkuBaseInfo.writeToParcel(parcel, flags)
        // Tags use the same count-then-items layout. For example, two tags write 2, then each
        // tag's fields in list order.
        parcel.writeInt(tag.size)
        for (tags in tag) tags.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewList> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ReviewList {
            val accountId = parcel.readInt()
            val roleCount = parcel.readInt()
            // readValue can yield null, so the list is built as Any? and cast to List<Any> below.
            // That unchecked cast is what the Suppress annotation covers.
            val accountRole = ArrayList<Any?>(roleCount)
            for (i in 0 until roleCount) {
                // This class's loader is passed so readValue can resolve any class it finds in the
                // parcel.
                accountRole.add(parcel.readValue(ReviewList::class.java.classLoader))
            }
            val content = parcel.readString()!!
            val createTime = parcel.readLong()
            val id = parcel.readInt()
            // This mirrors writeStringList. A null list would come back as null and the !! would
            // throw.
            val images = parcel.createStringArrayList()!!
            val likeCount = LikeCount.CREATOR.createFromParcel(parcel)
            val replyCount = parcel.readInt()
            val review = Review.CREATOR.createFromParcel(parcel)
            val reviewSkuBaseInfo = ReviewSkuBaseInfo.CREATOR.createFromParcel(parcel)
            val tagCount = parcel.readInt()
            val tag = ArrayList<Tag>(tagCount)
            for (i in 0 until tagCount) {
                tag.add(Tag.CREATOR.createFromParcel(parcel))
            }
            val title = parcel.readString()!!
            return ReviewList(
                accountId,
                accountRole as List<Any>,
                content,
                createTime,
                id,
                images,
                likeCount,
                replyCount,
                review,
                reviewSkuBaseInfo,
                tag,
                title
            )
        }

        override fun newArray(size: Int): Array<ReviewList?> {
            return arrayOfNulls(size)
        }
    }
}
