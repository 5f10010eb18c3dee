/*
 * Holds one point record from an HTTP response and makes it Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, with the nested target_data written
 * inline in the middle, so both sequences must change together. showDetailType picks the displayed
 * label from target_type or operation.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PointDetail(

    val area: String,

    val created_at_timestamp: Long,

    val id: Int,

    val kind: String,

    val operation: String? = null,

    val point_id: Int,

    val real_score: Int,

    val score: Int,

    val target_data: PointDetailTargetData,

    val target_id: String,

    val target_type: String? = null,

    val xp: Int

) : HttpResponse(), Parcelable {

    /**
     * 特殊的几种 target_type 直接展示 target_type，否则展示 operation
     */
    val showDetailType: String
        get() {
            // Only three target_type values are shown as they are; for example target_type
            // "community_compensation" yields that string, while a null target_type with operation
            // "x" yields "x".
            return when (target_type) {
                "community_compensation", "lottery_novice_reward_record", "community_featured_article" -> {
                    target_type
                }
                else -> {
                    // When target_type is not special and operation is null, the label is the
                    // empty string, never null.
                    operation ?: ""
                }
            }
        }



    /**
     * The non-null strings area, kind and target_id use !! and throw if the parcel holds null at
     * their position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        PointDetailTargetData(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeLong(created_at_timestamp)
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(operation)
        parcel.writeInt(point_id)
        parcel.writeInt(real_score)
        parcel.writeInt(score)
        // No size or marker precedes the nested title, so the reader must call
        // PointDetailTargetData(parcel) at this same position.
        target_data.writeToParcel(parcel, flags)
        parcel.writeString(target_id)
        parcel.writeString(target_type)
        parcel.writeInt(xp)
    }

    companion object CREATOR : Parcelable.Creator<PointDetail> {
        override fun createFromParcel(parcel: Parcel): PointDetail {
            return PointDetail(parcel)
        }

        override fun newArray(size: Int): Array<PointDetail?> {
            return arrayOfNulls(size)
        }
    }

}
