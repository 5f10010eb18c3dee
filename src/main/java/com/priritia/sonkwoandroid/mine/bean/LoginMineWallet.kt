/*
 * Carries a wallet's balance and status as two strings and parcels them in that order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class LoginMineWallet(
    val balance: String,
    val status: String
) : HttpResponse(), Parcelable {
    /**
     * Both reads use !!, so a wallet parcelled with a null balance or status throws here. balance
     * stays a String and is never parsed as a number in this class.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(balance)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginMineWallet> {
        override fun createFromParcel(parcel: Parcel): LoginMineWallet {
            return LoginMineWallet(parcel)
        }

        override fun newArray(size: Int): Array<LoginMineWallet?> {
            return arrayOfNulls(size)
        }
    }
}
