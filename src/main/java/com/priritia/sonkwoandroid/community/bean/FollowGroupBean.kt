/*
 * Response wrapper holding optional follow-group data and a success flag, parceled as a presence
 * int, then the nested data written inline, then the flag as 1 or 0.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class FollowGroupBean(
    val data: FollowGroupData? = null,
    val success: Boolean,
) : HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 marker tells createFromParcel whether nested data follows.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FollowGroupBean> {
        override fun createFromParcel(parcel: Parcel): FollowGroupBean {
            // Arguments are read left to right, so the marker and the nested data are consumed
            // before success; reordering them would misread the parcel.
            return FollowGroupBean(
                if (parcel.readInt() == 0) null else FollowGroupData.createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FollowGroupBean?> {
            return arrayOfNulls(size)
        }
    }
}
