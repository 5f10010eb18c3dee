/*
 * Describes one coin SKU with its id, list price, region, English and Chinese names, status and a
 * changeable price. It writes these to a Parcel as an int followed by six strings in declaration
 * order.
 */
package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CoinSku(
    val id: Int,
    // 原价
    val list_price: String,
    val region: String,
    // 英文
    val sku_ename: String,
    // 中文
    val sku_name: String,
    // 状态
    val status: String,
    var price: String
) : HttpResponse(), Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel writes them. Each readString()!!
     * throws if the parcel holds a null string at that spot, so the writer and reader must stay
     * aligned field by field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
       )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(list_price)
        parcel.writeString(region)
        parcel.writeString(sku_ename)
        parcel.writeString(sku_name)
        parcel.writeString(status)
        parcel.writeString(price)
    }


    companion object CREATOR : Parcelable.Creator<CoinSku> {
        override fun createFromParcel(parcel: Parcel): CoinSku {
            return CoinSku(parcel)
        }

        override fun newArray(size: Int): Array<CoinSku?> {
            return arrayOfNulls(size)
        }
    }
}
