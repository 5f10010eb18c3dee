/*
 * Holds one total task's name, id, time strings, description and two lists, and converts them to
 * and from an Android Parcel so the bean can be passed between components. The secondary
 * constructor reads values in exactly the order writeToParcel writes them, so the two must always
 * change together. Each list is written as its element count followed by its elements.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MyTaskActiveBean(
    var totalTaskName: String = "",
    var totalTaskId: Int = -1,
    var totalTaskStartTime: String = "",
    var totalTaskEndTime: String = "",
    var totalTaskDescribe: String = "",
    var encourageItem: MutableList<EncourageMultiItemBean> = mutableListOf(),
    var encourageItemRewardRecord: MutableList<RewardRecord> = mutableListOf()
):HttpResponse(),Parcelable{
    /**
     * Rebuilds the bean from a parcel produced by writeToParcel; the string reads are asserted
     * non-null, so the field order here must match the write side exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<EncourageMultiItemBean>().apply {
            // The count written by writeToParcel drives this loop; a count of 0 leaves the list
            // empty.
            val encourageItemSize = parcel.readInt()
            for (i in 0 until encourageItemSize) {

              // These items are written with writeSerializable rather than as Parcelable, so the
              // cast here matches that write.
              add(parcel.readSerializable() as EncourageMultiItemBean)
            }

        },
        mutableListOf<RewardRecord>().apply {
            val encourageItemRewardRecordSize = parcel.readInt()
            for (i in 0 until encourageItemRewardRecordSize) {
                // Each record reads exactly the values its own writeToParcel wrote, one after
                // another.
                add(RewardRecord.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalTaskName)
        parcel.writeInt(totalTaskId)
        parcel.writeString(totalTaskStartTime)
        parcel.writeString(totalTaskEndTime)
        parcel.writeString(totalTaskDescribe)
        parcel.writeInt(encourageItem.size)
        encourageItem.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeInt(encourageItemRewardRecord.size)
        encourageItemRewardRecord.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyTaskActiveBean> {
            override fun createFromParcel(parcel: Parcel): MyTaskActiveBean {
                return MyTaskActiveBean(parcel)
            }

            override fun newArray(size: Int): Array<MyTaskActiveBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
