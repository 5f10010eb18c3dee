/*
 * Wraps a total_value double that may be missing and parcels it behind a presence flag.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val total_value: Double?
) : HttpResponse(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes the flag 0 alone; otherwise it writes 1 followed by the double. For example,
        // 12.5 travels as 1, 12.5, and createFromParcel reads the double only after seeing a
        // non-zero flag.
        if (total_value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(total_value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
