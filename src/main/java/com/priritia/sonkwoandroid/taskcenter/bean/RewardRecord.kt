/*
 * Carries one reward record (task name, time, pool, reward name, parameter and type) as an HTTP
 * response type that can also be sent through an Android Parcel. A Parcel is read back by
 * position, so writeToParcel and the CREATOR's createFromParcel must keep the same field order.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RewardRecord(
    val generalTaskName: String,
    val getTime: Long,
    val poolName: String,
    val rewardName: String,
    val rewardParameter: String,
    val rewardType: Int
):HttpResponse(),Parcelable{
    companion object CREATOR : Parcelable.Creator<RewardRecord> {
        override fun createFromParcel(parcel: Parcel): RewardRecord {
            // Reads in the order writeToParcel writes: a string, a long, three strings, then an
            // int. Each string is asserted non-null, so a null string in the parcel throws here.
            return RewardRecord(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RewardRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(generalTaskName)
        parcel.writeLong(getTime)
        parcel.writeString(poolName)
        parcel.writeString(rewardName)
        parcel.writeString(rewardParameter)
        parcel.writeInt(rewardType)
    }
}
