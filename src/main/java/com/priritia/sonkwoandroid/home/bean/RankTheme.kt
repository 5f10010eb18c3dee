/*
 * Flattens a non-null list of custom tags into a Parcel as a count followed by each tag, and
 * rebuilds it by reading the count and then that many tags.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankTheme(
    val custom_tags: List<RankCustomTag>
) : HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(custom_tags.size)
        for (tag in custom_tags) {
            tag.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RankTheme> {
        override fun createFromParcel(parcel: Parcel): RankTheme {
            // No null marker is written, so the first int is always the count; an empty list
            // round-trips as size 0.
            val size = parcel.readInt()
            val tags = ArrayList<RankCustomTag>(size)
            repeat(size) {
                tags.add(RankCustomTag.CREATOR.createFromParcel(parcel))
            }
            return RankTheme(tags)
        }

        override fun newArray(size: Int): Array<RankTheme?> {
            return arrayOfNulls(size)
        }
    }
}
