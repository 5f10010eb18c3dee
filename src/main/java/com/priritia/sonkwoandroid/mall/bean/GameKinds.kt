/*
 * Holds three nullable strings, codeNum, code and name, and copies them through a Parcel in that
 * fixed order.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameKinds(
    val codeNum: String? = null,
    val code: String? = null,
    val name: String? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Null strings are written as null and come back as null from readString, so no
            // presence flag is needed here.
            parcel.writeString(codeNum)
            parcel.writeString(code)
            parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameKinds> {
        override fun createFromParcel(parcel: Parcel): GameKinds {
            // The positional arguments map the three reads to codeNum, code and name in that
            // order.
            return GameKinds(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GameKinds?> {
            return arrayOfNulls(size)
        }
    }
}
