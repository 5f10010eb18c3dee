/*
 * Holds one page of topic square entries and its paging metadata, received as an HTTP response and
 * passed between Android components through a Parcel. The parcel constructor reads values in the
 * same order that writeToParcel writes them. The list comes first as a presence flag, a size and
 * each item, then a presence flag and the meta. Parcel stores no field names, so both sides must
 * change together.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import java.util.ArrayList

data class TopicSquareData(val list:List<TopicSquare>? = null,val meta:TopicSquareMeta? = null):HttpResponse(),Parcelable{
    constructor(parcel: Parcel) :
            this(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<TopicSquare>(size)
                    for (i in 0 until size) {
                        items.add(TopicSquare.CREATOR.createFromParcel(parcel))
                    }
                    items
                },
                if (parcel.readInt() != 0) TopicSquareMeta.CREATOR.createFromParcel(parcel) else null
            ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as flag 0, so the reader can tell it apart from an empty list,
        // which is written as 1 then size 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<TopicSquareData> {
        override fun createFromParcel(parcel: Parcel): TopicSquareData {
            return TopicSquareData(parcel)
        }
        override fun newArray(size: Int): Array<TopicSquareData?> {
            return arrayOfNulls(size)
        }
    }
}
