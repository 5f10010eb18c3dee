package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * A sku of a custom layout block ([Data.skus]): its id, names and covers, parcelled inline in
 * [Data] like its siblings.
 */
data class Sku(
    val id: Int,
    val skuCovers: SkuCovers,
    val skuNames: SkuNames
) : HttpResponse(), Parcelable {

    /**
     * Writes id, then covers, then names; createFromParcel reads them back in this order, so the
     * two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        skuCovers.writeToParcel(parcel, flags)
        skuNames.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel): Sku =
            Sku(parcel.readInt(), SkuCovers.createFromParcel(parcel), SkuNames.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Sku?> = arrayOfNulls(size)
    }
}
