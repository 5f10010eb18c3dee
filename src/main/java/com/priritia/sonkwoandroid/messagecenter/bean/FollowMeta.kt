/*
 * Carries the paging numbers for a follow-message list and parcels them as four ints.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class FollowMeta(
    val current_page: Int,
    val next_page: Int,
    val total_count: Int,
    val total_pages: Int
): HttpResponse() ,Parcelable{
    /**
     * The order is current_page, next_page, total_count, total_pages. createFromParcel reads by
     * position into the constructor, so both sides must keep this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(next_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    class Creator : Parcelable.Creator<FollowMeta> {
        override fun createFromParcel(parcel: Parcel): FollowMeta {
            return FollowMeta(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FollowMeta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowMeta> = Creator()
    }
}
