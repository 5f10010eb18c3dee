/*
 * Holds review summary data from an HTTP response and flattens it to a Parcel so it can be passed
 * between Android components. writeToParcel and the private Parcel constructor must use the same
 * field order. Creator and the static CREATOR connect that constructor to the framework.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SteamReview(
    val created_at: Any,
    val old_summary: String,
    val percent: String,
    val percentTrend: String,
    val reviews_count: Int,
    val summary: String,
    val updated_at: Any
) : HttpResponse(), Parcelable {
    /**
     * All properties are non-null, so a null read from the parcel throws NullPointerException at
     * the !! instead of producing an object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(SteamReview::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readValue(SteamReview::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(created_at)
        parcel.writeString(old_summary)
        parcel.writeString(percent)
        parcel.writeString(percentTrend)
        parcel.writeInt(reviews_count)
        parcel.writeString(summary)
        parcel.writeValue(updated_at)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SteamReview> {
        override fun createFromParcel(parcel: Parcel): SteamReview = SteamReview(parcel)

        override fun newArray(size: Int): Array<SteamReview?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SteamReview> = Creator()
    }
}
