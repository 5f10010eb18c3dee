/*
 * Holds a community post with its author fields, text, images, counts and optional review, SKU,
 * topic and rating, received as an HTTP response and passed between Android components through a
 * Parcel. The Parcel constructor and writeToParcel must handle fields in the same order. Each list
 * is preceded by its size, and each nullable object by a 0 or 1 marker. getSortedTagList changes
 * the weight stored on the post's own Tag objects before returning a sorted copy.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Consult(
    var name: String = "1",
    var avatar: String = "1",
    var level: Int = 1,
    val accountId: Int,
    val accountRole: List<AccountRole>,
    val content: String,
    val createTime: Long,
    val id: Int,
    val imageUrl: String,
    val images: List<String>,
    val likeCount: CommunityThemeLikeCount,
    val replyCount: Int,
    val review: Review? = null,
    val reviewSkuBaseInfo: ReviewSkuBaseInfo? = null,
    val tag: List<Tag>,
    val title: String,
    val topic: Topic? = null,
    val ratingLevel: String? = null
) : HttpResponse(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; each !! throws if a non-null
     * string came back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<AccountRole>().apply {
            // The count written before the AccountRole entries tells how many to read; a count of
            // zero yields an empty list.
            repeat(parcel.readInt()) {
                add(AccountRole.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        CommunityThemeLikeCount.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Review.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ReviewSkuBaseInfo.CREATOR.createFromParcel(parcel),
        mutableListOf<Tag>().apply {
            // The count written before the tags tells how many Tag objects to read back.
            repeat(parcel.readInt()) {
                add(Tag.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Topic.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    /**
     * 获取按权重排序的标签列表
     * 权重规则：
     * type=3 > type=1 > type=2 > type=4 > type=5，其他类型保持原有权重
     */
    fun getSortedTagList(): List<Tag> {
        // 为每个标签设置权重
        tag.forEach { tagItem ->
            when(tagItem.type) {
                // Weights are stored on the shared Tag objects, so they persist after the call;
                // types outside 1 to 5 keep their current weight, e.g. types [2, 3, 1] get weights
                // [3, 5, 4] and sort to [3, 1, 2].
                3 -> tagItem.weight = 5
                2 -> tagItem.weight = 3
                4 -> tagItem.weight = 2
                1 -> tagItem.weight = 4
                5 -> tagItem.weight = 1
            }
        }

        // 按权重降序排序
        return tag.sortedByDescending { it.weight }
    }

    /**
     * 是否为高质量帖子
     * ratingLevel 为 1 或 2 时视为高质量帖子
     */
    val isHighQualityPost: Boolean get() {
        // "2" gives true, while "3", non-numeric text or null give false.
        return ratingLevel?.toIntOrNull()?.let { it in 1..2 } ?: false
    }

    /**
     * The write order here defines the layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeInt(level)
        parcel.writeInt(accountId)
        parcel.writeInt(accountRole.size)
        accountRole.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeStringList(images)
        likeCount.writeToParcel(parcel, flags)
        parcel.writeInt(replyCount)
        // Writes 0 when there is no review and 1 when one follows, so the reader knows whether to
        // read a Review.
        if (review == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            review.writeToParcel(parcel, flags)
        }
        if (reviewSkuBaseInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewSkuBaseInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tag.size)
        tag.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(title)
        if (topic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            topic.writeToParcel(parcel, flags)
        }
        // ratingLevel goes last and may be null, matching the nullable readString at the end of
        // the constructor.
        parcel.writeString(ratingLevel)
    }

    /**
     * Android uses CREATOR to rebuild a Consult from a Parcel; newArray returns an array filled
     * with nulls.
     */
    companion object CREATOR : Parcelable.Creator<Consult> {
        override fun createFromParcel(parcel: Parcel): Consult {
            return Consult(parcel)
        }

        override fun newArray(size: Int): Array<Consult?> {
            return arrayOfNulls(size)
        }
    }
}
