package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * A sku of a product detail: the other versions of the same game are matched by id.
 */
data class SkuX(
    val id: Int,
    val name: String? = null,
    val list_price: String? = null
) : HttpResponse(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Same order as the Parcel constructor: id, name, list_price; nulls survive writeString
        // and readString.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(list_price)
    }

    /**
     * Nothing here holds a file descriptor, so 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SkuX> {
        override fun createFromParcel(parcel: Parcel): SkuX = SkuX(parcel)

        override fun newArray(size: Int): Array<SkuX?> = arrayOfNulls(size)
    }
}
