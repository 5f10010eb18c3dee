package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * Carries a time-bounded link entry whose text is a nested StaggerText, as an HTTP response that
 * also copies through a Parcel. The timestamps and strings are written first, then StaggerText
 * writes itself, and Creator reads in the same order.
 */
data class StaggerCustomTextAndLink(
    val ended_at_timestamp:Long,
    val link: String,
    val mark: String,
    val started_at_timestamp: Long,
    val text: StaggerText
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ended_at_timestamp)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeLong(started_at_timestamp)
        // The nested object is written inline with no null flag, so its bytes follow straight
        // after the second timestamp.
        text.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StaggerCustomTextAndLink> {
        override fun createFromParcel(parcel: Parcel): StaggerCustomTextAndLink {
            return StaggerCustomTextAndLink(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcelableCreator<StaggerText>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StaggerCustomTextAndLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Gives Android the static CREATOR it needs to rebuild this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StaggerCustomTextAndLink> = Creator()
    }
}
