/*
 * Wraps an achievement page and a success flag, parcelling the nested AchievementDatas first and
 * the flag after it.
 */
package com.priritia.sonkwoandroid.bind.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AchievementBean(
    val data: AchievementDatas,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // The Boolean is stored as an Int, 1 for true and 0 for false; any non-zero value reads
        // back as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AchievementBean> {
        override fun createFromParcel(parcel: Parcel): AchievementBean {
            // The nested data is read before the flag because writeToParcel writes it first.
            return AchievementBean(
                AchievementDatas.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AchievementBean?> {
            return arrayOfNulls(size)
        }
    }
}
