/*
 * Holds two text fields and copies them through an Android Parcel; writeToParcel and Creator both
 * handle description_cooked first and service_cooked second, and that order is the whole format.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RoundProductIntroduce(
    val description_cooked: String,
    val service_cooked: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description_cooked)
        parcel.writeString(service_cooked)
    }

    /**
     * Returning 0 declares that the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoundProductIntroduce> {
        override fun createFromParcel(parcel: Parcel): RoundProductIntroduce {
            // The !! throws NullPointerException if a null string was stored here, because both
            // fields are non-null.
            val description_cooked = parcel.readString()!!
            val service_cooked = parcel.readString()!!
            return RoundProductIntroduce(description_cooked, service_cooked)
        }

        override fun newArray(size: Int): Array<RoundProductIntroduce?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundProductIntroduce> = Creator()
    }
}
