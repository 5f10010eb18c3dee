/*
 * Wraps one optional SecKilTopAppResultTheme and parcels it behind a presence flag. A null theme
 * is written as 0 alone, and a present one as 1 followed by the theme's own fields, which
 * createFromParcel reads back through the theme's CREATOR.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKilTopAppResult(
        val theme: SecKilTopAppResultTheme? = null,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No size follows the flag here, unlike the list wrappers, because there is at most one
        // theme.
        if (theme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            theme.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SecKilTopAppResult> {
        override fun createFromParcel(parcel: Parcel): SecKilTopAppResult {
            return SecKilTopAppResult(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SecKilTopAppResultTheme.CREATOR.createFromParcel(parcel)
                    })
        }

        override fun newArray(size: Int): Array<SecKilTopAppResult?> {
            return arrayOfNulls(size)
        }
    }
}
