/*
 * Holds followed posts as an optional list of Consult items plus a FollowPostMeta. The Parcel
 * layout is a presence marker, then the item count and each item, then meta's fields, and
 * createFromParcel reads them back in that order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.Consult

data class FollowPostData(val list: List<Consult>? = null, val meta: FollowPostMeta) :
    HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The size goes first so the reader knows how many entries follow; an empty list
            // writes marker 1 and size 0.
            parcel.writeInt(list.size)
            list.forEach {
                parcel.writeParcelable(it,flags)
            }
        }
        meta.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<FollowPostData> {
        override fun createFromParcel(parcel: Parcel): FollowPostData {
            val list = if (parcel.readInt() == 0) null else {
                // entries are written one by one with writeParcelable, so read them back the same way
                val size = parcel.readInt()
                val items = ArrayList<Consult?>(size)
                for (i in 0 until size) {
                    // Each entry is resolved with this class's class loader.
                    items.add(parcel.readParcelable(FollowPostData::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                items as List<Consult>
            }
            // Meta is read last because writeToParcel writes it after the list.
            val meta = FollowPostMeta.CREATOR.createFromParcel(parcel)
            return FollowPostData(list, meta)
        }

        override fun newArray(size: Int): Array<FollowPostData?> {
            return arrayOfNulls(size)
        }
    }
}
