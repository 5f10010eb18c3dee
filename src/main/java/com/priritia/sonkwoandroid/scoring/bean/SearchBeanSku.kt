/*
 * Describes one SKU from a search result and flattens its fields into a Parcel in a fixed order.
 * The nested cover and name objects write themselves into the same parcel, so the reader must call
 * their creators at the matching point in the sequence.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SearchBeanSku(
    val area: String,
    val category_op: List<Int>,
    val display_detail: Boolean,
    val id: Int,
    val key_type: String,//数据类型
    val pubdate: Int,//发行日期
    val sku_covers: SearchBeanSkuCovers,//图集
    val sku_names: SearchBeanSkuNames,//名字相关
    val status: String? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // The list is stored as its size followed by each int, e.g. [4, 7] becomes 2, 4, 7.
        parcel.writeInt(category_op.size)
        category_op.forEach { parcel.writeInt(it) }
        // The boolean goes in as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (display_detail) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(key_type)
        parcel.writeInt(pubdate)
        sku_covers.writeToParcel(parcel, flags)
        sku_names.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchBeanSku> {
        override fun createFromParcel(parcel: Parcel): SearchBeanSku {
            val area = parcel.readString()!!
            var size = parcel.readInt()
            val category_op = ArrayList<Int>(size)
            while (size>0){
                category_op.add(parcel.readInt())
                size--
            }
            // Arguments are evaluated left to right, so the reads below follow the order the
            // fields were written; reordering them would misread every later field.
            return SearchBeanSku(
                area,
                category_op,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                SearchBeanSkuCovers.CREATOR.createFromParcel(parcel),
                SearchBeanSkuNames.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchBeanSku?> {
            return arrayOfNulls(size)
        }
    }


}
