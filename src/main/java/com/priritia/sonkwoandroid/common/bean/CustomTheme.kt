/*
 * Wraps a list of CustomMix entries and parcels it as a count followed by each entry. CREATOR
 * reads the same layout back, so entry order survives a round trip.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomTheme(
    val custom_mix: List<CustomMix>
): HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size prefix followed by each entry
        parcel.writeInt(custom_mix.size)
        for (mix in custom_mix) {
            mix.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomTheme> {
        override fun createFromParcel(parcel: Parcel): CustomTheme {
            // The count must be read before any entry. For two mixes the parcel holds 2 and then
            // two CustomMix records. An empty list writes 0 and reads back as an empty ArrayList.
            val size = parcel.readInt()
            val list = ArrayList<CustomMix>(size)
            repeat(size) {
                list.add(CustomMix.CREATOR.createFromParcel(parcel))
            }
            return CustomTheme(list)
        }

        override fun newArray(size: Int): Array<CustomTheme?> {
            return arrayOfNulls(size)
        }
    }
}
