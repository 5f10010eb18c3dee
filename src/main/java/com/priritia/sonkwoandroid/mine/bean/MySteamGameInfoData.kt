/*
 * Holds Steam profile summary values, such as counts, play time, cost, avatar, name, level and
 * background, all as nullable strings that default to null. It makes them Parcelable by writing
 * nine strings in declaration order and reading them back positionally. MySteamGameInfoBean embeds
 * this parcel directly inside its own.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MySteamGameInfoData(
    //成就数量
    val achievementCount: String? = null,

    //steam 拥有的游戏数量
    val gameCount: String? = null,

    //steam 游戏时长
    val playTime: String? = null,

    //steam id
    val steamId: String? = null,

    //价值
    val accountCost: String? = null,

    //头像
    val avatar: String? = null,

    //名称
    val name: String? = null,

    //等级
    val level: String? = null,

    //背景图
    val backGround: String? = null
) : HttpResponse(), Parcelable {
    /**
     * Arguments are positional, so the nth readString fills the nth declared property; since every
     * field is String?, swapping two writes would silently swap values instead of failing.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Also called by MySteamGameInfoBean.writeToParcel, so any field added here must be written
     * and read at the same position to keep that bean's trailing success flag aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(achievementCount)
        parcel.writeString(gameCount)
        parcel.writeString(playTime)
        parcel.writeString(steamId)
        parcel.writeString(accountCost)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeString(level)
        parcel.writeString(backGround)
    }

    companion object CREATOR : Parcelable.Creator<MySteamGameInfoData> {
        override fun createFromParcel(parcel: Parcel): MySteamGameInfoData {
            return MySteamGameInfoData(parcel)
        }

        override fun newArray(size: Int): Array<MySteamGameInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
