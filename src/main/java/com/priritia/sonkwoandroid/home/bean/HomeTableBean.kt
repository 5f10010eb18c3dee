/*
 * Holds an optional list of TabTag as a parcelable HttpResponse, encoded as a presence int, a
 * count and the tags in order. The CREATOR reverses that, returning null when the marker is 0 and
 * otherwise a list built by TabTag.CREATOR.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

class HomeTableBean(
    var tab_tags: List<TabTag>? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // null marker, then the list size and each item
        val tab_tags = this.tab_tags
        if (tab_tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tab_tags.size)
            for (tag in tab_tags) {
                tag.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeTableBean> {
        override fun createFromParcel(parcel: Parcel): HomeTableBean {
            val list: ArrayList<TabTag>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(TabTag.CREATOR.createFromParcel(parcel))
                }
            }
            return HomeTableBean(list)
        }

        override fun newArray(size: Int): Array<HomeTableBean?> {
            return arrayOfNulls(size)
        }
    }
}
