/*
 * Wraps a PlayerInfoData and a success flag as a parcelable HTTP response, nesting the data
 * object's own parcel format ahead of the flag.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PlayerInfoBean(
    val data: PlayerInfoData,
    val success: Boolean
):HttpResponse(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel,flags)
        // Success is stored as the int 1 or 0 after the nested data.
        parcel.writeInt(if(success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerInfoBean> {
        override fun createFromParcel(parcel: Parcel): PlayerInfoBean {
            // Any nonzero int reads back as true.
            return PlayerInfoBean(
                PlayerInfoData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlayerInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
