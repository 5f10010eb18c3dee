/*
 * Holds the result of the already-bought query and can travel through a Parcel. The secondary
 * constructor reads fields in the same order that writeToParcel writes them: a presence flag, then
 * the list size and each SkuBoughtResult, then success as an int.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import java.util.ArrayList

/**
 * 查询商品下是否已经购买
 */
data class SkuBoughtBean(
    val data: MutableList<SkuBoughtResult>? = null,
    val success: Boolean,
) : HttpResponse(), Parcelable {

    constructor(parcel: Parcel) : this(
        // A leading 0 marks a null list, otherwise the size and the elements follow
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            ArrayList<SkuBoughtResult>(size).apply {
                repeat(size) { add(SkuBoughtResult.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data?.let {
            parcel.writeInt(1)
            // The size comes before the elements so that the reader knows how many to read. For
            // example, two results write 1, 2, then both results.
            parcel.writeInt(it.size)
            it.forEach { element -> element.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuBoughtBean> {
        override fun createFromParcel(parcel: Parcel): SkuBoughtBean {
            return SkuBoughtBean(parcel)
        }

        override fun newArray(size: Int): Array<SkuBoughtBean?> {
            return arrayOfNulls(size)
        }
    }

}
