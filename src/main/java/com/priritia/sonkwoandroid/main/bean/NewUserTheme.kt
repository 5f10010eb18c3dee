/*
 * Holds a list of CustomTextAndLink items and parcels it as a count followed by each item in
 * order. NewUser inlines this block between its skus value and its weight.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class NewUserTheme(
    val custom_text_and_links: List<CustomTextAndLink>
):HttpResponse(),Parcelable {


    constructor(parcel: Parcel) : this(
        mutableListOf<CustomTextAndLink>().apply {
            // The count written by writeToParcel drives repeat. A count of 0 yields an empty list,
            // and each item's reader must consume exactly what its writer produced.
            repeat(parcel.readInt()){
                add(CustomTextAndLink.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(custom_text_and_links.size)
        custom_text_and_links.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewUserTheme> {
        override fun createFromParcel(parcel: Parcel): NewUserTheme {
            return NewUserTheme(parcel)
        }

        override fun newArray(size: Int): Array<NewUserTheme?> {
            return arrayOfNulls(size)
        }
    }

}
