/*
 * Carries an optional list of HomeDeputyBannerApp items as an HttpResponse and moves it across a
 * Parcel by hand. The parcel constructor and writeToParcel must handle the same sequence: a
 * presence flag, then the size, then each item.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CubDeputyData(
    val Home_DeputyBanner_App: List<HomeDeputyBannerApp>? = null
):HttpResponse(),Parcelable {
    /**
     * A flag of 0 restores null. Any other value is followed by a count, and that many items are
     * read in order through the parcelize creator.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { parcelableCreator<HomeDeputyBannerApp>().createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then size and items
        val list = Home_DeputyBanner_App
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (app in list) {
                app.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CubDeputyData> {
        override fun createFromParcel(parcel: Parcel): CubDeputyData {
            return CubDeputyData(parcel)
        }

        override fun newArray(size: Int): Array<CubDeputyData?> {
            return arrayOfNulls(size)
        }
    }
}
