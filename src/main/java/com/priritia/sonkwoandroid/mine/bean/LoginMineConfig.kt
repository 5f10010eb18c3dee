/*
 * Holds one config entry from an HTTP response and lets it move between Android components as a
 * Parcel. The Parcel constructor and writeToParcel must keep the same field order, because a
 * Parcel stores values by position, not by name.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class LoginMineConfig(
    val account_id: Int,
    val created_at: String,
    val id: Int,
    val key: String,
    val kind: String,
    val updated_at: String,
    val value: String
) : HttpResponse(), Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Each !! throws if a
     * string arrives as null, so every string field must be non-null when it is written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(account_id)
        parcel.writeString(created_at)
        parcel.writeInt(id)
        parcel.writeString(key)
        parcel.writeString(kind)
        parcel.writeString(updated_at)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginMineConfig> {
        override fun createFromParcel(parcel: Parcel): LoginMineConfig {
            return LoginMineConfig(parcel)
        }

        override fun newArray(size: Int): Array<LoginMineConfig?> {
            return arrayOfNulls(size)
        }
    }
}
