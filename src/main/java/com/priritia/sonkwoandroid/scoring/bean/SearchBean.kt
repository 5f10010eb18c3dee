/*
 * Carries a search result, a meta block plus a list of SKUs, and flattens it into a Parcel. Writer
 * and reader must keep one order: meta first, then a count, then each SKU in turn.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SearchBean(
    val meta: Meta,
    val skus: List<SearchBeanSku>
) :HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        meta.writeToParcel(parcel,flags)
        // The count tells the reader how many SKU records follow; an empty list writes 0 and reads
        // back as an empty list.
        parcel.writeInt(skus.size)
        skus.forEach { it.writeToParcel(parcel,flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchBean> {
        override fun createFromParcel(parcel: Parcel): SearchBean {
            val meta = Meta.CREATOR.createFromParcel(parcel)
            var size = parcel.readInt()
            val skus = ArrayList<SearchBeanSku>(size)
            // Reads as many SKUs as the count says, e.g. a count of 3 runs three times; a zero or
            // negative count adds none.
            while (size>0){
                skus.add(SearchBeanSku.CREATOR.createFromParcel(parcel))
                size--
            }
            return SearchBean(meta, skus)
        }

        override fun newArray(size: Int): Array<SearchBean?> {
            return arrayOfNulls(size)
        }
    }

}
