/*
 * Carries two optional recommendation lists and serializes them to a Parcel for transfer between
 * Android components. Each list is written as a 0/1 presence flag and, when present, a count
 * followed by each element in its own parcel form. createFromParcel reads the same sequence in the
 * same order to rebuild the object.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendData(
    val Cart_Hint: List<CartHint>? = null,
    val Game_BigData: List<GameBigData>? = null
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then 0, so null and empty
        // come back as different values after a round trip.
        if (Cart_Hint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Cart_Hint.size)
            Cart_Hint.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (Game_BigData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Game_BigData.size)
            Game_BigData.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RecommendData> {
        override fun createFromParcel(parcel: Parcel): RecommendData {
            // Each block reads its flag first and reads a count only when the flag is nonzero. For
            // example, a null Cart_Hint with one GameBigData reads the stream 0, 1, 1, element.
            return RecommendData(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<CartHint>(size).apply {
                        repeat(size) {
                            this.add(CartHint.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<GameBigData>(size).apply {
                        repeat(size) {
                            this.add(GameBigData.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RecommendData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
