package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * One value of a sale attribute of a physical product (a colour, a size). checkState: 0 not
 * chosen, 1 chosen, anything else not available.
 */
data class CateValue(
    val id: Int,
    val valueName: String?,
    var checkState: Int = 0
) : HttpResponse(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the Parcel constructor: id, valueName, checkState; a null valueName
        // reads back as null.
        parcel.writeInt(id)
        parcel.writeString(valueName)
        parcel.writeInt(checkState)
    }

    /**
     * Nothing here holds a file descriptor, so 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds the static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CateValue> {
        override fun createFromParcel(parcel: Parcel): CateValue = CateValue(parcel)

        override fun newArray(size: Int): Array<CateValue?> = arrayOfNulls(size)
    }
}
