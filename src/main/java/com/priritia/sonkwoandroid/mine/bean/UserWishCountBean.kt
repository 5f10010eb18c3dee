/*
 * Wraps a wish-count response in which both the body and the success flag may be absent. Each
 * optional value is parcelled behind a presence flag.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class UserWishCountBean(
    val data: UserWishCountData? = null,
    val success: Boolean? = null
) : HttpResponse(), Parcelable {
    /**
     * Returns true only when success is exactly true and data is present. A null success counts as
     * failure.
     */
    fun isSuccessful(): Boolean {
        return success == true && data != null
    }

    // Each nullable value is preceded by an int flag telling whether it is present.
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }
            ?.let { UserWishCountData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    ) {
    }

    /**
     * For a present field, writes 1 and then the value; for a null field, writes a single 0. For
     * example, data absent and success false gives 0, 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as int 1 or 0, and the constructor reads any nonzero value
            // back as true.
            parcel.writeInt((if (success) 1 else 0))
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserWishCountBean> {
        override fun createFromParcel(parcel: Parcel): UserWishCountBean {
            return UserWishCountBean(parcel)
        }

        override fun newArray(size: Int): Array<UserWishCountBean?> {
            return arrayOfNulls(size)
        }
    }
}
