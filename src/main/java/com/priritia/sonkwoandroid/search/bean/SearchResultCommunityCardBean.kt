/*
 * Wraps a nullable result payload and a success flag for a search response, and makes them
 * parcelable. data goes first, behind an int presence marker, and success follows as 1 or 0.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardBean(
    val data: SearchResultCommunityCardData? = null,
    val success: Boolean
) : HttpResponse(), Parcelable {

    /**
     * Reads the data marker and optional payload first, then success, which matches the write
     * order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null // data 字段为 null
        } else {
            SearchResultCommunityCardData.CREATOR.createFromParcel(parcel) // data 字段反序列化
        },
        parcel.readInt() != 0 // success 字段反序列化
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block ends in a Unit call and never gives null, so the elvis branch runs only
        // when data itself is null.
        data?.let {
            parcel.writeInt(1) // 标记 data 字段存在
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0) // 标记 data 字段为 null

        // true is written as 1; the reader treats any non-zero int as true.
        parcel.writeInt(if (success) 1 else 0) // 序列化 success 字段
    }

    companion object CREATOR : Parcelable.Creator<SearchResultCommunityCardBean> {
        override fun createFromParcel(parcel: Parcel): SearchResultCommunityCardBean {
            return SearchResultCommunityCardBean(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultCommunityCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
