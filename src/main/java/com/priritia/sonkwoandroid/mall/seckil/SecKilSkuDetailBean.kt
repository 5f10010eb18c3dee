/*
 * Parcelable response bean that carries a flash-sale SKU's id, key type, list price, names,
 * English name and covers between Android components. Each nested SkuNames and SkuCovers object is
 * written after an int flag, 0 when it is null and 1 when it is present. The private parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKilSkuDetailBean(
    val id: String? = null,
    val key_type: String? = null,
    val list_price: String? = null,
    val sku_names: SkuNames? = null,
    val sku_ename: String? = null,
    val sku_covers: SkuCovers? = null,
) : HttpResponse(), Parcelable {
    /**
     * A zero flag gives null and reads no nested data; any other flag makes that type's CREATOR
     * read the object that follows.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeUnless { 0 == it }?.let { SkuNames.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeUnless { 0 == it }?.let { SkuCovers.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(key_type)
        parcel.writeString(list_price)
        if (sku_names == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            sku_names.writeToParcel(parcel, flags)
        }
        parcel.writeString(sku_ename)
        if (sku_covers == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            sku_covers.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecKilSkuDetailBean> {
            override fun createFromParcel(parcel: Parcel) = SecKilSkuDetailBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SecKilSkuDetailBean>(size)
        }
    }
}
