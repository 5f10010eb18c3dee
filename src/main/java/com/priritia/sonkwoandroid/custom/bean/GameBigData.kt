/*
 * Holds one HTTP response entry whose skus value has no fixed type and whose theme may be absent,
 * and packs it into a Parcel. The writer and CREATOR agree on one field order, with a flag int
 * marking whether a theme follows.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class GameBigData(
    val id: Int,
    val kind: String,
    val name: String,
    val skus: Any,
    val theme: RecommendTextTheme? = null,
    val weight: Int
): HttpResponse(),Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(name)
        // writeValue stores a type tag with skus so readValue can rebuild it, which works only for
        // types Parcel supports.
        parcel.writeValue(skus)
        // A 0 or 1 flag precedes the optional theme; the reader returns null on 0 instead of
        // calling RecommendTextTheme.createFromParcel.
        if (theme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            theme.writeToParcel(parcel, flags)
        }
        parcel.writeInt(weight)
    }

    companion object CREATOR : Parcelable.Creator<GameBigData> {
        override fun createFromParcel(parcel: Parcel): GameBigData {
            // Kotlin evaluates arguments left to right, so the flag int is read before the theme
            // and weight is read last, matching the write order.
            return GameBigData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(GameBigData::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else RecommendTextTheme.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameBigData?> {
            return arrayOfNulls(size)
        }
    }
}
