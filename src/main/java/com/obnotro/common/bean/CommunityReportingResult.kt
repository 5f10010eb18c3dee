/*
 * Holds the outcome of a community report as optional text and an optional success flag. Both are
 * parcelled so that null stays distinct from false.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * description : 社区举报结果实体
 */
data class CommunityReportingResult(
    val data: String? = null,
    val success: Boolean? = null
) : HttpResponse(), Parcelable{
    companion object CREATOR: Parcelable.Creator<CommunityReportingResult> {
        override fun createFromParcel(parcel: Parcel): CommunityReportingResult {
            return CommunityReportingResult(
                parcel.readString(),
                // a presence flag precedes the boolean value
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommunityReportingResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        // A null flag is written as a single 0, and a value as 1 followed by 1 or 0. For
        // success=false the parcel gets 1, 0; the reader sees the nonzero flag, reads 0 and yields
        // false, while a leading 0 skips the second read.
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
