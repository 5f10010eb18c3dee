/*
 * Wraps an optional EmotionData and a success flag. It writes a presence marker into the Parcel
 * before the nested data, so a null payload survives the round trip.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class EmotionBean(
    val data: EmotionData? = null,
    val success: Boolean,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for a missing payload. Otherwise it writes 1 followed by EmotionData's own
        // fields, and createFromParcel reads that marker first.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        // The Boolean is stored last as an Int, 1 for true and 0 for false.
        dest.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EmotionBean> {
        override fun createFromParcel(parcel: Parcel): EmotionBean {
            return EmotionBean(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    EmotionData.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EmotionBean?> {
            return arrayOfNulls(size)
        }
    }
}
