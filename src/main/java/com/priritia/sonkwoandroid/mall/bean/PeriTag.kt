/*
 * An id with an optional list of Name entries, parceled as the id, a presence marker, a count,
 * then each Name in list order.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PeriTag (
    val id    : Int,
    val names : List<Name>? = null
) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PeriTag> {
            override fun createFromParcel(parcel: Parcel): PeriTag {
                return PeriTag(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else ArrayList<Name>().apply { repeat(parcel.readInt()) { add(Name.CREATOR.createFromParcel(parcel)) } })
            }
            override fun newArray(size: Int): Array<PeriTag?> { return arrayOfNulls(size) }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) { with(parcel) {
        writeInt(id)
        // The single 0 for null skips the size entirely, matching the one marker read in
        // createFromParcel.
        if (names == null) { writeInt(0) }
        else {
            writeInt(1)
            writeInt(names.size)
            names.forEach { it.writeToParcel(this, flags) }
        }
    } }
}
