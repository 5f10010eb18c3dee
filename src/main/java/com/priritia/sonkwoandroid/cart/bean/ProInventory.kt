/*
 * Wraps one sellable count as a parcelable response; writeToParcel and createFromParcel move only
 * that single Int, so nothing else is stored for it.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ProInventory(var sellable_count: Int):HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sellable_count)
    }

    companion object CREATOR : Parcelable.Creator<ProInventory> {
        override fun createFromParcel(parcel: Parcel): ProInventory {
            // Reads back the one Int written by writeToParcel.
            return ProInventory(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ProInventory?> {
            return arrayOfNulls(size)
        }
    }
}
