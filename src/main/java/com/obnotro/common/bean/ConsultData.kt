/*
 * Flattens a nullable Consult list and a nullable Meta into a Parcel and rebuilds them in the same
 * order. Each field starts with an int flag: 0 for null, 1 for present.
 */
package com.obnotro.common.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ConsultData(
	val list: List<Consult>? = null,
	val meta: Meta? = null
) : HttpResponse(),Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (list==null){
			parcel.writeInt(0)
		}else{
			parcel.writeInt(1)
			// Example: two items and no meta write 1, 2, both Consult records, then 0. An empty
			// list writes 1, 0 and reads back empty, not null.
			parcel.writeInt(list.size)
			for (bean in list){
				bean.writeToParcel(parcel,flags)
			}
		}

		if (meta==null){
			parcel.writeInt(0)
		}else{
			parcel.writeInt(1)
			meta.writeToParcel(parcel,flags)
		}

	}

	companion object CREATOR : Parcelable.Creator<ConsultData> {
		override fun createFromParcel(parcel: Parcel): ConsultData {
			//list
			val list = if (parcel.readInt() == 0){
				null
			}else{
				val length = parcel.readInt()
				val list = ArrayList<Consult>(length)
				repeat(length){
					Consult.createFromParcel(parcel).let { list.add(it) }
				}
				list
			}
			//meta
			val meta = if (parcel.readInt() ==0){
				null
			}else{
				parcelableCreator<Meta>().createFromParcel(parcel)
			}

			return ConsultData(
				list,
				meta
			)
		}

		override fun newArray(size: Int): Array<ConsultData?> {
			return arrayOfNulls(size)
		}

	}
}
