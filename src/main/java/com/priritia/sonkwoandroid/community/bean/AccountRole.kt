/*
 * Holds a role's id and name from an HTTP response, and passes it between Android components
 * through a Parcel.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class AccountRole(
    val id: Int,
    val name: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountRole> {
        /**
         * Reads id then name, the order writeToParcel wrote them; the !! throws if the stored
         * string is null.
         */
        override fun createFromParcel(parcel: Parcel): AccountRole {
            return AccountRole(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AccountRole?> {
            return arrayOfNulls(size)
        }
    }
}
