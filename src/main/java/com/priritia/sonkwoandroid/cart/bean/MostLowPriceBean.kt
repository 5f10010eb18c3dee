/*
 * Wraps an optional list of LowPriceData with a success flag and parcels both. The nullable list
 * goes first as a presence int, 0 for null and 1 otherwise. When present, that int is followed by
 * the list size and each element, and success follows as 1 or 0.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MostLowPriceBean(
    val data: MutableList<LowPriceData>? = null,
    val success: Boolean
):HttpResponse(), Parcelable {

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MostLowPriceBean> {
            override fun createFromParcel(source: Parcel): MostLowPriceBean {
                // When the presence int is 0, no size is read and the list stays null. An empty
                // list is written as 1, 0, so null and empty each survive the round trip as they
                // were.
                return MostLowPriceBean(if (source.readInt()!=0) source.readInt().let {
                    val data = mutableListOf<LowPriceData>()
                    repeat(it) { _ ->
                        data.add(LowPriceData.CREATOR.createFromParcel(source))
                    }
                    data
                } else null,source.readInt()!=0)
            }

            override fun newArray(size: Int): Array<MostLowPriceBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.forEach{
                it.writeToParcel(dest,flags)
            }
        }

        dest.writeInt(if (success) 1 else 0)
    }
}
