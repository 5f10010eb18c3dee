package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * One coin package as the coin price query returns it. give_price, chooseNum and isSelect are
 * filled in on the client (bonus = list price - sale price, count chosen, selected row); the
 * parcel order of writeToParcel and CREATOR must stay the same.
 */
data class Sku(
    val id: Int,
    var list_price: String,
    var sale_price: String,
    val sku_names: SkuNames,
    var give_price: String = "0.00",
    var chooseNum: Int = 1,
    var isSelect: Boolean = false,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(list_price)
        parcel.writeString(sale_price)
        sku_names.writeToParcel(parcel, flags)
        parcel.writeString(give_price)
        parcel.writeInt(chooseNum)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel): Sku = Sku(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            SkuNames.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<Sku?> = arrayOfNulls(size)
    }
}
