package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * A sku a message or a product detail links to, known by its id.
 */
data class Sku(
    val id: Int
) : HttpResponse(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only id is parcelled; the Parcel constructor reads it back with the same call.
        parcel.writeInt(id)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion's name CREATOR is what Android looks up to rebuild a Sku.
     */
    companion object CREATOR : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel): Sku = Sku(parcel)

        override fun newArray(size: Int): Array<Sku?> = arrayOfNulls(size)
    }
}
