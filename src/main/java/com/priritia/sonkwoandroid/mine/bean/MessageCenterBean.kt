/*
 * Holds broadcast entries, counters and read broadcast ids from a response, writing each list as
 * its size followed by its elements. createFromParcel reads the three lists back in the same order
 * to build a new instance.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MessageCenterBean(
    val broadcasts: List<Any?>,
    val counters: List<Counter>,
    val read_broadcasts: List<Int>
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(broadcasts.size)
        for (broadcast in broadcasts) {
            // writeValue tags each element with its type, so broadcasts may hold nulls or mixed
            // types; an element of a type Parcel cannot marshal throws at write time.
            parcel.writeValue(broadcast)
        }
        parcel.writeInt(counters.size)
        for (counter in counters) {
            // Counters are written inline with no marker and read back with Counter.CREATOR, so
            // both sides must consume the same data for each entry.
            counter.writeToParcel(parcel, flags)
        }
        parcel.writeInt(read_broadcasts.size)
        for (int in read_broadcasts) {
            parcel.writeInt(int)
        }

    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<MessageCenterBean> {
        override fun createFromParcel(parcel: Parcel): MessageCenterBean {

            val broadcastsSize = parcel.readInt()
            val broadcasts = mutableListOf<Any?>()
            for (i in 0 until broadcastsSize) {
                // The bean's class loader lets readValue rebuild Parcelable elements; a size of 0
                // skips the loop and yields an empty list.
                broadcasts.add(parcel.readValue(MessageCenterBean::class.java.classLoader))
            }

            val countersSize = parcel.readInt()
            val counters = mutableListOf<Counter>()
            for (i in 0 until countersSize) {
                counters.add(Counter.CREATOR.createFromParcel(parcel))
            }

            val readBroadcastsSize = parcel.readInt()
            val readBroadcasts = mutableListOf<Int>()
            for (i in 0 until readBroadcastsSize) {
                readBroadcasts.add(parcel.readInt())
            }

            return MessageCenterBean(
                broadcasts,
                counters,
                readBroadcasts
            )

        }

        override fun newArray(size: Int): Array<MessageCenterBean?> {
            return arrayOfNulls(size)
        }
    }


}
