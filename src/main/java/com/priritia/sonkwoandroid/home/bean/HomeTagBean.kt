/*
 * Holds an optional list of CustomTag as a parcelable HttpResponse, written as a presence int, a
 * size and each tag. createFromParcel mirrors that order and yields a null list when the marker
 * reads 0.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

class HomeTagBean(
    var custom_tags: List<CustomTag>? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // null marker, then the list size and each item
        val custom_tags = this.custom_tags
        if (custom_tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(custom_tags.size)
            for (tag in custom_tags) {
                tag.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeTagBean> {
        override fun createFromParcel(parcel: Parcel): HomeTagBean {
            val list: ArrayList<CustomTag>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // This size decides how many CustomTag bodies are consumed, so it must match the
                // count written above; a size of 0 gives an empty list rather than null.
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(CustomTag.CREATOR.createFromParcel(parcel))
                }
            }
            return HomeTagBean(list)
        }

        override fun newArray(size: Int): Array<HomeTagBean?> {
            return arrayOfNulls(size)
        }
    }
}
