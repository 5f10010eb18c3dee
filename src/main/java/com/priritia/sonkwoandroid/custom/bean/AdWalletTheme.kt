/*
 * Parcels the theme's list of CustomMix entries as a count followed by each entry written by
 * CustomMix itself. Creator reads the count, then calls CustomMix.CREATOR once per entry, so the
 * counts on both sides must agree for later fields to line up.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AdWalletTheme(
    val custom_mix: List<CustomMix>
) : HttpResponse(), Parcelable {

    // Size first, then each item without a null marker
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(custom_mix.size)
        for (mix in custom_mix) {
            mix.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdWalletTheme> {
        override fun createFromParcel(parcel: Parcel): AdWalletTheme {
            val size = parcel.readInt()
            // The list is presized to the stored count, so a count of 3 reads three entries in
            // their written order.
            val list = ArrayList<CustomMix>(size)
            for (i in 0 until size) {
                list.add(CustomMix.CREATOR.createFromParcel(parcel))
            }
            // An empty theme round-trips as a single 0 int and an empty list.
            return AdWalletTheme(list)
        }

        override fun newArray(size: Int): Array<AdWalletTheme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdWalletTheme> = Creator()
    }
}
