/*
 * Parcels one ownership entry as own, skuId, skuName and type, in that order, and createFromParcel
 * reads them back in the same order. SkuOwnBean calls both methods once per list element.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SkuOwnData(
	val own: Boolean,
	val skuId: Int,
	var skuName: String = "",
	val type: Int
): HttpResponse(), Parcelable
{
	companion object CREATOR : Parcelable.Creator<SkuOwnData> {
		override fun createFromParcel(parcel: Parcel): SkuOwnData {
			return SkuOwnData(
				own = parcel.readInt() != 0,
				skuId = parcel.readInt(),
				skuName = parcel.readString()!!,
				type = parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<SkuOwnData?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(if (own) 1 else 0)
		parcel.writeInt(skuId)
		parcel.writeString(skuName)
		parcel.writeInt(type)
	}

	override fun describeContents(): Int {
		return 0
	}
}
