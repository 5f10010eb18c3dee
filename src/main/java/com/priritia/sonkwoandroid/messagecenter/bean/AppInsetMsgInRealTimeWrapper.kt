/*
 * Carries a response payload and a success string across a Parcel. It writes a presence int before
 * the optional payload so the reader can tell an absent payload from a present one. writeToParcel
 * and createFromParcel must keep the same order: flag, payload only when the flag is 1, then the
 * success string.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class AppInsetMsgInRealTimeWrapper(
    val data: AppInsetMsgInRealTime? = null,
    val success: String? = null
) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppInsetMsgInRealTimeWrapper> = object :
            Parcelable.Creator<AppInsetMsgInRealTimeWrapper> {
            override fun createFromParcel(parcel: Parcel): AppInsetMsgInRealTimeWrapper {
                // A flag of 0 yields null data without reading any payload, so the next read is
                // the success string.
                return AppInsetMsgInRealTimeWrapper(
                    data =
                    if (parcel.readInt() == 0) null
                    else parcelableCreator<AppInsetMsgInRealTime>().createFromParcel(parcel),
                    (parcel.readString()),
                )
            }

            override fun newArray(size: Int): Array<AppInsetMsgInRealTimeWrapper?> =
                arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (data == null) 0 else 1)
            data?.writeToParcel(out, flags)
            writeString(success)
        }
    }
}
