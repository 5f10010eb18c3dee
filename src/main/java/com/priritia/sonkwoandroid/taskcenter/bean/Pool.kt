/*
 * Describes a reward pool with its time range, claim count, sub-tasks and optional reward data,
 * and converts it to and from an Android Parcel. The Parcel constructor mirrors writeToParcel
 * value by value, so the order must stay identical on both sides. The nullable lists are written
 * with a presence flag before the count, so a null list and an empty list stay distinct after the
 * round trip. tasks is non-null and has only a count.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Pool(
    //完成类型
    val completeType: Int,
    //结束时间
    val endTime: Long,
    //主任务编号
    val generalTaskId: Int,
    val id: Int,
    //奖池名称
    val name: String,
    //奖池已领次数
    val rewardNumber: Int,
    //奖池领取记录
    val rewardRecords: List<Int>?=null,
    //开始时间
    val startTime: Long,
    //子任务
    val tasks: List<Task>,
    val rewardList: List<RewardListData>? = null,
    val receiveType:String?=null
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt()==0){
            null
        }else{
            mutableListOf<Int>().apply {
                val readInt = parcel.readInt()
                for (i in 0  until  readInt){
                    add(parcel.readInt())
                }
            }
        },
        parcel.readLong(),
        mutableListOf<Task>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Task.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt()==0){
           null
        }else{
            mutableListOf<RewardListData>().apply {
                val i = parcel.readInt()
                for (i1 in 0 until i) {
                    add(RewardListData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(completeType)
        parcel.writeLong(endTime)
        parcel.writeInt(generalTaskId)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(rewardNumber)
        // Writing 1 before the size lets the read side tell an empty list apart from null.
        if (rewardRecords==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(rewardRecords.size)
            rewardRecords.forEach {
                parcel.writeInt(it)
            }
        }

        parcel.writeLong(startTime)
        parcel.writeInt(tasks.size)
        tasks.forEach {
            it.writeToParcel(parcel,flags)
        }

        if (rewardList==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(rewardList.size)
            rewardList.forEach {
                it.writeToParcel(parcel,flags)
            }
        }

        parcel.writeString(receiveType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pool> {
            override fun createFromParcel(parcel: Parcel): Pool {
                return Pool(parcel)
            }

            override fun newArray(size: Int): Array<Pool?> {
                return arrayOfNulls(size)
            }
        }
    }
}
