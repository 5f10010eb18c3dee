/*
 * Carries a name and an origName between Android components as a Parcelable, writing both as
 * strings that createFromParcel reads back in the same order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

data class SearchContentSaveLocalBean(
    var name: String = "",
    var origName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(origName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchContentSaveLocalBean> {
        override fun createFromParcel(parcel: Parcel): SearchContentSaveLocalBean {
            // The first string read becomes name and the second origName, matching the write
            // order; readString()!! throws if either slot holds null.
            return SearchContentSaveLocalBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchContentSaveLocalBean?> {
            return arrayOfNulls(size)
        }
    }
}
