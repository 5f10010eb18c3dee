/*
 * Carries a response record with a time range, id, kind, name, a list of PublisherSkuX entries, a
 * ThemeX and a weight, and moves it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the SKU list sent as a
 * count followed by each element.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class AdditionalProp2(
    val endTime:Long,
    val id:Int,
    val kind:String,
    val name:String,
    val skus:List<PublisherSkuX>,
    val startTime:Long,
    val theme:ThemeX,
    val weight:Int
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AdditionalProp2> {
        override fun createFromParcel(source: Parcel): AdditionalProp2 {
            val endTime = source.readLong()
            val id = source.readInt()
            val kind = source.readString()
            val name = source.readString()
            // The count tells how many SKU records follow. For example, 2 means two PublisherSkuX
            // records are read before startTime.
            val skuSize = source.readInt()
            val skus = mutableListOf<PublisherSkuX>()
            repeat(skuSize){
                skus.add(PublisherSkuX.createFromParcel(source))
            }
            val startTime = source.readLong()
            // The theme is read through ThemeX's parcelize creator but written with
            // theme.writeToParcel, so both must use one layout.
            val theme = parcelableCreator<ThemeX>().createFromParcel(source)
            val weight = source.readInt()
            // kind and name are written from non-null values, so these assertions fail only when
            // the parcel is out of step with this layout.
            return AdditionalProp2(endTime,id, kind!!, name!!, skus, startTime, theme, weight)
        }

        override fun newArray(size: Int): Array<AdditionalProp2?> {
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
        skus.forEach { it.writeToParcel(dest,flags) }
        dest.writeLong(startTime)
        theme.writeToParcel(dest,flags)
        dest.writeInt(weight)
    }
}
