/*
 * Holds a single cover string under the property default and parcels it as one string, so reading
 * and writing stay symmetric.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchContentSkuCovers(
	val default: String
) : HttpResponse(), Parcelable {
	companion object CREATOR : Parcelable.Creator<SearchContentSkuCovers> {
		override fun createFromParcel(parcel: Parcel): SearchContentSkuCovers {
			// The !! throws if the parcel holds null at this position.
			return SearchContentSkuCovers(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<SearchContentSkuCovers?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(default)
	}
}
