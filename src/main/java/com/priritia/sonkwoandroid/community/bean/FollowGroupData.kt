/*
 * Holds a page of community groups plus paging metadata. Writing and reading share one layout: a
 * 0/1 list marker, an item count, each group as a Parcelable, then the metadata fields inline.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.CommunityGroupData

data class FollowGroupData(
    val list: List<CommunityGroupData>? = null,
    val meta: FollowGroupMeta,
) : HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two groups give 1, 2, then both entries; the count tells the reader how
            // many entries to take.
            parcel.writeInt(list.size)
            list.forEach {
                // writeParcelable records the class with each entry, which is why reading needs a
                // class loader.
                parcel.writeParcelable(it, flags)
            }
        }
        meta.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<FollowGroupData> {
        override fun createFromParcel(parcel: Parcel): FollowGroupData {
            val list =
                if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    ArrayList<CommunityGroupData>(count).apply {
                        repeat(count) {
                            // A null result is skipped, so the rebuilt list can hold fewer entries
                            // than count.
                            parcel.readParcelable<CommunityGroupData>(FollowGroupData::class.java.classLoader)
                                ?.let {
                                    add(it)
                                }
                        }
                    }
                }
            // Metadata is non-null and always comes after the list section.
            val meta = FollowGroupMeta.createFromParcel(parcel)
            return FollowGroupData(list,meta)
        }

        override fun newArray(size: Int): Array<FollowGroupData?> {
            return arrayOfNulls(size)
        }
    }
}
