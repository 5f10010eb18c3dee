/*
 * Holds one item that can be redeemed for points, as the server returns it, and lets Android carry
 * it between components by flattening it into a Parcel. The secondary constructor and
 * writeToParcel must handle the same fields in the same order, because each read takes the next
 * value from the parcel. A nullable field is preceded by a presence int.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**<pre>
 *     desc  : 积分兑换商品实体类
 * </pre>
 */
data class PointRedeem(
    val cover: String,
    val game: Game? = null,
    val id: Int,
    /**剩余数量*/
    val left_count: Int,
    val list_points: Int,
    val points: Int,
    val reach_max_redeem_count: Boolean? = null,
    val title: String,
    var firstCharacter: String = "",
    val type: String,
    val updated_at_timestamp: Long,
    /**权重（优先级）*/
    val weight: Int,
    /**目标ID*/
    val target_id: Int,
    /**商品名称*/
    val target_title: String,
    val target_type: String? = null,
    val threshold: Int? = null,
    var state: String = "",
    var tight: Boolean = false,
    var area: String,//所属筛选地域
) : HttpResponse(), Parcelable {
    /** Publication time as the server sends it; the points list sorts its "time" order by it. */
    val published_at: String? = null
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, so adding or moving a
     * field means changing both places together. The !! calls rely on writeToParcel having written
     * those strings from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Game.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        // nullable values are written as a presence flag followed by the value
        if (game == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Game writes its fields inline in the same parcel, and Game.CREATOR reads them back
            // from that position, before id is read.
            game.writeToParcel(parcel, flags)
        }
        parcel.writeInt(id)
        parcel.writeInt(left_count)
        parcel.writeInt(list_points)
        parcel.writeInt(points)
        // A Boolean? takes one or two ints: true is written as 1,1, false as 1,0 and null as 0
        // alone, and the constructor decodes them in that same way.
        if (reach_max_redeem_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reach_max_redeem_count) 1 else 0)
        }
        parcel.writeString(title)
        parcel.writeString(firstCharacter)
        parcel.writeString(type)
        parcel.writeLong(updated_at_timestamp)
        parcel.writeInt(weight)
        parcel.writeInt(target_id)
        parcel.writeString(target_title)
        // No presence flag is needed because writeString accepts null and readString returns it,
        // matching the nullable target_type.
        parcel.writeString(target_type)
        // For example, a threshold of 50 is written as 1,50 and read back as 50, while null is
        // written as a single 0.
        if (threshold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(threshold)
        }
        parcel.writeString(state)
        // tight goes in as 1 or 0, and the constructor turns it back into a Boolean with != 0.
        parcel.writeInt(if (tight) 1 else 0)
        parcel.writeString(area)
    }

    /**
     * The object holds no file descriptors, so it reports no special contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, and naming the companion
     * object CREATOR gives it one.
     */
    companion object CREATOR : Parcelable.Creator<PointRedeem> {
        override fun createFromParcel(parcel: Parcel): PointRedeem {
            return PointRedeem(parcel)
        }

        override fun newArray(size: Int): Array<PointRedeem?> {
            return arrayOfNulls(size)
        }
    }
}
