/*
 * Parcels an optional list of ConsultBean. It writes an int flag (0 for null, 1 for present), then
 * the item count and each item's own record, and reads them back in that same order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ConsultListBean(
    var data: List<ConsultBean>? = null
) : HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // data is a var, so Kotlin cannot smart-cast it after the null check; hence the !!
            // here.
            parcel.writeInt(data!!.size)
            data!!.forEach { it.writeToParcel(parcel,flags) }
        }
    }


    companion object CREATOR : Parcelable.Creator<ConsultListBean> {
        override fun createFromParcel(parcel: Parcel): ConsultListBean {
            val data = if (parcel.readInt() == 0) {
                null
            }else {
                val length = parcel.readInt()
                val list = ArrayList<ConsultBean>(length)
                repeat(length){
                    ConsultBean.createFromParcel(parcel).let { list.add(it) }
                }
                // A count of 0 returns an empty list, not null.
                list
            }

            return ConsultListBean(
                data
            )
        }

        override fun newArray(size: Int): Array<ConsultListBean?> {
            return arrayOfNulls(size)
        }
    }

}
