/*
 * Holds one achievement as a response object that can also be parceled. writeToParcel writes the
 * three strings and then the unlock time as a long. The private constructor reads them back in the
 * same order, and CREATOR rebuilds instances and arrays from a parcel.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 * 成就实体类
 */
data class MySteamGameInfoAchievement(
    //成就英文id
    val apiName: String,

    //说客id
    val appId: String,

    //成就完成的时候显示的图片链接
    val unlockImg: String,

    //成就解锁的时间
    val unlockTime: Long
) : HttpResponse(), Parcelable {
    /**
     * Arguments are positional, so the read order must match writeToParcel: apiName, appId,
     * unlockImg, then unlockTime; a null string read throws through !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiName)
        parcel.writeString(appId)
        parcel.writeString(unlockImg)
        parcel.writeLong(unlockTime)
    }

    companion object CREATOR : Parcelable.Creator<MySteamGameInfoAchievement> {
        override fun createFromParcel(parcel: Parcel): MySteamGameInfoAchievement {
            return MySteamGameInfoAchievement(parcel)
        }

        override fun newArray(size: Int): Array<MySteamGameInfoAchievement?> {
            return arrayOfNulls(size)
        }
    }
}
