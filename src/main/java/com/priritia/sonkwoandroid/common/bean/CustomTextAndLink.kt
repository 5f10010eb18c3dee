/*
 * Carries a link, mark, Text value and start and end timestamps of unfixed type, and converts them
 * to and from a Parcel.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomTextAndLink(
    val ended_at_timestamp: Any,
    val link: String,
    val mark: String,
    val started_at_timestamp: Any,
    val text: Text
):HttpResponse(), Parcelable{

    /**
     * Mirrors writeToParcel's order. The Text value is stored inline by its own writeToParcel
     * rather than by writeParcelable, so no class name is in the Parcel and it is read back
     * directly through its creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(CustomTextAndLink::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(CustomTextAndLink::class.java.classLoader)!!,
        parcelableCreator<Text>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeValue(started_at_timestamp)
        text.writeToParcel(parcel,flags)
    }

    companion object CREATOR : Parcelable.Creator<CustomTextAndLink> {
        override fun createFromParcel(parcel: Parcel): CustomTextAndLink {
            return CustomTextAndLink(parcel)
        }

        override fun newArray(size: Int): Array<CustomTextAndLink?> {
            return arrayOfNulls(size)
        }
    }

}
