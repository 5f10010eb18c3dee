/*
 * Carries banner entries plus recomId and recomKind as a parcelable response, laid out as a
 * presence flag, the list size and elements, recomId, then recomKind; the Parcel constructor reads
 * in that exact order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class BannerListBean(
    var data: List<BannerBean>? = null,
    var recomId: Int = 0,
    var recomKind: String = ""
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { BannerBean.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A local copy lets the mutable property smart-cast to non-null in the branches below.
        val data = data
        if (data == null) {
            // Flag 0 marks null, so an empty list (flag 1, size 0) stays distinct from a null one.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (bean in data) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(recomId)
        parcel.writeString(recomKind)
    }

    companion object CREATOR : Parcelable.Creator<BannerListBean> {
        override fun createFromParcel(parcel: Parcel): BannerListBean = BannerListBean(parcel)
        override fun newArray(size: Int): Array<BannerListBean?> = arrayOfNulls(size)
    }
}
