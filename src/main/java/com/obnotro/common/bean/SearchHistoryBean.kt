/*
 * Wraps one search-history term so it can be passed through a Parcel; the name is its only field
 * and defaults to empty.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

data class SearchHistoryBean(var name: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SearchHistoryBean> {
        override fun createFromParcel(parcel: Parcel): SearchHistoryBean {
            // A null string read back becomes an empty name instead of failing.
            return SearchHistoryBean(parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<SearchHistoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
