/*
 * Carries an optional list of rank tags and flattens it into a Parcel as a presence flag, a count
 * and then each tag's own fields. The CREATOR reads the same sequence back in the same order, with
 * each tag consuming its fields from the shared parcel position.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankData(
    val Home_Tag: List<HomeRankTag>? = null
) : HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = Home_Tag
        // Null marker first, then the size and each tag
        if (list == null) {
            // Zero stands only for null, so an empty list writes 1 then size 0 and reads back as
            // empty, not null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (tag in list) {
                tag.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RankData> {
        override fun createFromParcel(parcel: Parcel): RankData {
            // Must mirror writeToParcel exactly, because nothing in the parcel marks where each
            // tag starts.
            val list: List<HomeRankTag>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val tags = ArrayList<HomeRankTag>(size)
                repeat(size) {
                    tags.add(HomeRankTag.CREATOR.createFromParcel(parcel))
                }
                tags
            }
            return RankData(list)
        }

        override fun newArray(size: Int): Array<RankData?> {
            return arrayOfNulls(size)
        }
    }
}
