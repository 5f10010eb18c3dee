/*
 * Holds an optional list of PersonData as a parcelable HttpResponse, encoded as a null marker, a
 * count and each item in turn. createFromParcel reads the marker, then the count, then decodes
 * that many items through the creator from parcelableCreator, so items come back in written order.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class HomeRecommendBean(
    var personData: List<PersonData>? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // null marker, then the list size and each item
        val personData = this.personData
        if (personData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a two-item list writes 1, 2, then both item bodies; an empty list writes 1,
            // 0 and comes back as an empty list, not null.
            parcel.writeInt(personData.size)
            for (data in personData) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeRecommendBean> {
        override fun createFromParcel(parcel: Parcel): HomeRecommendBean {
            val list: ArrayList<PersonData>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(parcelableCreator<PersonData>().createFromParcel(parcel))
                }
            }
            return HomeRecommendBean(list)
        }

        override fun newArray(size: Int): Array<HomeRecommendBean?> {
            return arrayOfNulls(size)
        }
    }
}
