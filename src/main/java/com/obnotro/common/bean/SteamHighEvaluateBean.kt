/*
 * Wraps an EvaluateData payload and a success flag as an HTTP response that can travel through a
 * Parcel. The payload writes itself first, then success is written as an int. The private
 * constructor rebuilds the payload through parcelableCreator, which supplies EvaluateData's
 * creator, and then reads the int.
 */
package com.obnotro.common.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SteamHighEvaluateBean(
    val data: EvaluateData,
    val success: Boolean
) : HttpResponse(), Parcelable {
    /**
     * Any nonzero int reads back as true, so the 1 and 0 written below map to true and false.
     */
    private constructor(parcel: Parcel) : this(
        parcelableCreator<EvaluateData>().createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SteamHighEvaluateBean> {
        override fun createFromParcel(parcel: Parcel): SteamHighEvaluateBean {
            return SteamHighEvaluateBean(parcel)
        }

        override fun newArray(size: Int): Array<SteamHighEvaluateBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SteamHighEvaluateBean> = Creator()
    }
}
