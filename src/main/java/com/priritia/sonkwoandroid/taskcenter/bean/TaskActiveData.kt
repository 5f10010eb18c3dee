/*
 * Describes one active task with its time range, pools and reward records, and is Parcelable. Each
 * nested list is written as a count followed by each element's own parcel form, delegated to Pool
 * and RewardRecord. createFromParcel reads them back in the same sequence, so the field order in
 * both methods must match exactly.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TaskActiveData(
    val description: String,
    val endTime: Long,
    val id: Int,
    val name: String,
    val pools: List<Pool>,
    val rewardRecord: List<RewardRecord>,
    val startTime: Long,
    val type: String
):HttpResponse(),Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeLong(endTime)
        parcel.writeInt(id)
        parcel.writeString(name)
        // The count comes before the elements, and the reader sizes its ArrayList from it. For
        // example, three pools are written as 3 followed by three Pool records.
        parcel.writeInt(pools.size)
        pools.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(rewardRecord.size)
        rewardRecord.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeLong(startTime)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<TaskActiveData> {
        override fun createFromParcel(parcel: Parcel): TaskActiveData {
            // Fields are read into locals in stream order, so both nested lists are consumed
            // before startTime and type. The three strings are asserted non-null when the object
            // is built.
            val description = parcel.readString()
            val endTime = parcel.readLong()
            val id = parcel.readInt()
            val name = parcel.readString()
            val poolsSize = parcel.readInt()
            val pools = ArrayList<Pool>(poolsSize)
            repeat(poolsSize) {
                pools.add(Pool.CREATOR.createFromParcel(parcel))
            }
            val recordSize = parcel.readInt()
            val rewardRecord = ArrayList<RewardRecord>(recordSize)
            repeat(recordSize) {
                rewardRecord.add(RewardRecord.CREATOR.createFromParcel(parcel))
            }
            val startTime = parcel.readLong()
            val type = parcel.readString()
            return TaskActiveData(
                description!!,
                endTime,
                id,
                name!!,
                pools,
                rewardRecord,
                startTime,
                type!!
            )
        }

        override fun newArray(size: Int): Array<TaskActiveData?> {
            return arrayOfNulls(size)
        }
    }


}
