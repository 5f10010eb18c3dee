package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 消息权重的每日弹出上限配置：weight 为权重值，ejectMaxCount 为当日最多弹出次数
 */
data class MsgWeightSettings(
    val weight: String? = null,
    val ejectMaxCount: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(weight)
        dest.writeInt(ejectMaxCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MsgWeightSettings> {
            override fun createFromParcel(parcel: Parcel) =
                MsgWeightSettings(parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<MsgWeightSettings?> = arrayOfNulls(size)
        }
    }
}
