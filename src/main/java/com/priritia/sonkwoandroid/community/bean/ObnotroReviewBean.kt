/*
 * Holds a review response's meta block and an optional list of Sku items, and carries both through
 * an Android Parcel. writeToParcel and the Parcel constructor must use the same order: meta first,
 * then a presence flag, then the list size and the items.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.Sku

data class ObnotroReviewBean(
    val meta: Meta,
    val skus: List<Sku>? = null
): HttpResponse(),Parcelable{
    constructor(parcel: Parcel) : this(
        meta = Meta.CREATOR.createFromParcel(parcel),
        skus = if(parcel.readInt()==0) null else {
            // size followed by the items, as written in writeToParcel
            val size = parcel.readInt()
            val list = ArrayList<Sku>(size)
            repeat(size) {
                list.add(Sku.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        meta.writeToParcel(parcel, flags)
        if(skus == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(skus.size)
            for(item in skus){
                item.writeToParcel(parcel,flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ObnotroReviewBean> {
        override fun createFromParcel(parcel: Parcel): ObnotroReviewBean {
            return ObnotroReviewBean(parcel)
        }

        override fun newArray(size: Int): Array<ObnotroReviewBean?> {
            return arrayOfNulls(size)
        }
    }

}
