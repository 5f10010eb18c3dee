/*
 * Wraps the list of redeemable items from one server response and writes them to a Parcel as a
 * count followed by each item. The constructor reads them back in the same form.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PointRedeemListBean(
    val point_redeems: List<PointRedeem>
) : HttpResponse(), Parcelable {
    /**
     * List(n) runs the lambda n times in index order, and each call reads one whole PointRedeem.
     * An empty list is written as a count of 0 and reads back as an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { PointRedeem.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size followed by each item, without per-item null flags
        parcel.writeInt(point_redeems.size)
        for (redeem in point_redeems) {
            redeem.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointRedeemListBean> {
        override fun createFromParcel(parcel: Parcel): PointRedeemListBean {
            return PointRedeemListBean(parcel)
        }

        override fun newArray(size: Int): Array<PointRedeemListBean?> {
            return arrayOfNulls(size)
        }
    }

}
