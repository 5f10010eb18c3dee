/*
 * Wraps an optional FollowPostData and a success flag. It writes a 0 or 1 marker into the Parcel
 * ahead of the nested data.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class FollowPostBean(
    val data: FollowPostData? = null,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null)
        parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FollowPostBean> {
        /**
         * Reads the marker first. Only when it is non-zero does FollowPostData read its fields,
         * and the success Int follows after them.
         */
        override fun createFromParcel(parcel: Parcel): FollowPostBean {
            return FollowPostBean(
                if (parcel.readInt() == 0) null else FollowPostData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FollowPostBean?> {
            return arrayOfNulls(size)
        }
    }
}
