/*
 * Carries the four community list blocks of one response and flattens them into a Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must agree on one layout. For each list, in
 * declaration order, that layout is an int presence flag, then, if present, the size and each
 * element as written by its own writeToParcel, with no class tag. Changing the order or element
 * type on one side only shifts every later read.
 */
package com.priritia.sonkwoandroid.community.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import java.util.ArrayList

data class BannerData(
    val Community_Banner: List<CommunityBanner>? = null,
    val Community_Event: List<CommunityEvent>? = null,
    val Community_NewEvent: List<CommunityEvent>? = null,
    val community_themehot: List<CommunityThemehot>? =null
)  : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null. An empty list writes 1 then size 0 and reads back as an empty list,
        // so null and empty stay distinct.
        parcel.writeInt(if (Community_Banner == null) 0 else 1)
        Community_Banner?.run {
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (Community_Event == null) 0 else 1)
        Community_Event?.run {
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (Community_NewEvent == null) 0 else 1)
        Community_NewEvent?.run {
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (community_themehot == null) 0 else 1)
        community_themehot?.run {
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerData> {
        override fun createFromParcel(parcel: Parcel): BannerData {
            // Example: two banners with the other lists null are written as 1, 2, two banner
            // records, 0, 0, 0, and are read back in that same order.
            val banners = if (parcel.readInt() != 0) ArrayList<CommunityBanner>().apply {
                repeat(parcel.readInt()) { add(CommunityBanner.CREATOR.createFromParcel(parcel)) }
            } else null
            val events = if (parcel.readInt() != 0) ArrayList<CommunityEvent>().apply {
                repeat(parcel.readInt()) { add(CommunityEvent.CREATOR.createFromParcel(parcel)) }
            } else null
            val newEvents = if (parcel.readInt() != 0) ArrayList<CommunityEvent>().apply {
                repeat(parcel.readInt()) { add(CommunityEvent.CREATOR.createFromParcel(parcel)) }
            } else null
            val themehot = if (parcel.readInt() != 0) ArrayList<CommunityThemehot>().apply {
                // This creator comes from kotlinx.parcelize's parcelableCreator rather than a
                // CREATOR field. It must still consume exactly what CommunityThemehot's
                // writeToParcel produced.
                repeat(parcel.readInt()) { add(parcelableCreator<CommunityThemehot>().createFromParcel(parcel)) }
            } else null
            return BannerData(banners,events,newEvents,themehot)
        }

        override fun newArray(size: Int): Array<BannerData?> {
            return arrayOfNulls(size)
        }
    }

}
