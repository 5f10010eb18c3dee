/*
 * Carries an optional TextX as a Parcelable response. An int flag goes ahead of the nested fields
 * so that a null text can be told apart from a present one.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Text(val text: TextX? = null) : HttpResponse(), Parcelable {

    /**
     * Reads the flag first. A 0 leaves text null and reads nothing more, while any other value
     * hands the rest of the parcel to TextX.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TextX.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(p0: Parcel, p1: Int) {
        // 0 marks a missing text, 1 is followed by its fields
        val text = this.text
        if (text == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            text.writeToParcel(p0, p1)
        }
    }

    companion object CREATOR : Parcelable.Creator<Text> {
        override fun createFromParcel(parcel: Parcel): Text {
            return Text(parcel)
        }

        override fun newArray(size: Int): Array<Text?> {
            return arrayOfNulls(size)
        }
    }
}
