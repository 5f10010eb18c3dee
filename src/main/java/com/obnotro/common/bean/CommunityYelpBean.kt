/*
 * Wraps evaluation data with a success flag. It parcels them by writing the data's fields inline,
 * then the flag as 1 or 0.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * desc   : 测评
 */
data class CommunityYelpBean(val data: CommunityYelpData, val success: Boolean) : HttpResponse(),
    Parcelable {
    companion object CREATOR : Parcelable.Creator<CommunityYelpBean> {
        override fun createFromParcel(parcel: Parcel): CommunityYelpBean {
            return CommunityYelpBean(
                CommunityYelpData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommunityYelpBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The data is written with no presence marker, so it cannot be null here. It must be read back
     * first, before the flag int, as createFromParcel does.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
