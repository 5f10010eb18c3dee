/*
 * Holds seven nullable notification switches that arrive as an HTTP response, and lets them pass
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * agree on field order and encoding, so that null, false and true each survive the round trip
 * unchanged.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PushData(
    val allSwitch: Boolean? = null,
    val atSwitch: Boolean? = null,
    val followSwitch: Boolean? = null,
    val likeSwitch: Boolean? = null,
    val privateLetterSwitch: Boolean? = null,
    val replySwitch: Boolean? = null,
    val saleSwitch: Boolean? = null
):HttpResponse(), Parcelable {

    /**
     * Writes the switches in constructor order, and createFromParcel reads them back by position
     * in that same order. Reordering, adding or removing a switch here without the same change
     * there shifts every later value. A null switch takes one int and a set one takes two.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (allSwitch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: allSwitch = false writes 1 then 0, while null writes only 0, which is how
            // the reader tells false apart from absent.
            parcel.writeInt(if (allSwitch) 1 else 0)
        }
        if (atSwitch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (atSwitch) 1 else 0)
        }
        if (followSwitch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (followSwitch) 1 else 0)
        }
        if (likeSwitch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (likeSwitch) 1 else 0)
        }
        if (privateLetterSwitch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (privateLetterSwitch) 1 else 0)
        }
        if (replySwitch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (replySwitch) 1 else 0)
        }
        if (saleSwitch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (saleSwitch) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushData> {
        // Each switch is written as a presence flag followed by its value
        override fun createFromParcel(parcel: Parcel): PushData {
            // Arguments are evaluated left to right, so each pair of reads fills the matching
            // constructor parameter. The second readInt of a pair runs only when the first is
            // non-zero.
            return PushData(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PushData?> {
            return arrayOfNulls(size)
        }
    }
}
