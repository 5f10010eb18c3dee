/*
 * Carries a time-bounded entry with a file type, link, mark and text as an HTTP response, and
 * copies it through a Parcel. writeToParcel writes the fields in declaration order, and Creator
 * reads them back in that same order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class StaggerCustomPicturesAndLink (
    val ended_at_timestamp:Long,
    val file_type: String,
    val link: String,
    val mark: String,
    val started_at_timestamp: Long,
    val text: String,
) :HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the parcel layout: a long, three strings, a long and a string.
        // Creator must match it exactly, or the values shift into the wrong fields.
        parcel.writeLong(ended_at_timestamp)
        parcel.writeString(file_type)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeLong(started_at_timestamp)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StaggerCustomPicturesAndLink> {
        override fun createFromParcel(parcel: Parcel): StaggerCustomPicturesAndLink {
            // Every string is asserted non-null with !!, so a null string in the parcel makes this
            // throw a NullPointerException.
            return StaggerCustomPicturesAndLink(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        /**
         * Gives Android a typed array of nulls to fill when it unparcels arrays.
         */
        override fun newArray(size: Int): Array<StaggerCustomPicturesAndLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaggerCustomPicturesAndLink> = Creator()
    }
}
