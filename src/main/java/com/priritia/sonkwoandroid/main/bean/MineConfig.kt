/*
 * Holds one configuration entry attached to an account as a network response type, with Parcel
 * support so it can be nested inside MineBean. Its fields are written and read as ints and strings
 * in declaration order, with no header, so MineBean can embed its records back to back.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MineConfig(
    val account_id: Int,
    val created_at: String,
    val id: Int,
    val key: String,
    val kind: String,
    val updated_at: String,
    val value: String
) : HttpResponse(), Parcelable {
    /**
     * The read order must match writeToParcel exactly. !! throws if any string slot held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * This writes exactly seven values, and the constructor consumes the same seven.
     */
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

    companion object CREATOR : Parcelable.Creator<MineConfig> {
        override fun createFromParcel(parcel: Parcel): MineConfig {
            return MineConfig(parcel)
        }

        override fun newArray(size: Int): Array<MineConfig?> {
            return arrayOfNulls(size)
        }
    }
}
