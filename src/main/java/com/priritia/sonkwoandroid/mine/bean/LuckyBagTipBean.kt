/*
 * Wraps an optional LuckyBagTipData and an optional success flag, writing each behind a presence
 * marker so that null survives the round trip. The nested data writes itself through its own
 * writeToParcel and is rebuilt by LuckyBagTipData.CREATOR.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class LuckyBagTipBean(
    val data: LuckyBagTipData? = null,
    val success: Boolean? = null
) : HttpResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a marker: 0 for null, 1 when a value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        on(data) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }.on {
            parcel.writeInt(0)
        }

        on(success) {
            parcel.writeInt(1)
            // The Boolean follows its marker as an int, so true leaves 1, 1 in the parcel and
            // false leaves 1, 0.
            parcel.writeInt(
                when (it) {
                    true -> 1
                    false -> 0
                }
            )
        }.on {
            parcel.writeInt(0)
        }
    }


    companion object CREATOR : Parcelable.Creator<LuckyBagTipBean> {
        override fun createFromParcel(parcel: Parcel): LuckyBagTipBean {
            // Kotlin evaluates the arguments left to right, so the data marker and payload are
            // read before the success marker, matching the write order.
            return LuckyBagTipBean(
                parcel.readInt().let { if (it == 0) null else LuckyBagTipData.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<LuckyBagTipBean?> {
            return arrayOfNulls(size)
        }
    }


}
