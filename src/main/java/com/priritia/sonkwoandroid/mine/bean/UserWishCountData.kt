/*
 * Holds one integer count received as an HTTP response and makes it Parcelable, so it can be
 * passed through Intents or Bundles.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class UserWishCountData(val count: Int) :HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserWishCountData> {
        override fun createFromParcel(parcel: Parcel): UserWishCountData {
            // Reads back the single int that writeToParcel wrote, so any new field must be written
            // and read in the same order.
            return UserWishCountData(parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserWishCountData?> {
            return arrayOfNulls(size)
        }
    }

}
