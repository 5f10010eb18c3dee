/*
 * Has the same shape as Broadcast: it parcels a kind string and then a count, and reads them back
 * in the order written.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Counter(
    val kind: String,
    val num: Int,
) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Counter> = object : Parcelable.Creator<Counter> {
            override fun createFromParcel(parcel: Parcel): Counter {
                return Counter(
                    (parcel.readString() as String),
                    (parcel.readInt()),
                )
            }

            override fun newArray(size: Int): Array<Counter?> =
                arrayOfNulls(size)
        }
    }

    /**
     * The order kind, then num, must match createFromParcel, which reads a string before an int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(kind)
            writeInt(num)
        }
    }
}
