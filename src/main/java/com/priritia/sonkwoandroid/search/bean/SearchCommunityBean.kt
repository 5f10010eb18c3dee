/*
 * Holds a title and an optional list of CommunityImageBean entries, and converts them to and from
 * a Parcel. writeToParcel writes the title, a presence flag, a count and then each entry inline.
 * The Parcel constructor reads in exactly that order and hands each entry to CommunityImageBean's
 * creator, so both sides must change together.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import java.util.ArrayList

class SearchCommunityBean(
    var title: String = "",
    var data: ArrayList<CommunityImageBean>? = null
):HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // A leading flag tells whether the list was written at all
        parcel.readInt().let {
            when (it) {
                0 -> null
                else -> {
                    // For example, a two-entry list is stored as 1, 2 and then two entry records.
                    // Reading a flag of 0 instead yields null rather than an empty list.
                    val size = parcel.readInt()
                    val arrayList = ArrayList<CommunityImageBean>(size)
                    for (i in 0 until size) {
                        arrayList.add(CommunityImageBean.CREATOR.createFromParcel(parcel))
                    }
                    arrayList
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // An empty but non-null list still writes flag 1 and size 0, so it reads back as an empty
        // list, not null.
        data?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { bean ->
                bean.writeToParcel(parcel, flags)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchCommunityBean> {
        override fun createFromParcel(parcel: Parcel): SearchCommunityBean {
            return SearchCommunityBean(parcel)
        }

        override fun newArray(size: Int): Array<SearchCommunityBean?> {
            return arrayOfNulls(size)
        }
    }
}
