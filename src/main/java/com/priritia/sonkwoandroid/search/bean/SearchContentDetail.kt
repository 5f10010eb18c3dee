/*
 * Holds a name in one language and parcels the two strings as language then name, which
 * createFromParcel reads in that same order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchContentDetail(
	val language: String,
	val name: String
) : HttpResponse(), Parcelable {
	companion object CREATOR : Parcelable.Creator<SearchContentDetail> {
		override fun createFromParcel(parcel: Parcel): SearchContentDetail {
			// Argument order matches the write order: language first, then name.
			return SearchContentDetail(parcel.readString()!!,
				parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<SearchContentDetail?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(language)
		parcel.writeString(name)
	}
}
