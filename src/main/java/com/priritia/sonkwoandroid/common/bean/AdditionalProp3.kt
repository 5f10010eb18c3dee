/*
 * Carries a record shaped like AdditionalProp2, but with SkuXX entries and a ThemeXX theme, and
 * parcels it field by field. The write order in writeToParcel has to match the read order in
 * createFromParcel exactly. The SKU list goes as a size followed by each SkuXX.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class AdditionalProp3(
    val endTime:Long,
    val id:Int,
    val kind:String,
    val name:String,
    val skus:List<SkuXX>,
    val startTime:Long,
    val theme:ThemeXX,
    val weight:Int
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AdditionalProp3> {
        override fun createFromParcel(source: Parcel): AdditionalProp3 {
            val endTime = source.readLong()
            val id = source.readInt()
            val kind = source.readString()
            val name = source.readString()
            // A size of 0 yields an empty list, and startTime is read right after it.
            val skusSize = source.readInt()
            val skus = mutableListOf<SkuXX>()
            repeat(skusSize){
                skus.add(SkuXX.createFromParcel(source))
            }
            val startTime = source.readLong()
            val theme = ThemeXX.createFromParcel(source)
            val weight = source.readInt()
            // The non-null assertions hold as long as the reader stays aligned with
            // writeToParcel's field order.
            return AdditionalProp3(endTime, id, kind!!, name!!, skus, startTime, theme, weight)
        }

        override fun newArray(size: Int): Array<AdditionalProp3?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(endTime)
        dest.writeInt(id)
        dest.writeString(kind)
        dest.writeString(name)
        dest.writeInt(skus.size)
        // Each SkuXX writes itself inline, and SkuXX.createFromParcel reads them back one after
        // another.
        skus.forEach { it.writeToParcel(dest,flags) }
        dest.writeLong(startTime)
        theme.writeToParcel(dest,flags)
        dest.writeInt(weight)
    }
}
