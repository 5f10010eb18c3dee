/*
 * Parcels a list of AdWallet records as a count followed by each wallet's fields written inline.
 * Creator reads the count, then calls AdWallet.CREATOR that many times, so each wallet consumes
 * exactly its own fields in sequence.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AdWalletData(
    val AdWallet: List<AdWallet>
) : HttpResponse(), Parcelable {

    // Size first, then each item without a null marker
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(AdWallet.size)
        for (wallet in AdWallet) {
            wallet.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdWalletData> {
        override fun createFromParcel(parcel: Parcel): AdWalletData {
            val size = parcel.readInt()
            // For example, a stored count of 2 gives two createFromParcel calls, and a count of 0
            // yields an empty list.
            val list = ArrayList<AdWallet>(size)
            for (i in 0 until size) {
                list.add(AdWallet.CREATOR.createFromParcel(parcel))
            }
            // The result wraps a new ArrayList, not the list instance that was written.
            return AdWalletData(list)
        }

        override fun newArray(size: Int): Array<AdWalletData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdWalletData> = Creator()
    }
}
