/*
 * Carries one position integer, defaulting to 0, through Android Parcels; writeToParcel and the
 * CREATOR each handle exactly one int, so both must stay in step.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * MainActivity bottom bar update, this event deprecated
 */
@Deprecated("MainActivity bottom bar update, this event deprecated")
data class HomePagerTabPosBean(
    val position: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomePagerTabPosBean> {
        override fun createFromParcel(parcel: Parcel): HomePagerTabPosBean {
            return HomePagerTabPosBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<HomePagerTabPosBean?> {
            return arrayOfNulls(size)
        }
    }

}
