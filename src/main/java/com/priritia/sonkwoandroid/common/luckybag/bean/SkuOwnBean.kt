/*
 * Flattens a response made of an optional SkuOwnData list and an optional success flag into a
 * Parcel and rebuilds it from one. writeToParcel and createFromParcel must keep the same field
 * order, with a 0/1 presence int before each nullable field.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SkuOwnBean(
	val data: List<SkuOwnData>? = null,
	val success: Boolean? = null
): HttpResponse(), Parcelable {
	companion object CREATOR : Parcelable.Creator<SkuOwnBean> {
		override fun createFromParcel(parcel: Parcel): SkuOwnBean {
			val data =
				if (parcel.readInt() == 0) null else ArrayList<SkuOwnData>().also { list ->
					repeat(parcel.readInt()) {
						list.add(SkuOwnData.createFromParcel(parcel))
					}
				}
			// A present flag takes two ints, so success = false is written as 1 then 0, while a
			// single 0 means null.
			val success = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			return SkuOwnBean(data, success)
		}

		override fun newArray(size: Int): Array<SkuOwnBean?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(data.size)
			for (element in data) {
				element.writeToParcel(parcel, flags)
			}
		}
		if (success == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (success) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}
}
