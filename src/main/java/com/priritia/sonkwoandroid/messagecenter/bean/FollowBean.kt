/*
 * Wraps a page of follow messages and a success flag. Both are parcelled with a presence int
 * before each nullable value, so null survives the round trip.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class FollowBean(
    val data: FollowMessageBean?=null,
    val success: Boolean?=null
): HttpResponse() ,Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // data is written inline rather than through writeParcelable, so the reader must call
            // FollowMessageBean.CREATOR directly at this same position.
            data.writeToParcel(parcel, flags)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints: null is 0; true is 1 then 1; false is 1 then 0.
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<FollowBean> {
        override fun createFromParcel(parcel: Parcel): FollowBean {
            return FollowBean(
                if (parcel.readInt() == 0) null else FollowMessageBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FollowBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowBean> = Creator()
    }
}
