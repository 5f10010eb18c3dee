/*
 * Holds one ranking entry with a nested RankCustomSkuX and flattens it into a Parcel, so the write
 * order and the read order must match field for field.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankCustomSku(
    val count: Int,
    val id: Int,
    val sku: RankCustomSkuX,
    val trend: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(id)
        // The sku is written inline without a class tag, so createFromParcel reads it back with
        // RankCustomSkuX.CREATOR at this exact position.
        sku.writeToParcel(parcel, flags)
        parcel.writeString(trend)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankCustomSku> {
        override fun createFromParcel(parcel: Parcel): RankCustomSku {
            // The !! on trend throws if a null was written.
            return RankCustomSku(
                parcel.readInt(),
                parcel.readInt(),
                RankCustomSkuX.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RankCustomSku?> {
            return arrayOfNulls(size)
        }
    }
}
