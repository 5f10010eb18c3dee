/*
 * Holds point totals plus a nested MineTasks record and flattens them into a Parcel, with the task
 * fields written inline between the integers.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 * @description  用户积分数据
 */
data class MinePoint(
    val history_score: Int,
    val score: Int,
    val tasks: MineTasks,
    val xp: Int
):HttpResponse(),Parcelable{
    /**
     * Reads fields in the order writeToParcel writes them: two ints, the inlined MineTasks, then
     * xp. Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(),parcel.readInt(),MineTasks.CREATOR.createFromParcel(parcel),parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(history_score)
        parcel.writeInt(score)
        tasks.writeToParcel(parcel, flags)
        parcel.writeInt(xp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinePoint> {
        override fun createFromParcel(parcel: Parcel): MinePoint {
            return MinePoint(parcel)
        }

        override fun newArray(size: Int): Array<MinePoint?> {
            return arrayOfNulls(size)
        }
    }

}
