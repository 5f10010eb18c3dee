/*
 * Holds one page of community search results, a nullable list of cards together with its meta, as
 * a Parcelable. writeToParcel writes a presence flag, the count and each card in turn, then meta.
 * The constructor reads them back in that same order, using each card's CREATOR.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityCardData(
    val list: MutableList<SearchResultCommunityCard>? = null,
    val meta: SearchResultCommunityCardMeta
) : HttpResponse(), Parcelable {
    /**
     * For example, flag 1 and size 3 lead to three cards read one after another, and meta is read
     * after the last card.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<SearchResultCommunityCard>(size).apply {
                repeat(size) { add(SearchResultCommunityCard.CREATOR.createFromParcel(parcel)) }
            }
        },
        SearchResultCommunityCardMeta.CREATOR.createFromParcel(parcel)
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 stands for a null list and 1 plus a count of 0 for an empty one, so the two
        // survive the round trip as different values.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        // meta is always written after the list and has no flag, so the constructor reads it last.
        meta.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SearchResultCommunityCardData> {
        override fun createFromParcel(parcel: Parcel): SearchResultCommunityCardData {
            return SearchResultCommunityCardData(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultCommunityCardData?> {
            return arrayOfNulls(size)
        }
    }

}
