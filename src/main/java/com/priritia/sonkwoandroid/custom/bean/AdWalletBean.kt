/*
 * Pairs an AdWalletData payload with a success flag for parcel transport. The payload's bytes are
 * written first, then the flag as an int, and Creator reads them back in that order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AdWalletBean(
    val data: AdWalletData,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        // The boolean goes in as an int, 1 for true and 0 for false.
        dest.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdWalletBean> {
        override fun createFromParcel(parcel: Parcel): AdWalletBean {
            // data is read before the flag because its length in the parcel depends on the wallet
            // count it starts with. Any non-zero flag reads back as true.
            return AdWalletBean(
                AdWalletData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdWalletBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdWalletBean> = Creator()
    }
}
