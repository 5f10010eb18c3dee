/*
 * Paging state for a SKU list: page numbers, page size, totals and two direction flags, parcelled
 * as eight ints. The booleans are stored as 1 or 0, and Creator rebuilds them using the same field
 * order as writeToParcel.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 *    @desc   : sku meta : eg . page counts ... etc
 */
data class SkuDataMeta(
    val current_page: Int,
    val have_next_page: Boolean,
    val have_pre_page: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(current_page)
        // Each boolean is encoded as an int: true writes 1 and false writes 0.
        out.writeInt(if (have_next_page) 1 else 0)
        out.writeInt(if (have_pre_page) 1 else 0)
        out.writeInt(next_page)
        out.writeInt(page_size)
        out.writeInt(prev_page)
        out.writeInt(total_count)
        out.writeInt(total_pages)
    }


    class Creator : Parcelable.Creator<SkuDataMeta> {
        override fun createFromParcel(parcel: Parcel): SkuDataMeta {

            // Named arguments are evaluated in the order they are written, so each readInt takes
            // the next value in write order. Any nonzero int becomes true for the two flags.
            return SkuDataMeta(
                current_page = parcel.readInt(),
                have_next_page = parcel.readInt() != 0,
                have_pre_page = parcel.readInt() != 0,
                next_page = parcel.readInt(),
                page_size = parcel.readInt(),
                prev_page = parcel.readInt(),
                total_count = parcel.readInt(),
                total_pages = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SkuDataMeta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuDataMeta> = Creator()
    }
}
