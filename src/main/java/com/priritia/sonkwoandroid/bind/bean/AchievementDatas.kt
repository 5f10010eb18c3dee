/*
 * Carries a list of GameAchievements with its paging meta. Both are parcelled as a count, then
 * each element in turn, then the meta block.
 */
package com.priritia.sonkwoandroid.bind.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AchievementDatas(
    val list: List<GameAchievements>,
    val meta: AchievementMeta
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many elements to read before the meta begins;
        // an empty list writes only 0 here.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
        meta.writeToParcel(parcel, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AchievementDatas> {
        override fun createFromParcel(parcel: Parcel): AchievementDatas {
            val list = ArrayList<GameAchievements>()
            val size = parcel.readInt()
            repeat(size) {
                list.add(GameAchievements.CREATOR.createFromParcel(parcel))
            }
            // Meta is rebuilt only after every list element has been read, matching the write
            // order.
            return AchievementDatas(list, AchievementMeta.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AchievementDatas?> {
            return arrayOfNulls(size)
        }
    }

}
