/*
 * Identifies one app in a flash sale by id, pack id and two text fields. It writes them to a
 * Parcel as string, int, string, int and reads them back in that order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class FlashSaleApp(
        val from: String,
        val id: Int,
        val kind: String,
        val pack_id: Int
):HttpResponse(),Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int){
        out.writeString(from)
        out.writeInt(id)
        out.writeString(kind)
        out.writeInt(pack_id)
    }

    companion object CREATOR : Parcelable.Creator<FlashSaleApp>{
        override fun createFromParcel(parcel: Parcel) : FlashSaleApp {
            // The !! throws if a null string is read; writeToParcel never writes null here because
            // from and kind are non-null types.
            return FlashSaleApp(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int) : Array<FlashSaleApp?> {
            return arrayOfNulls(size)
        }
    }
}
