/*
 * Holds a dislike count, a plain count and a liked flag, parcelled as three ints in constructor
 * order and read back in the same order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * description : 社区点赞类
 */
data class CommunityThemeLikeCount(
    val dislike: Int,
    var plain: Int,
    var isLiked: Boolean = false
) : HttpResponse(),Parcelable{
    companion object CREATOR:Parcelable.Creator<CommunityThemeLikeCount>{
        override fun createFromParcel(parcel: Parcel): CommunityThemeLikeCount {
            return CommunityThemeLikeCount(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommunityThemeLikeCount?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * isLiked is stored as 1 or 0, and the reader treats any nonzero int as true, so the flag
     * survives the round trip. Because plain and isLiked are mutable, a parcel holds the values
     * they had when it was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dislike)
        parcel.writeInt(plain)
        parcel.writeInt(if (isLiked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
