/*
 * Holds a dislike count, a plain count and a liked flag, and flattens them into a Parcel so they
 * can pass between Android components. writeToParcel and Creator.createFromParcel must handle the
 * three ints in the same order: dislike, plain, then isLiked.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardLikeCount(
    val dislike: Int,
    var plain: Int,
    var isLiked: Boolean = false
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dislike)
        parcel.writeInt(plain)
        parcel.writeInt(if (isLiked) 1 else 0) // Write Boolean as Int
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SearchResultCommunityCardLikeCount> {
        override fun createFromParcel(parcel: Parcel): SearchResultCommunityCardLikeCount {
            return SearchResultCommunityCardLikeCount(
                dislike = parcel.readInt(),
                plain = parcel.readInt(),
                isLiked = parcel.readInt() != 0 // Read Int as Boolean
            )
        }

        override fun newArray(size: Int): Array<SearchResultCommunityCardLikeCount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultCommunityCardLikeCount> = Creator()
    }
}
