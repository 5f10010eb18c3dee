/*
 * Gives a flash-sale item Parcelable support by writing its strings, ints and two nested objects
 * in declaration order and reading them back in that same order. The nested KillEvent and KillSku
 * records are inlined through their own writeToParcel and CREATOR, with no marker around them.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class CustomSeckill(
    var area: String,
    var cover: String,
    var event: KillEvent,
    var id: Int,
    var left: Int,
    var name: String,
    var price: String,
    var sku: KillSku,
    var status: String,
    var stock: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(area)
        out.writeString(cover)
        // The event's fields are inlined here, so the reader must call KillEvent.CREATOR at
        // exactly this point, between cover and id.
        event.writeToParcel(out,flags)
        out.writeInt(id)
        out.writeInt(left)
        out.writeString(name)
        out.writeString(price)
        sku.writeToParcel(out,flags)
        out.writeString(status)
        out.writeInt(stock)
    }

    companion object CREATOR : Parcelable.Creator<CustomSeckill> {
        override fun createFromParcel(source: Parcel): CustomSeckill {
            val area = source.readString()
            val cover = source.readString()
            val event = KillEvent.CREATOR.createFromParcel(source)
            val id = source.readInt()
            val left = source.readInt()
            val name = source.readString()
            val price = source.readString()
            val sku = KillSku.CREATOR.createFromParcel(source)
            val status = source.readString()
            val stock = source.readInt()
            // readString returns null only for a written null, which these non-null properties
            // cannot produce. A NullPointerException from !! therefore means the reads have fallen
            // out of step with the write order.
            return CustomSeckill(area!!, cover!!, event, id, left, name!!, price!!, sku, status!!, stock)
        }

        override fun newArray(size: Int): Array<CustomSeckill?> {
            return arrayOfNulls<CustomSeckill>(size)
        }
    }
}
