/*
 * Carries two integer ids that serve as an HTTP response body and are flattened into a Parcel as
 * two ints.
 */
package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TagTerm(
    val id: Int,
    val open_platform_id: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(open_platform_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagTerm> {
        override fun createFromParcel(parcel: Parcel): TagTerm {
            // Kotlin evaluates arguments left to right, so the first readInt fills id and the
            // second fills open_platform_id, matching writeToParcel.
            return TagTerm(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TagTerm?> {
            return arrayOfNulls(size)
        }
    }
}
