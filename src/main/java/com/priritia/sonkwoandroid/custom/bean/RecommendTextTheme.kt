/*
 * Holds an optional list of text-and-link entries and makes it parcelable. The list is written as
 * a presence flag and, only when the list is present, a count followed by each entry in its own
 * parcel form. createFromParcel reads these back in the same order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendTextTheme(
    val custom_text_and_links: List<TextLink>? = null
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null with no further data, while 1 followed by a count of 0 means an
        // empty list, so the two cases stay distinct after a round trip.
        if (custom_text_and_links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(custom_text_and_links.size)
            custom_text_and_links.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RecommendTextTheme> {
        override fun createFromParcel(parcel: Parcel): RecommendTextTheme {
            return RecommendTextTheme(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<TextLink>(size).apply {
                        repeat(size) {
                            this.add(TextLink.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RecommendTextTheme?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
