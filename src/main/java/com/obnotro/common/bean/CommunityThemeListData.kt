/*
 * Carries one community theme post between Android components by flattening it into a Parcel and
 * rebuilding it from one. writeToParcel appends the scalar fields, the image list, the nested like
 * count, review, tags and SKU info in one fixed order. CREATOR.createFromParcel reads them back in
 * exactly that order, so the two methods must always change together. Nested objects are written
 * inline through their own writeToParcel and read back through their companions, with no type tag
 * or null marker between them.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityThemeListData(
    var name : String = "",
    var avatar : String? = null,
    var level : Int = 1,
    val accountId: Int,
    val content: String? = null,
    val createTime: Long,
    val id: Int,
    val images: List<String>,
    val likeCount: CommunityThemeLikeCount,
    val replyCount: Int,
    val review: CommunityThemeReview,
    val tag: List<CommunityThemeTag>,
    val title: String? = null,
    val reviewSkuBaseInfo: CommunityThemeReviewSkuBaseInfo
) :
    HttpResponse(), Parcelable {

    /**
     * Nested values are written inline rather than with writeParcelable, so likeCount, review and
     * reviewSkuBaseInfo must be non-null, and each nested reader must consume exactly the values
     * its writer produced or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeInt(level)
        parcel.writeInt(accountId)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeStringList(images)
        likeCount.writeToParcel(parcel, flags)
        parcel.writeInt(replyCount)
        review.writeToParcel(parcel, flags)
        // Tag count first, then each tag
        parcel.writeInt(tag.size)
        tag.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        reviewSkuBaseInfo.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CommunityThemeListData> {
        override fun createFromParcel(parcel: Parcel): CommunityThemeListData {
            // name is non-null when written, so the !! only fails if the read order drifts from
            // writeToParcel.
            val name = parcel.readString()!!
            val avatar = parcel.readString()
            val level = parcel.readInt()
            val accountId = parcel.readInt()
            val content = parcel.readString()
            val createTime = parcel.readLong()
            val id = parcel.readInt()
            val images = parcel.createStringArrayList()!!
            val likeCount = CommunityThemeLikeCount.createFromParcel(parcel)
            val replyCount = parcel.readInt()
            val review = CommunityThemeReview.createFromParcel(parcel)
            // The count written before the tags sizes the list: a count of 0 skips the loop and
            // gives an empty list, while 3 reads three tags back to back.
            val tagListLength = parcel.readInt()
            val tags : ArrayList<CommunityThemeTag> = ArrayList(tagListLength)
            repeat(tagListLength) {
                val tagBean = CommunityThemeTag.createFromParcel(parcel)
                tags.add(tagBean)
            }
            val title = parcel.readString()
            val reviewSkuBaseInfo = CommunityThemeReviewSkuBaseInfo.createFromParcel(parcel)
            val data = CommunityThemeListData(
                name = name,
                avatar = avatar,
                level = level,
                accountId = accountId,
                content = content,
                createTime = createTime,
                id = id,
                images = images,
                likeCount = likeCount,
                replyCount = replyCount,
                review = review,
                tag = tags,
                title = title,
                reviewSkuBaseInfo = reviewSkuBaseInfo
            )
            return data
        }

        override fun newArray(size: Int): Array<CommunityThemeListData?> {
            return arrayOfNulls(size)
        }
    }
}
