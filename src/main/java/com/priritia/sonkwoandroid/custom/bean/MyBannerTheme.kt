/*
 * Wraps a list of custom picture-and-link entries from an HTTP response and makes it Parcelable.
 * It writes the list size and then each entry's fields, and rebuilds the list from that same
 * sequence.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MyBannerTheme(
    val custom_pictures_and_links: List<MyBannerCustomPicturesAndLink>
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(custom_pictures_and_links.size)
        custom_pictures_and_links.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyBannerTheme> {
        override fun createFromParcel(parcel: Parcel): MyBannerTheme {
            val size = parcel.readInt()
            val list = mutableListOf<MyBannerCustomPicturesAndLink>()
            for(n in 0 until size) {
                // Each entry is read through its type's creator rather than readParcelable,
                // because the writer puts no class name before an entry; the two sides must keep
                // this pairing.
                list.add(parcelableCreator<MyBannerCustomPicturesAndLink>().createFromParcel(parcel))
            }
            return MyBannerTheme(list)
        }

        override fun newArray(size: Int): Array<MyBannerTheme?> {
            return arrayOfNulls(size)
        }
    }

}
