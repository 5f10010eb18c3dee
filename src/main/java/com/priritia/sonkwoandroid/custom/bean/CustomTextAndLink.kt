/*
 * Holds a copy-text entry and moves it through a Parcel. The entry has a link, a mark, two
 * timestamps of any type and a nested Text. writeToParcel and the Parcel constructor share one
 * field order. The nested text is written last through its own writeToParcel and read back by
 * Text.createFromParcel.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * 文案类型
 */
data class CustomTextAndLink(
    val ended_at_timestamp:Any,
    val link: String,
    val mark:String,
    val started_at_timestamp:Any,
    val text: Text
):HttpResponse(),Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readValue(CustomTextAndLink::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(CustomTextAndLink::class.java.classLoader)!!,
        Text.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(link)
        parcel.writeString(mark)
        parcel.writeValue(started_at_timestamp)
        // This must stay last, because the constructor reads Text only after started_at_timestamp.
        text.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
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
