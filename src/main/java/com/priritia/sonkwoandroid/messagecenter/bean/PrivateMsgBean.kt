/*
 * Wraps a private message response as an optional payload plus an optional success flag, and makes
 * it Parcelable. The payload is written into the same parcel stream, so the reader must call
 * PrivateMsgData.CREATOR directly rather than a generic parcelable reader.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PrivateMsgBean(
        val data: PrivateMsgData? = null,
        val success: Boolean? = null
) : HttpResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the payload's fields directly, with no class header, which is why
            // createFromParcel calls PrivateMsgData.CREATOR explicitly.
            data.writeToParcel(parcel, flags)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as 1 or 0; success = false writes 1 then 0, and reading gives
            // flag 1 (present) and then 0 != 0, which is false.
            parcel.writeInt(if (success) 1 else 0)
        }
    }


    companion object CREATOR : Parcelable.Creator<PrivateMsgBean> {
        override fun createFromParcel(parcel: Parcel): PrivateMsgBean {
            return PrivateMsgBean(
                    if (parcel.readInt() == 0) null else PrivateMsgData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<PrivateMsgBean?> {
            return arrayOfNulls(size)
        }
    }
}
