/*
 * Wraps a single Result and parcels it by delegating to Result. writeToParcel writes the Result
 * inline and CREATOR rebuilds it through Result.CREATOR, so this bean's parcel layout is exactly
 * Result's own.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class QuickPaySuccessBean(
    val result: Result
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result.writeToParcel(parcel, flags)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickPaySuccessBean> {
        override fun createFromParcel(parcel: Parcel): QuickPaySuccessBean {
            return QuickPaySuccessBean(
                Result.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<QuickPaySuccessBean?> {
            return arrayOfNulls(size)
        }
    }

}
