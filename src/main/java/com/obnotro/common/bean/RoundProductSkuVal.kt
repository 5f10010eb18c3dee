/*
 * Holds an id, a list of names, sku_attr_id and two mutable extras, allCateValues and cateTitle,
 * and moves them through a Parcel. writeToParcel writes the fields in declaration order, and the
 * Parcel constructor must read them back in exactly that order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundProductSkuVal(
    val id: Int,
    val names: List<RoundProductName>,
    val sku_attr_id: Int,
    var allCateValues: List<CateValue>? = null,
    var cateTitle: String = ""
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        List(parcel.readInt()) { RoundProductName.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        if (parcel.readInt()==0)null else List(parcel.readInt()) { CateValue.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(names.size)
        names.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sku_attr_id)
        if (null == allCateValues){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(allCateValues!!.size)
            allCateValues!!.forEach{
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(cateTitle)
    }

    companion object CREATOR : Parcelable.Creator<RoundProductSkuVal> {
        override fun createFromParcel(parcel: Parcel): RoundProductSkuVal {
            return RoundProductSkuVal(parcel)
        }

        override fun newArray(size: Int): Array<RoundProductSkuVal?> {
            return arrayOfNulls(size)
        }
    }
}
