/*
 * Carries one image string through a Parcel as a single string entry.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

class ConsultImgBean(
	var img: String = ""
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(img)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ConsultImgBean> {
		override fun createFromParcel(parcel: Parcel): ConsultImgBean {
			// img is never null when written, so the read-back string is asserted non-null.
			return ConsultImgBean(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<ConsultImgBean?> {
			return arrayOfNulls(size)
		}
	}


}
