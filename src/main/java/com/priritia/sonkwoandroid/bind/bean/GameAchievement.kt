/*
 * Describes one game's achievement counts, identity, image and play time. It copies its six fields
 * to and from a Parcel in declaration order, with ints and strings interleaved.
 */
package com.priritia.sonkwoandroid.bind.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameAchievement(
    var totalAchievement:Int,
    val achievementCount: Int,
    val appId: String,
    val appImage: String,
    val appName: String = "未知名字",
    val playTime: Int
) : HttpResponse(),Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: two ints, three strings, one int, since one
     * slip would shift every later field. The appName default never applies here because the name
     * is always read from the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalAchievement)
        parcel.writeInt(achievementCount)
        parcel.writeString(appId)
        parcel.writeString(appImage)
        parcel.writeString(appName)
        parcel.writeInt(playTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameAchievement> {
        override fun createFromParcel(parcel: Parcel): GameAchievement {
            return GameAchievement(parcel)
        }

        override fun newArray(size: Int): Array<GameAchievement?> {
            return arrayOfNulls(size)
        }
    }

}
