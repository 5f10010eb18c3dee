/*
 * Describes a product SKU with its covers, its names and a flag for one payment option, and
 * flattens it into a parcel field by field. The nested covers and names objects are written inline
 * through their own writeToParcel and read back through their CREATOR. The constructor's read
 * order must therefore mirror writeToParcel exactly.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PaymentsSku(
    val id: Int,
    val kind: String,
    val product_id: Int,
    val sku_covers: PaymentsSkuCovers,
    val sku_ename: String,
    val sku_names: PaymentsSkuNames,
    val support_obnotro_pay: Boolean
) : HttpResponse(), Parcelable {
    /**
     * Reads in write order: id, kind, product_id, covers, sku_ename, names, flag; one mismatch
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        PaymentsSkuCovers.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        PaymentsSkuNames.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeInt(product_id)
        sku_covers.writeToParcel(parcel, flags)
        parcel.writeString(sku_ename)
        sku_names.writeToParcel(parcel, flags)
        // The flag is written as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (support_obnotro_pay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentsSku> {
        override fun createFromParcel(parcel: Parcel): PaymentsSku {
            return PaymentsSku(parcel)
        }

        override fun newArray(size: Int): Array<PaymentsSku?> {
            return arrayOfNulls(size)
        }
    }
}
