/*
 * Describes one game's achievements in full: a nested Achievement list plus counts, percent and
 * play time, all serialized to a Parcel. It has no parcel constructor, so CREATOR.createFromParcel
 * reads each field into a local in write order and then calls the primary constructor. Any change
 * to writeToParcel needs the matching change there.
 */
package com.priritia.sonkwoandroid.bind.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameAchievements(
    val achievementCount: Int,
    val achievements: List<Achievement>,
    val allAchievements: Int,
    val appId: String,
    val appImage: String,
    val appName: String,
    val percent: Int,
    val playTime: Int
) : HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(achievementCount)

        // The list size goes before the entries so the reader knows how many Achievement records
        // to consume before reaching allAchievements.
        parcel.writeInt(achievements.size)
        for (achievement in achievements){
            achievement.writeToParcel(parcel,flags)
        }
        parcel.writeInt(allAchievements)
        parcel.writeString(appId)
        parcel.writeString(appImage)
        parcel.writeString(appName)
        parcel.writeInt(percent)
        parcel.writeInt(playTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameAchievements> {
        override fun createFromParcel(parcel: Parcel): GameAchievements {
            val achievementCount = parcel.readInt()
            val achievementsSize = parcel.readInt()
            val achievements = mutableListOf<Achievement>()
            // For a size of 3, three Achievement records are read back to back; for an empty list
            // none are read and the next int is allAchievements.
            for (index in 0 until achievementsSize){
                val achievement = Achievement.CREATOR.createFromParcel(parcel)
                achievements.add(achievement)
            }
            val allAchievements = parcel.readInt()
            val appId = parcel.readString()!!
            val appImage = parcel.readString()!!
            val appName = parcel.readString()!!
            val percent = parcel.readInt()
            val playTime = parcel.readInt()

            return GameAchievements(achievementCount, achievements, allAchievements, appId, appImage, appName, percent, playTime)
        }

        override fun newArray(size: Int): Array<GameAchievements?> {
            return arrayOfNulls(size)
        }
    }

}
