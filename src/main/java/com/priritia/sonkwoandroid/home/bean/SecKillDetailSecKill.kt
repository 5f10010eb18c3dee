/*
 * Holds a seckill detail response (key, remaining count, price, nested sku and ticket) and
 * flattens the whole object tree into one Parcel. The Parcel constructor rebuilds each nested
 * object in the order writeToParcel laid it down.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKillDetailSecKill(
    val key: String,
    val left: Int,
    val price: String,
    val sku: SecKillDetailSku,
    val ticket: SecKillDetailTicket
):HttpResponse(), Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string here hits !! and
     * throws instead of building an object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        SecKillDetailSku.CREATOR.createFromParcel(parcel),
        SecKillDetailTicket.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(left)
        parcel.writeString(price)
        sku.writeToParcel(parcel, flags)
        ticket.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKillDetailSecKill> {
        override fun createFromParcel(parcel: Parcel): SecKillDetailSecKill {
            return SecKillDetailSecKill(parcel)
        }

        override fun newArray(size: Int): Array<SecKillDetailSecKill?> {
            return arrayOfNulls(size)
        }
    }
}
