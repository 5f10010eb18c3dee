/*
 * Wraps banner data with a success flag and parcels it as a 0/1 presence marker, then the data,
 * then success as an int.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityBannerBean(
    val `data`: BannerData? = null,
    val success: Boolean
): HttpResponse(),Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // Success is stored as an int, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityBannerBean> {
        override fun createFromParcel(parcel: Parcel): CommunityBannerBean {
            return CommunityBannerBean(
                if (parcel.readInt() == 0) null else BannerData.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommunityBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
