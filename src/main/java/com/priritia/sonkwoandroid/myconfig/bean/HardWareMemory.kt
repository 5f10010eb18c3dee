/*
 * Holds an int id and a non-null name; it serves as an HTTP response type and can be written to a
 * Parcel. writeToParcel and createFromParcel must keep the same int-then-string order.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HardWareMemory(val id:Int,val name:String) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<HardWareMemory> {
        override fun createFromParcel(parcel: Parcel): HardWareMemory {
            // The !! throws if the string read back is null, which cannot happen for a name
            // written by writeToParcel.
            return HardWareMemory(parcel.readInt(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HardWareMemory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
