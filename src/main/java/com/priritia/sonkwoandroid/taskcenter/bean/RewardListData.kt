/*
 * Holds one reward's id, name, type and parameter string, and converts it to and from an Android
 * Parcel in the order int, string, int, string.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

 class RewardListData(
    /**奖励编号*/
    val id: Int,
    /**奖励名称*/
    val name: String,
    /**奖励类型*/
    val rewardType: Int,
    /**奖励参数*/
    val rewardParameter: String

) : HttpResponse(), Parcelable {
    /**
     * Reads in the same int, string, int, string order as writeToParcel. Pool calls this through
     * CREATOR while reading its rewardList, so the number of fields here sets how many values each
     * element consumes from the shared parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(rewardType)
        parcel.writeString(rewardParameter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField

        val CREATOR = object : Parcelable.Creator<RewardListData> {
            override fun createFromParcel(parcel: Parcel): RewardListData {
                return RewardListData(parcel)
            }

            override fun newArray(size: Int): Array<RewardListData?> {
                return arrayOfNulls(size)
            }
        }
    }


}
