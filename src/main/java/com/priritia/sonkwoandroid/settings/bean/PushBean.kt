/*
 * Wraps the push notification settings from an HTTP response. Parceling delegates entirely to
 * PushSetting, which writes its five flags inline with no presence marker, so reading back always
 * builds a PushSetting from the next five ints.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PushBean(
    val push_setting: PushSetting
):HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        PushSetting.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        push_setting.writeToParcel(parcel, flags)
    }


    companion object CREATOR : Parcelable.Creator<PushBean> {
        override fun createFromParcel(parcel: Parcel): PushBean {
            return PushBean(parcel)
        }

        override fun newArray(size: Int): Array<PushBean?> {
            return arrayOfNulls(size)
        }
    }
}
