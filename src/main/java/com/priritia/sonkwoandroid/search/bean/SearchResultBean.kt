/*
 * Parcels a search result: meta first, then a flag for the nullable sku list, its size and each
 * sku in order, and createFromParcel reads the same sequence, so both sides must change together.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultBean(
	val meta: SearchResultMeta,
	val skus: List<SearchResultSku>? = null
) : HttpResponse(), Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		meta.writeToParcel(parcel, flags)
		skus?.let {
			// An empty list writes 1 then size 0 and comes back empty rather than null.
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { sku ->
				sku.writeToParcel(parcel, flags)
			}
		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SearchResultBean> {
		override fun createFromParcel(parcel: Parcel): SearchResultBean {
			val meta = SearchResultMeta.CREATOR.createFromParcel(parcel)
			// A leading 0 marks a null sku list, otherwise the size and the items follow
			val skus = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				// Sized with the read count, so adding the items needs no resizing.
				ArrayList<SearchResultSku>(size).apply {
					repeat(size) {
						add(SearchResultSku.CREATOR.createFromParcel(parcel))
					}
				}
			}
			return SearchResultBean(meta, skus)
		}

		override fun newArray(size: Int): Array<SearchResultBean?> {
			return arrayOfNulls(size)
		}
	}
}
