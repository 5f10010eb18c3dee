/*
 * Holds an optional list of sec-kill SKU event entries returned by the server, and is parcelable
 * so it can pass between Android components. Writing puts a presence flag first, then the count
 * and each entry, and the creator reads the same fields in the same order. A null list comes back
 * as null, and an empty list comes back as an empty list.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import java.util.ArrayList

data class AllSecKilPromotionBean(
    val sec_kills: MutableList<SecKilSkuEventInfo>? = null
):HttpResponse(),Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    // Null marker first, then the item count and each item written in place.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = sec_kills
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (info in list) {
                info.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AllSecKilPromotionBean> {
        override fun createFromParcel(parcel: Parcel): AllSecKilPromotionBean {
            // Reading must follow writeToParcel exactly: a flag of 0 means the list was null, and
            // any other flag means a count follows and that many entries are read back in
            // sequence.
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<SecKilSkuEventInfo>(size)
                for (i in 0 until size) {
                    items.add(SecKilSkuEventInfo.CREATOR.createFromParcel(parcel))
                }
                items
            }
            return AllSecKilPromotionBean(list)
        }

        override fun newArray(size: Int): Array<AllSecKilPromotionBean?> {
            return arrayOfNulls(size)
        }
    }
}
