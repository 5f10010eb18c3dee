/*
 * Wraps a Data payload and a success flag from an HTTP response so that both can be passed as a
 * Parcelable.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.parcelableCreator

data class SettingsRecommendBean(
    val data: Data,
    val success: Boolean
) : HttpResponse(), Parcelable {

    /**
     * Data writes itself first, then success follows as 1 or 0. createFromParcel reads in this
     * same order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingsRecommendBean> {
        override fun createFromParcel(parcel: Parcel): SettingsRecommendBean {
            // parcelableCreator fetches Data's CREATOR, which must consume exactly what Data
            // wrote, or success is read from the wrong position.
            return SettingsRecommendBean(
                parcelableCreator<Data>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SettingsRecommendBean?> {
            return arrayOfNulls(size)
        }
    }
}
