/*
 * Carries community and Steam review summary values from an HTTP response and flattens them into
 * an Android Parcel so they can be passed between components. The Parcel is read back by position,
 * so writeToParcel and CREATOR.createFromParcel must keep the same field order and types.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityYelpData(
    var canShowReviewBtn: Boolean = false,
    var obnotroRelationPostNum: Int = 0,
    var obnotroRelationInfoNum: Int = 0,
    var obnotroReviewNum: Int = 0,
    var obnotroScore: Double = 0.0,
    var steamReviewLevel: String = "",
    var steamReviewNum: Int = 0,
    var steamReviewTrend: String = "up",
    var steamPositivePercent: String = "0,"
) : HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The Boolean is written as an int, 1 for true and 0 for false; createFromParcel reads
            // any nonzero value as true.
            writeInt(if (canShowReviewBtn) 1 else 0)
            writeInt(obnotroRelationPostNum)
            writeInt(obnotroRelationInfoNum)
            writeInt(obnotroReviewNum)
            writeDouble(obnotroScore)
            writeString(steamReviewLevel)
            writeInt(steamReviewNum)
            writeString(steamReviewTrend)
            writeString(steamPositivePercent)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityYelpData> = object : Parcelable.Creator<CommunityYelpData> {
            override fun createFromParcel(source: Parcel): CommunityYelpData {
                // The reads follow writeToParcel's order exactly. The three string fields are
                // non-null Kotlin Strings when written, which is what the !! on each readString
                // relies on.
                return CommunityYelpData(
                    canShowReviewBtn = source.readInt() != 0,
                    obnotroRelationPostNum = source.readInt(),
                    obnotroRelationInfoNum = source.readInt(),
                    obnotroReviewNum = source.readInt(),
                    obnotroScore = source.readDouble(),
                    steamReviewLevel = source.readString()!!,
                    steamReviewNum = source.readInt(),
                    steamReviewTrend = source.readString()!!,
                    steamPositivePercent = source.readString()!!
                );
            }

            override fun newArray(size: Int): Array<CommunityYelpData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
