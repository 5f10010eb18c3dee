/*
 * Holds an optional list of NewUser entries and writes a presence marker first, so a null list and
 * an empty list stay distinct after a round trip.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class NewUserData(
    val New_User: List<NewUser>? = null,
):HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout is 0 for null; otherwise 1, the count, then each entry. For example, two users
        // write 1, 2, user, user.
        if (New_User == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(New_User.size)
            New_User.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewUserData> {
        override fun createFromParcel(parcel: Parcel): NewUserData {
            val size = with(parcel){
                // Reads the count only when the marker is nonzero, so a null list consumes a
                // single int.
                if (readInt() == 0) null else readInt()
            }
            val list:MutableList<NewUser>? = size?.let { list ->
                mutableListOf<NewUser>().apply {
                    repeat(list) {
                        add(NewUser.createFromParcel(parcel))
                    }
                }
            }
            return NewUserData(list)

        }

        override fun newArray(size: Int): Array<NewUserData?> {
            return arrayOfNulls(size)
        }

    }

}
