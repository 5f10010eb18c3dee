/*
 * Pairs an id and a name that can be parceled, with a check that both values are present.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val id: String? = null,
    val name: String? = null
) : HttpResponse(), Parcelable {
    /**
     * True only when id has a non-whitespace character and name is non-empty; for example, id "7"
     * with name " " passes, while id " " fails.
     */
    fun isAvailable(): Boolean {
        return !id.isNullOrBlank() && !name.isNullOrEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Arguments are evaluated left to right, so id is read before name, in the same order
            // they were written.
            return Data(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
