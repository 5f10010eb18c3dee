/*
 * Holds a list of reviews and its meta. It writes them to a Parcel as a count, then each review's
 * inline fields, then the meta, and createFromParcel reads them back in that order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SteamReviewData(
    val list: List<SteamReview>,
    val meta: SteamReviewMeta
): HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for (review in list) {
            review.writeToParcel(parcel, flags)
        }
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SteamReviewData> {
        override fun createFromParcel(parcel: Parcel): SteamReviewData {
            // The count sizes the list and drives the loop. A count of 3 reads three reviews
            // before the meta, and 0 gives an empty list.
            val size = parcel.readInt()
            val list = ArrayList<SteamReview>(size).apply {
                repeat(size) { add(SteamReview.CREATOR.createFromParcel(parcel)) }
            }
            return SteamReviewData(
                list,
                SteamReviewMeta.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SteamReviewData?> {
            return arrayOfNulls(size)
        }
    }
}
