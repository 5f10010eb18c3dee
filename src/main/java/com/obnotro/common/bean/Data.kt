/*
 * Carries one integer total from an HTTP response and makes it parcelable: writeToParcel writes
 * that int, and CREATOR reads it back into a new Data.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(val total_value: Int):HttpResponse(), Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(total_value)
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data = Data(parcel.readInt())
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
