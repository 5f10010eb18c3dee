/*
 * Pairs a product id with a list of Sku entries and parcels them as the id, the list size, then
 * each Sku's own fields. It is nested inside OwnOtherVersionBean's parcel, so any change to this
 * layout shifts every field read after it.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class OwnOtherVersionData(
    val productId: Int,
    val skuList: List<Sku>
):HttpResponse(),Parcelable {
    companion object CREATOR : Parcelable.Creator<OwnOtherVersionData> {
        override fun createFromParcel(parcel: Parcel): OwnOtherVersionData {
            return OwnOtherVersionData(parcel)
        }

        override fun newArray(size: Int): Array<OwnOtherVersionData?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        productId = parcel.readInt(),
        skuList = parcel.readInt().run {
            ArrayList<Sku>(this).apply {
                repeat(this@run){
                    add(Sku.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeInt(skuList.size)
        skuList.forEach {
            it.writeToParcel(parcel,flags)
        }
    }
}
