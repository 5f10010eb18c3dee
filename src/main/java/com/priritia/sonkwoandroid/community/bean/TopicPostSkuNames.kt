/*
 * Holds four name strings, where cht and en are required and chs and default may be null, writes
 * them to a Parcel in declaration order, and rebuilds them through CREATOR in the same order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TopicPostSkuNames(
    var chs: String? = null,
    val cht: String,
    var default: String? = null,
    val en: String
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

    companion object CREATOR : Parcelable.Creator<TopicPostSkuNames> {
        override fun createFromParcel(parcel: Parcel): TopicPostSkuNames {
            // The second and fourth reads use !!, so a Parcel holding null in those slots throws
            // NullPointerException instead of building an object.
            return TopicPostSkuNames(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TopicPostSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
