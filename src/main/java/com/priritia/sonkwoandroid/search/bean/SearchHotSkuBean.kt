/*
 * Carries a hot-sku search response through a Parcel: writeToParcel writes the nested data first
 * and then success as an int, and CREATOR reads them back in that same order, so the two sides
 * must change together.
 */
package com.priritia.sonkwoandroid.search.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchHotSkuBean(

	val data: Data,
	val success: Boolean
) : HttpResponse(), Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		data.writeToParcel(parcel, flags)
		parcel.writeInt(if (success) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SearchHotSkuBean> {
		override fun createFromParcel(parcel: Parcel): SearchHotSkuBean {
			// Data's creator must consume exactly what data.writeToParcel wrote, or the success
			// flag is read from the wrong position.
			return SearchHotSkuBean(
				parcelableCreator<Data>().createFromParcel(parcel),
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<SearchHotSkuBean?> {
			return arrayOfNulls(size)
		}
	}

}
