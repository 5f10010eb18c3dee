/*
 * Holds an audit status and a title and parcels them as two strings, which are read back in the
 * order they were written.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * @describe 标题
 *
 **/
data class HeadLine(
    val audit_status: String,
    val title: String,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audit_status)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeadLine> {
        override fun createFromParcel(parcel: Parcel): HeadLine {
            // The !! makes unpacking throw if either string comes back null, so both strings must
            // be present in the parcel, audit_status first.
            return HeadLine(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HeadLine?> {
            return arrayOfNulls(size)
        }
    }
}
