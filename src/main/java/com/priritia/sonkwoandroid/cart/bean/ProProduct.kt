/*
 * Combines a ProExpress with an id and a status. The express fields are written inline with no
 * null marker, followed by the two Ints.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ProProduct(val express:ProExpress, val id:Int, val status:Int):HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        express.writeToParcel(parcel,flags)
        parcel.writeInt(id)
        parcel.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<ProProduct> {
        override fun createFromParcel(parcel: Parcel): ProProduct {
            // ProExpress has to be decoded first so that the parcel position reaches id and then
            // status, which are read left to right.
            return ProProduct(ProExpress.createFromParcel(parcel), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ProProduct?> {
            return arrayOfNulls(size)
        }
    }
}
