/*
 * Holds four optional cover strings (chs, cht, default and en), writes them to a Parcel in that
 * order, and rebuilds them through CREATOR in the same order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TopicPostSkuCovers(
    var chs: String? = null,
    val cht: String? = null,
    var default: String? = null,
    val en: String? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicPostSkuCovers> {
        override fun createFromParcel(parcel: Parcel): TopicPostSkuCovers {
            // Each readString result is passed through unchecked, so a null that writeString
            // stored comes back as null and every field can round-trip empty.
            return TopicPostSkuCovers(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopicPostSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
