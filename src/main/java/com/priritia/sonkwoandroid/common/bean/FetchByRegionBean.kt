/*
 * Carries five region settings as an HttpResponse that can also travel in an Android Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because a
 * Parcel holds values by position alone.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class FetchByRegionBean(
    val language: String,
    val rating_system: String,
    val wallet_quick_pay_amount: Int,
    val wallet_quick_pay_enabled: Boolean,
    val wallet_verification: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(rating_system)
        parcel.writeInt(wallet_quick_pay_amount)
        // The flag is stored as an int, with true as 1 and false as 0, and reading treats any
        // nonzero value as true.
        parcel.writeInt(if (wallet_quick_pay_enabled) 1 else 0)
        parcel.writeString(wallet_verification)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FetchByRegionBean> {
        override fun createFromParcel(parcel: Parcel): FetchByRegionBean {
            // Arguments are read in write order, and each !! throws if a string slot held null.
            return FetchByRegionBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FetchByRegionBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FetchByRegionBean> = Creator()
    }
}
