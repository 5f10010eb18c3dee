/*
 * Holds two nullable strings, id and recommendName, and moves them through a Parcel as plain
 * strings. The write order and the read order must match, or the two fields arrive swapped.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CategoryConfig(
    val id: String? = null,
    val recommendName: String? = null,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(recommendName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryConfig> {
        override fun createFromParcel(parcel: Parcel): CategoryConfig {
            // The arguments are positional, so the first string read becomes id.
            return CategoryConfig(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CategoryConfig?> {
            return arrayOfNulls(size)
        }
    }
}
