package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/** One ranking tab of the game ranking page; itemable_id names the ranking list type. */
data class TabTag(
    val itemable_id: String?
) : HttpResponse(), Parcelable {

    /**
     * itemable_id may be null; writeString and readString carry null through, so the round trip
     * keeps it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemable_id)
    }

    companion object CREATOR : Parcelable.Creator<TabTag> {
        override fun createFromParcel(parcel: Parcel): TabTag {
            return TabTag(parcel.readString())
        }

        override fun newArray(size: Int): Array<TabTag?> {
            return arrayOfNulls(size)
        }
    }
}
