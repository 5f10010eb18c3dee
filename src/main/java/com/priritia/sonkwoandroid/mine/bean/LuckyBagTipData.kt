/*
 * Carries an optional suggestion flag and an optional bag id in a Parcel. The flag uses a marker
 * int, while the id relies on writeString's own null handling.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class LuckyBagTipData(
    val hasSuggestion: Boolean? = null,
    val luckyBagId: String? = null
) : HttpResponse(),Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // hasSuggestion is preceded by a marker: 0 for null, 1 when a value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        on(hasSuggestion) {
            parcel.writeInt(1)
            parcel.writeInt(
                when (it) {
                    true -> 1
                    false -> 0
                }
            )
        }.on {
            parcel.writeInt(0)
        }
        // The id is written last with no marker, and readString returns null for a null string.
        // createFromParcel therefore reads it after the flag's one or two ints.
        parcel.writeString(luckyBagId)
    }


    companion object CREATOR : Parcelable.Creator<LuckyBagTipData> {
        override fun createFromParcel(parcel: Parcel): LuckyBagTipData {
            return LuckyBagTipData(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LuckyBagTipData?> {
            return arrayOfNulls(size)
        }
    }


}
