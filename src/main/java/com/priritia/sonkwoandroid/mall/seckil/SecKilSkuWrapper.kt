/*
 * Holds a response with a category, description, cover image and an optional list of SecKilSkuInfo
 * items, and turns it into a Parcel and back. writeToParcel and CREATOR.createFromParcel must use
 * the same field order: cate, desc, a presence flag for the list, its size and each item, then
 * mobile_cover. A change to either side without the other shifts every field read after it.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKilSkuWrapper(
        val cate: String? = null,
        val desc: String? = null,
        val sec_kills: List<SecKilSkuInfo>? = null,
        val mobile_cover: String? = null,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cate)
        parcel.writeString(desc)
        // A 0 flag marks a null list, and 1 is followed by the size, so an empty list comes back
        // as an empty list, not as null.
        if (sec_kills == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sec_kills.size)
            sec_kills.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(mobile_cover)
    }

    companion object CREATOR : Parcelable.Creator<SecKilSkuWrapper> {
        override fun createFromParcel(parcel: Parcel): SecKilSkuWrapper {
            val cate = parcel.readString()
            val desc = parcel.readString()
            val secKills = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<SecKilSkuInfo>().apply {
                    repeat(parcel.readInt()) {
                        // Each item reads its own fields from the parcel's current position, so
                        // this must match the layout that SecKilSkuInfo.writeToParcel produces.
                        add(SecKilSkuInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val mobileCover = parcel.readString()
            return SecKilSkuWrapper(cate, desc, secKills, mobileCover)
        }

        override fun newArray(size: Int): Array<SecKilSkuWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
