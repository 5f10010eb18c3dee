/*
 * Describes one payment record with an amount, a creation timestamp, an id, a kind, a status and a
 * title. It writes these to a Parcel as one string, one long and four strings, in declaration
 * order.
 */
package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Payment(
    val amount: String, //钱数
    val created_at_timestamp: Long, //创建时间，时间戳
    val id: String,
    val kind: String,
    val status: String,
    val title: String,
) : HttpResponse(), Parcelable {
    /**
     * readLong must fall in the second slot to match writeLong; reading it in any other place
     * would shift every later string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
       ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeLong(created_at_timestamp)
        parcel.writeString(id)
        parcel.writeString(kind)
        parcel.writeString(status)
        parcel.writeString(title)
    }


    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(parcel)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
