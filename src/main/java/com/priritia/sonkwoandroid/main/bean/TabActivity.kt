/*
 * Holds one tab entry as a Parcelable response. Its six fields are written in declaration order
 * and read back in that same order by the secondary constructor. The nested theme is written
 * inline by ThemeX rather than as a separate Parcelable.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TabActivity(
    val id: Int,
    val kind: String,
    val name: String,
    val skus: Any,
    val theme: ThemeX,
    val weight: Int
):HttpResponse(),Parcelable {
    /**
     * Throws if kind, name or skus come back null, so the parcel must hold non-null values for
     * them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(TabActivity::class.java.classLoader)!!,
        ThemeX.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeInt(id)
        p0.writeString(kind)
        p0.writeString(name)
        p0.writeValue(skus)
        theme.writeToParcel(p0, p1)
        p0.writeInt(weight)
    }

  companion object CREATOR : Parcelable.Creator<TabActivity> {
        override fun createFromParcel(parcel: Parcel): TabActivity {
            return TabActivity(parcel)
        }

        override fun newArray(size: Int): Array<TabActivity?> {
            return arrayOfNulls(size)
        }
    }
}
