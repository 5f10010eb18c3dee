/*
 * Carries a list of Name entries and a price, and flattens them into a Parcel by hand: the list
 * count, each Name in turn, then the price. createFromParcel reads them back in that same order.
 */
package com.priritia.sonkwoandroid.cart.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ProExpress(val names: List<Name>, val price: String): HttpResponse(), Parcelable {


    companion object CREATOR : Parcelable.Creator<ProExpress> {
        override fun createFromParcel(parcel: Parcel): ProExpress {
            // The count written first tells the loop how many Name entries to read before the
            // price; a count of zero gives an empty list.
            val namesSize = parcel.readInt()
            val names = mutableListOf<Name>().apply {
                (0 until namesSize).forEach {
                    add(parcelableCreator<Name>().createFromParcel(parcel))
                }
            }
            val price = parcel.readString()
            // A null price string read from the parcel makes the non-null assertion throw.
            return ProExpress(names, price!!)
        }

        override fun newArray(size: Int): Array<ProExpress?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(names.size)//不写入大小的话会崩
        names.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(price)
    }
}
