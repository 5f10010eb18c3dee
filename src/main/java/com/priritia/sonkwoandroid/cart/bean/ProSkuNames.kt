/*
 * Holds default, en and chs strings, parcelled as three strings in that order and read back in the
 * same order.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ProSkuNames(val default: String, val en: String, val chs: String): HttpResponse(),
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
        parcel.writeString(chs)
    }

    companion object CREATOR : Parcelable.Creator<ProSkuNames> {
        override fun createFromParcel(parcel: Parcel): ProSkuNames {
            // The reads follow the write order default, en, chs; a null in any slot throws at its
            // non-null assertion.
            return ProSkuNames(parcel.readString()!!, parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProSkuNames?> {
            return arrayOfNulls(size)
        }
    }

}
