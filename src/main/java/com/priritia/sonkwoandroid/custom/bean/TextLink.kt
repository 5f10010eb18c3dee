/*
 * Carries an optional CustomWord text, a link, a mark and optional start and end timestamps, and
 * can be passed through a Parcel. The Parcel constructor reads values back in exactly the order
 * that writeToParcel emits them, so a change to either side must be made to both.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TextLink(
    val text: CustomWord? = null,
    val link: String,
    val mark: String,
    val started_at_timestamp: Long? = null,
    val ended_at_timestamp: Long? = null
):HttpResponse(), Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CustomWord.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    /**
     * For example, a null text with both timestamps set writes 0, link, mark, 1, start, 1, end.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested CustomWord writes its fields inline, so CustomWord.CREATOR in the
            // constructor reads them from this same position.
            text.writeToParcel(parcel, flags)
        }
        parcel.writeString(link)
        parcel.writeString(mark)
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }
        if (ended_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextLink> {
        override fun createFromParcel(parcel: Parcel): TextLink {
            return TextLink(parcel)
        }

        override fun newArray(size: Int): Array<TextLink?> {
            return arrayOfNulls(size)
        }
    }
}
