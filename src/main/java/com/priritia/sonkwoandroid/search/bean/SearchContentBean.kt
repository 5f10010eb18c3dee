/*
 * Wraps an optional list of autocomplete suggestions and parcels it with a presence marker: 0 for
 * a null list, otherwise 1, then the size, then each suggestion through its own writer.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchContentBean(
    val autocompletes:List<SearchContentAutocomplete>?= null
) : HttpResponse(), Parcelable {
	companion object CREATOR : Parcelable.Creator<SearchContentBean> {
		override fun createFromParcel(parcel: Parcel): SearchContentBean {
			// A 0 marker restores null rather than an empty list; an empty list is written as 1
			// then size 0 and comes back empty.
			val autocompletes = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				ArrayList<SearchContentAutocomplete>(size).apply {
					repeat(size) {
						add(SearchContentAutocomplete.createFromParcel(parcel))
					}
				}
			}
			return SearchContentBean(autocompletes)
		}

		override fun newArray(size: Int): Array<SearchContentBean?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (autocompletes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(autocompletes.size)
			autocompletes.forEach { it.writeToParcel(parcel, flags) }
		}
	}
}
