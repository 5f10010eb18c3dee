/*
 * Carries a page of SKU records and their paging metadata through an Android Parcel. writeToParcel
 * and Creator.createFromParcel mirror each other, and nested records are handled by their own
 * writers and CREATOR objects.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val list: List<SkuData>,
    val meta: SkuDataMeta
) : HttpResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count tells the reader how many SkuData blocks to read before the meta. For example,
        // 2 records give the count 2, then two SkuData layouts, then the meta.
        out.writeInt(list.size)
        list.forEach {
            it.writeToParcel(out, flags)
        }
        meta.writeToParcel(out, flags)
    }


    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            val size = parcel.readInt()
            var list = ArrayList<SkuData>(size)
            for (i in 0 until size) {
                list.add(SkuData.CREATOR.createFromParcel(parcel))
            }
            var meta = SkuDataMeta.CREATOR.createFromParcel(parcel)

            return Data(list, meta)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
