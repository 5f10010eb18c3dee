/*
 * Holds weekly play duration, yesterday's online peak and owner counts, plus two optional ranks,
 * as a parcelable HTTP response. Each nullable rank is written as a presence flag and then its
 * value only when present, so reading consumes the flag before deciding whether a value follows.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PlayerInfoData(
    var lastWeekGameDuration: Int,
    var lastWeekGameDurationRank: Int? = null,
    var onlinePeakYesterday: Int,
    var onlinePeakYesterdayRank: Int? = null,
    var owners: Int
):HttpResponse(), Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lastWeekGameDuration)
        // For example a rank of 5 writes 1 then 5, while null writes a single 0.
        lastWeekGameDurationRank?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeInt(onlinePeakYesterday)
        onlinePeakYesterdayRank?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeInt(owners)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerInfoData> {
        override fun createFromParcel(parcel: Parcel): PlayerInfoData {
            // Arguments are evaluated left to right, matching the write order of flags and values.
            return PlayerInfoData(
                parcel.readInt(),
                if(parcel.readInt()==0)null else parcel.readInt(),
                parcel.readInt(),
                if(parcel.readInt()==0)null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlayerInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
