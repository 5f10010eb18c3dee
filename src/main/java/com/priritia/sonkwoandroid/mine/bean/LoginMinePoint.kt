/*
 * Bundles point totals with a nested LoginMineTasks and parcels them as one flat stream. The
 * tasks' fields are written inline between score and xp rather than as a separate Parcelable
 * entry.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class LoginMinePoint(
    val history_score: Int,
    val score: Int,
    val tasks: LoginMineTasks,
    val xp: Int
) : HttpResponse(), Parcelable {
    /**
     * The nested tasks are read by their own creator at the same position where writeToParcel put
     * them. The order history_score, score, tasks, xp must match on both sides, or every later
     * value shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        LoginMineTasks.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(history_score)
        parcel.writeInt(score)
        tasks.writeToParcel(parcel, flags)
        parcel.writeInt(xp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginMinePoint> {
        override fun createFromParcel(parcel: Parcel): LoginMinePoint {
            return LoginMinePoint(parcel)
        }

        override fun newArray(size: Int): Array<LoginMinePoint?> {
            return arrayOfNulls(size)
        }
    }
}
