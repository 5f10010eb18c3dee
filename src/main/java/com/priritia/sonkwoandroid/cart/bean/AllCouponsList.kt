/*
 * Parcels a coupon list response made of an optional list of events and a meta block. A leading
 * flag keeps a null events list apart from an empty one. The reader must take the flag, count,
 * events and meta in the order the writer puts them.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AllCouponsList(
    val events: List<Event>? = null,
    val meta: CouponsMeta
) : HttpResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A null list writes a single 0, while a list of two events writes 1, then 2, then
            // each event's own fields.
            if (events == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(events.size)
                for (i in 0 until events.size) {
                    events[i].writeToParcel(parcel, flags)
                }
            }
            meta.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AllCouponsList> {
        override fun createFromParcel(parcel: Parcel): AllCouponsList {
            val events = if (parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<Event>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(Event.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // meta always follows the events, so it is read only after every event has been
            // consumed.
            val meta = CouponsMeta.createFromParcel(parcel)
            return AllCouponsList(events, meta)
        }

        override fun newArray(size: Int): Array<AllCouponsList?> {
            return arrayOfNulls(size)
        }
    }
}
