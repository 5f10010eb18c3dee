/*
 * Bundles a MetaYelp with a list of SteamReviewYelp and moves both through a Parcel. writeToParcel
 * writes meta first, then the review count, then each review. The Parcel constructor reads them
 * back in that same order and hands each element to its own type's CREATOR.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class DetailYelpBean(
    val meta: MetaYelp,
    val steam_reviews: List<SteamReviewYelp>
) : HttpResponse(), Parcelable {
    /**
     * No presence flag comes before meta because the field is non-null. The count int that follows
     * sets how many reviews are read, so an empty list round-trips as count 0.
     */
    constructor(parcel: Parcel) : this(
        MetaYelp.CREATOR.createFromParcel(parcel),
        ArrayList<SteamReviewYelp>().apply {
            val count = parcel.readInt()
            repeat(count) {
                add(SteamReviewYelp.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        meta.writeToParcel(parcel, flags)
        parcel.apply {
            writeInt(steam_reviews.size)
            steam_reviews.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DetailYelpBean> {
        override fun createFromParcel(parcel: Parcel): DetailYelpBean {
            return DetailYelpBean(parcel)
        }

        override fun newArray(size: Int): Array<DetailYelpBean?> {
            return arrayOfNulls(size)
        }
    }

}
