/*
 * Models one follow or like notification and derives display values from its raw kind and
 * timestamp. It parcels itself field by field, with the nested FollowRelation written inline in
 * the middle of the stream.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.TimeUtils

data class FollowMessage(
    val content: String,
    val createdAt: Long?=null,
    val id: Int,
    val kind: String,
    val relation: FollowRelation,
   var line: Boolean = true
): HttpResponse() ,Parcelable{
    /**
     * Only kind "3" yields "follow"; any other value, such as "5", yields "like".
     */
    val kinds
        get() =
          if (kind.equals("3"))
               "follow"
            else
               "like"



    /**
     * Returns "" when createdAt is null. Otherwise a timestamp from today shows as 今天 plus the
     * conversionTimeHourTime1 text, yesterday's shows as 昨天 plus the same, and older ones go
     * through conversionTimeNoSecond1.
     */
    val timeContent: String get() {
        return createdAt?.let {
            val timestamp = createdAt!!.toLong()
                when{
                    TimeUtils.isToday(timestamp) -> "今天 "+ TimeUtils.conversionTimeHourTime1(timestamp)
                    TimeUtils.isYesterday(timestamp) -> "昨天 "+ TimeUtils.conversionTimeHourTime1(timestamp)
                    else -> TimeUtils.conversionTimeNoSecond1(timestamp)!!

                }

        } ?: ""
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // createdAt is nullable, so a 0/1 flag comes before the long. The reader reads the long
        // only when the flag is nonzero.
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        parcel.writeInt(id)
        parcel.writeString(kind)
        // relation is written with no marker, so FollowRelation's reader must consume exactly what
        // its writer emits before line is read.
        relation.writeToParcel(parcel, flags)
        parcel.writeInt(if (line) 1 else 0)
    }

    class Creator : Parcelable.Creator<FollowMessage> {
        override fun createFromParcel(parcel: Parcel): FollowMessage {
            return FollowMessage(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                FollowRelation.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FollowMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowMessage> = Creator()
    }
}
