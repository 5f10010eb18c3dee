/*
 * Holds four strings, chs, cht, default and en, and writes them to a Parcel in that order. CREATOR
 * reads them back in the same order, and GameBacSku embeds them inline in its own parcel.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameBacSkuCovers(
    val chs: String,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(), Parcelable {

    /**
     * The parent writes these strings inline, so the order here must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameBacSkuCovers> {
        /**
         * Each !! throws if a null string was written for that field.
         */
        override fun createFromParcel(parcel: Parcel): GameBacSkuCovers {
            return GameBacSkuCovers(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GameBacSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
