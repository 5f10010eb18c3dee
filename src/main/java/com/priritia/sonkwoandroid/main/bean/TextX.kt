/*
 * Holds text variants as a Parcelable response: two optional strings and two untyped values,
 * written and read in the same four-step order.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TextX(
    val chs: String? = null,
    val default: String? = null,
    val cht: Any,
    val en: Any
) : HttpResponse(), Parcelable {
    /**
     * The untyped fields go through readValue with this class's loader and are forced non-null, so
     * a parcel holding null for cht or en throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(TextX::class.java.classLoader)!!,
        parcel.readValue(TextX::class.java.classLoader)!!
    )

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(chs)
        p0.writeString(default)
        p0.writeValue(cht)
        p0.writeValue(en)
    }

    companion object CREATOR : Parcelable.Creator<TextX> {
        override fun createFromParcel(parcel: Parcel): TextX {
            return TextX(parcel)
        }

        override fun newArray(size: Int): Array<TextX?> {
            return arrayOfNulls(size)
        }
    }
}
