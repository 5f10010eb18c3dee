/*
 * Describes a filter group with id, show and sift strings, an optional list of TagConfigX entries,
 * a type code and a weight. tagType maps the code to a MallGameFilterType. Parcelling writes the
 * strings, then the list as a presence flag, a count and the items, then type and weight, in the
 * order the constructor reads them.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mall.v2.MallGameFilterType

data class VirtualTagConfig(
    val id: String? = null,
    val show: String? = null,
    val sift: String? = null,
    val tagConfigs: List<TagConfigX>? = null,
    val type: Int,
    val weight: Int,
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a presence flag, then the size, then each item
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { TagConfigX.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * This is computed again on each access. Type 3 gives PROMOTIONS, while 0 or 5 give null.
     */
    val tagType:MallGameFilterType? get()=when(type){
        1->MallGameFilterType.PRICE_RANGE
        2->MallGameFilterType.VIRTUAL_SERVERS_BY_REGION
        3->MallGameFilterType.PROMOTIONS
        4-> MallGameFilterType.VIRTUAL_SPECIAL
        else -> null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(show)
        parcel.writeString(sift)
        // A null list writes only the 0 flag and no size, so the reader checks the flag before it
        // reads a size. An empty list writes 1 and then 0.
        if (tagConfigs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tagConfigs.size)
            for (i in tagConfigs) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(type)
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VirtualTagConfig> {
        override fun createFromParcel(parcel: Parcel): VirtualTagConfig {
            return VirtualTagConfig(parcel)
        }

        override fun newArray(size: Int): Array<VirtualTagConfig?> {
            return arrayOfNulls(size)
        }
    }

}
