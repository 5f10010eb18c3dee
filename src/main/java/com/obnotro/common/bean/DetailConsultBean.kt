/*
 * Parcels an optional ConsultData and an optional success flag, writing a 0 or 1 presence int
 * before each.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class DetailConsultBean(
	val data: ConsultData? = null,
	val success: Boolean? = null
) : HttpResponse(),Parcelable{

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data==null){
			parcel.writeInt(0)
		}else{
			parcel.writeInt(1)
			data.writeToParcel(parcel,flags)
		}

		if (success==null){
			parcel.writeInt(0)
		}else{
			parcel.writeInt(1)
			// Example: success false writes 1 then 0, while null writes only 0.
			parcel.writeInt(if (success) 1 else 0)
		}

	}

	companion object CREATOR : Parcelable.Creator<DetailConsultBean> {
		override fun createFromParcel(parcel: Parcel): DetailConsultBean {
			val data = if (parcel.readInt() == 0){
				null
			}else{
				// ConsultData reads its own flags and records here, so its format sits nested
				// inside this one.
				ConsultData.createFromParcel(parcel)
			}
			val success = if (parcel.readInt()==0){
				null
			}else{
				val sInt = parcel.readInt()
				// Any nonzero stored value reads back as true.
				sInt != 0
			}
			return DetailConsultBean(
				data,
				success
			)
		}

		override fun newArray(size: Int): Array<DetailConsultBean?> {
			return arrayOfNulls(size)
		}
	}


}
