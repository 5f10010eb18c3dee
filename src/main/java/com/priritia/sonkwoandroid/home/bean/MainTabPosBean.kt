/*
 * Carries a tab position and an optional payload through a Parcel. Both fields have defaults, so
 * MainTabPosBean() gives position 0 with no payload.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class MainTabPosBean(val position: Int = 0, val payload: String? = null): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        // payload may be null. writeString and readString carry null through unchanged, so the
        // read side needs no !!.
        parcel.writeString(payload)
    }

    companion object CREATOR : Parcelable.Creator<MainTabPosBean> {
        override fun createFromParcel(parcel: Parcel): MainTabPosBean {
            return MainTabPosBean(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MainTabPosBean?> {
            return arrayOfNulls(size)
        }
    }
}
