/*
 * Carries a text-and-link entry whose timestamps are typed Any and whose text is a nested
 * HomeActiveText. The timestamps go through writeValue and readValue, and the text is written
 * inline at the end of the entry.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeActiveCustomTextAndLink(
    val ended_at_timestamp: Any,
    val link: String,
    val mark: String,
    val started_at_timestamp: Any,
    val text: HomeActiveText
): HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<HomeActiveCustomTextAndLink> {
        /**
         * readValue needs a class loader to rebuild typed values. The nested text is read last,
         * with no flag or length, so it has to stay last to match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = HomeActiveCustomTextAndLink(
            parcel.readValue(HomeActiveCustomTextAndLink::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readValue(HomeActiveCustomTextAndLink::class.java.classLoader)!!,
            HomeActiveText.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<HomeActiveCustomTextAndLink?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a number or a string both round-trip. A
        // type Parcel cannot write makes it throw.
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeValue(started_at_timestamp)
        text.writeToParcel(parcel, flags)
    }
}
