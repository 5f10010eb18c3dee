/*
 * Wraps a list of custom text-and-link entries and parcels it as a count followed by each entry's
 * own parcel record.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchTheme(
    val custom_text_and_links: List<SearchCustomTextAndLink>
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells createFromParcel how many entry records follow: two entries write 2 and
        // then two records, while an empty list writes only 0.
        parcel.writeInt(custom_text_and_links.size)
        custom_text_and_links.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchTheme> {
        override fun createFromParcel(parcel: Parcel): SearchTheme {
            val size = parcel.readInt()
            val custom_text_and_links = mutableListOf<SearchCustomTextAndLink>()
            for (i in 0 until size) {
                // Each entry reads itself, so its read order must mirror its own writeToParcel.
                custom_text_and_links.add(SearchCustomTextAndLink.createFromParcel(parcel))
            }
            return SearchTheme(custom_text_and_links)
        }

        override fun newArray(size: Int): Array<SearchTheme?> {
            return arrayOfNulls(size)
        }
    }
}
