/*
 * Describes a search entry with an id, a kind, a weight, a theme and a list of SearchHotSku items,
 * and serializes it to a Parcel. Fields go in declaration order, with the sku list stored as a
 * count followed by the items, and the constructor reads them back in that same order.
 */
package com.priritia.sonkwoandroid.search.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import java.util.ArrayList

data class SearchGameSku(
  val id: Int,
  val kind: String,
  val skus: List<SearchHotSku>,
  val theme: SearchTheme,
  val weight: Int
): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        kotlin.run {
            // item count followed by the items themselves
            val size = parcel.readInt()
            val list = ArrayList<SearchHotSku>(size)
            repeat(size) {
                list.add(SearchHotSku.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcelableCreator<SearchTheme>().createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        // The count tells the reader how many SearchHotSku records to read before the theme. With
        // three skus, the parcel holds 3 and then three sku records.
        parcel.writeInt(skus.size)
        skus.forEach {
            it.writeToParcel(parcel, flags)
        }
        theme.writeToParcel(parcel, flags)
        parcel.writeInt(weight)
    }

    companion object CREATOR : Parcelable.Creator<SearchGameSku> {
        override fun createFromParcel(parcel: Parcel): SearchGameSku {
            return SearchGameSku(parcel)
        }

        override fun newArray(size: Int): Array<SearchGameSku?> {
            return arrayOfNulls(size)
        }
    }
}
