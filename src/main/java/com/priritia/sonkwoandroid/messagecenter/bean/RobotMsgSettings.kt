package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 机器人消息按种类的弹出配置：是否弹出（1.弹出 0.不弹出）、权重与图标
 */
data class RobotMsgSettings(
    val kindStr: String? = null,
    val isEject: String? = null,
    val weight: String? = null,
    val iconUrl: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kindStr)
        dest.writeString(isEject)
        dest.writeString(weight)
        dest.writeString(iconUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RobotMsgSettings> {
            override fun createFromParcel(parcel: Parcel) = RobotMsgSettings(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<RobotMsgSettings?> = arrayOfNulls(size)
        }
    }
}
