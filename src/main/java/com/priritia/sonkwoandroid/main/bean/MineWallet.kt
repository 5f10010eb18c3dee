/*
 * Carries a wallet balance and status as strings and writes them to a Parcel balance first, so the
 * constructor reads them back in that order.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 * @description  用户电币数据
 */
data class MineWallet(
    val balance: String,
    val status: String
):HttpResponse(),Parcelable{
    /**
     * Both properties are non-null, so a null read for either one makes its !! assertion throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(balance)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MineWallet> {
        override fun createFromParcel(parcel: Parcel): MineWallet {
            return MineWallet(parcel)
        }

        override fun newArray(size: Int): Array<MineWallet?> {
            return arrayOfNulls(size)
        }
    }

}
