/*
 * Wraps a page of point records with its Meta and parcels them as a unit. writeToParcel emits
 * meta, then the list size, then each PointDetail, and the Parcel constructor reads them back in
 * that same order.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PointDetailBean(

    val meta: Meta,

    val point_details: List<PointDetail>

): HttpResponse(), Parcelable {

    // 列表按 数量 + 逐个对象 读取，与 writeToParcel 的写法对应
    constructor(parcel: Parcel) : this(
        Meta.CREATOR.createFromParcel(parcel),
        MutableList(parcel.readInt()) { PointDetail.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        meta.writeToParcel(parcel, flags)
        // An empty list writes 0, which the constructor turns back into an empty list.
        parcel.writeInt(point_details.size)
        point_details.forEach { it.writeToParcel(parcel,flags) }
    }

    companion object CREATOR : Parcelable.Creator<PointDetailBean> {
        override fun createFromParcel(parcel: Parcel): PointDetailBean {
            return PointDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<PointDetailBean?> {
            return arrayOfNulls(size)
        }
    }

}
