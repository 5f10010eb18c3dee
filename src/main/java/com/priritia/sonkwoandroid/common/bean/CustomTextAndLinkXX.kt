/*
 * Carries the same five fields as CustomTextAndLinkX under a separate type, with the same Parcel
 * logic. The write order (ended timestamp, link, mark, started timestamp, text) is the order
 * createFromParcel reads them in, so the two methods must change together.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomTextAndLinkXX(
    val ended_at_timestamp: Any,
    val link: String,
    val mark: String,
    val started_at_timestamp: Any,
    val text: Text
): HttpResponse(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeValue(started_at_timestamp)
        // Text is written inline with no null marker. This matches the direct createFromParcel
        // call on the read side, and a null text cannot be written.
        text.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomTextAndLinkXX> {
        override fun createFromParcel(parcel: Parcel): CustomTextAndLinkXX {
            // parcelableCreator<Text>() supplies Text's Parcelable creator. It consumes whatever
            // Text.writeToParcel wrote after the started timestamp.
            return CustomTextAndLinkXX(
                parcel.readValue(CustomTextAndLinkXX::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(CustomTextAndLinkXX::class.java.classLoader)!!,
                parcelableCreator<Text>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomTextAndLinkXX?> {
            return arrayOfNulls(size)
        }
    }
}
