/*
 * Carries two optional lists of home theme entries and flattens them into a Parcel in a fixed
 * order: the picture list first, then the text list. Each item delegates to its own writeToParcel
 * and CREATOR, so the two sides must read and write fields in the same sequence.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeActiveTheme(
    val custom_pictures_and_links: List<HomeActiveCustomPicturesAndLink>? = null,
    val custom_text_and_links: List<HomeActiveCustomTextAndLink>? = null
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<HomeActiveTheme> {
        override fun createFromParcel(parcel: Parcel) = HomeActiveTheme(
            custom_pictures_and_links = if (parcel.readInt() == 0) null else {
                mutableListOf<HomeActiveCustomPicturesAndLink>().apply {
                    // The range end is evaluated once, so the size int is read a single time
                    // before any items are read.
                    for (i in 0 until parcel.readInt()) {
                        add(HomeActiveCustomPicturesAndLink.createFromParcel(parcel))
                    }
                }
            },
            custom_text_and_links = if (parcel.readInt() == 0) null else {
                mutableListOf<HomeActiveCustomTextAndLink>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(HomeActiveCustomTextAndLink.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<HomeActiveTheme?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    // Each list is written as a presence flag, then its size and items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (custom_pictures_and_links == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(custom_pictures_and_links.size)
            custom_pictures_and_links.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (custom_text_and_links == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(custom_text_and_links.size)
            custom_text_and_links.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
