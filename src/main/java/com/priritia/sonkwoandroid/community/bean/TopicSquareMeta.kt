/*
 * Paging metadata for a topic square response, written into a Parcel as eight ints in declaration
 * order. The two booleans are stored as 1 or 0 and read back as true for any nonzero value. The
 * constructor and writeToParcel must list the fields in the same order, because each read takes
 * the next slot by position.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TopicSquareMeta(val current_page: Int,
                           val have_next_page: Boolean, val have_pre_page: Boolean,
                           val next_page: Int, val page_size: Int,
                           val prev_page: Int, val total_count: Int,
                           val total_pages: Int):HttpResponse(),Parcelable {
    /**
     * Argument order here mirrors writeToParcel exactly. Moving one read shifts every later value
     * into the wrong field, e.g. next_page would receive page_size.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        // true is written as 1 and false as 0, matching the != 0 check when read.
        parcel.writeInt(if(have_next_page)1 else 0)
        parcel.writeInt(if(have_pre_page)1 else 0)
        parcel.writeInt(next_page)
        parcel.writeInt(page_size)
        parcel.writeInt(prev_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicSquareMeta> {
        override fun createFromParcel(parcel: Parcel): TopicSquareMeta {
            return TopicSquareMeta(parcel)
        }

        override fun newArray(size: Int): Array<TopicSquareMeta?> {
            return arrayOfNulls(size)
        }
    }


}
