/*
 * Parcels a response that holds an optional message list and a success string, with the same
 * layout as the real-time wrapper: an int flag, the list only when the flag is 1, then the string.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class AppInsetMsgWrapper(
    val data: AppInsetMsgAllList? = null,
    val success: String? = null,
) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppInsetMsgWrapper> = object :
            Parcelable.Creator<AppInsetMsgWrapper> {
            override fun createFromParcel(parcel: Parcel): AppInsetMsgWrapper {
                return AppInsetMsgWrapper(
                    data = if (parcel.readInt() == 0) null
                    else AppInsetMsgAllList.CREATOR.createFromParcel(parcel),
                    (parcel.readString()),
                )
            }

            override fun newArray(size: Int): Array<AppInsetMsgWrapper?> =
                arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (data == null) 0 else 1)
            // Nothing is written here when data is null, so the reader's flag check is what keeps
            // the following string aligned.
            data?.writeToParcel(out, flags)
            writeString(success)
        }
    }
}
