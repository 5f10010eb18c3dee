/*
 * A navigation entry with an icon, id, name and a nested PeriTag, parceled field by field with the
 * PeriTag written inline after the name.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class NavItem(
        val icon_mobile: String,
        val id: Int,
        val name: String,
        val peri_tag: PeriTag
) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavItem> {
            override fun createFromParcel(parcel: Parcel): NavItem {
                // Reads follow write order: icon string, id int, name string, then PeriTag.CREATOR
                // consumes exactly what peri_tag.writeToParcel wrote.
                return NavItem(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, PeriTag.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<NavItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(icon_mobile)
            writeInt(id)
            writeString(name)
            // peri_tag is non-null, so no presence marker comes before it, unlike the nullable
            // list fields.
            peri_tag.writeToParcel(parcel, flags)
        }
    }
}
