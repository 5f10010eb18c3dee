/*
 * Holds one SKU response (key, price, left, a ticket map and a nested detail bean) and carries it
 * through a Parcel. writeToParcel and the protected Parcel constructor must keep the same order.
 * The three strings come first. Then ticket is written as a presence flag, a size and key/value
 * pairs. Last comes a presence flag and the nested bean.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKilSkuInfo(
    val key: String? = null,
    val price: String? = null,
    val left: String? = null,
    val ticket: Map<Any, Any>? = null,
    val sku: SecKilSkuDetailBean? = null,
) : HttpResponse(), Parcelable {

    protected constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            LinkedHashMap<Any, Any>(size).also {
            // For size 0 the loop runs zero times, so an empty ticket comes back as an empty map,
            // not null.
            for (n in 0..<size) it[parcel.readValue(SecKilSkuInfo::class.java.classLoader)] = parcel.readValue(
                SecKilSkuInfo::class.java.classLoader
            )
        } },
        if (parcel.readInt() == 0) null else SecKilSkuDetailBean.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(price)
        dest.writeString(left)
        if (ticket == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ticket.size)
            ticket.forEach {
                dest.writeValue(it.key)
                dest.writeValue(it.value)
            }
        }
        // A 0 flag marks a null sku. Otherwise the bean writes itself inline, and the constructor
        // reads it back through SecKilSkuDetailBean.CREATOR.
        if (sku == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sku.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SecKilSkuInfo> {
        override fun createFromParcel(parcel: Parcel): SecKilSkuInfo {
            return SecKilSkuInfo(parcel)
        }

        override fun newArray(size: Int): Array<SecKilSkuInfo?> {
            return arrayOfNulls(size)
        }
    }
}
