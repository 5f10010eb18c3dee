/*
 * Wraps an optional list of YelpBean items from an HTTP response and passes it through a Parcel as
 * a presence flag, a count and then each item in order, read back in the same layout.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AllYelpBean(
	var data: List<YelpBean>? = null
) : HttpResponse(), Parcelable {
	companion object CREATOR : Parcelable.Creator<AllYelpBean> {
		// A leading flag tells whether the list is present; the size follows it
		override fun createFromParcel(parcel: Parcel) = AllYelpBean(
            parcel.readInt().takeIf { it != 0 }?.let {
                val size = parcel.readInt()
                MutableList(size) { YelpBean.createFromParcel(parcel) }
            }
        )

		override fun newArray(size: Int) = arrayOfNulls<AllYelpBean?>(size)
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		data.let {
			if (it == null) {
				parcel.writeInt(0)
			} else {
				// An empty list still writes 1 and then 0, so it is read back as an empty list
				// rather than null.
				parcel.writeInt(1)
				parcel.writeInt(it.size)
				it.forEach { yelpBean -> yelpBean.writeToParcel(parcel, flags) }
			}
		}
	}
}
