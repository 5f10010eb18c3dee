/*
 * Carries a user's community counters and role list, and flattens them into an Android Parcel and
 * back. Six ints are written in declaration order, then the role count, then each role's own
 * fields. The parcel constructor reads them in that same order, so any change to one side must be
 * mirrored in the other.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import java.util.ArrayList

data class MyCommunityData(
    val beLikedCount: Int,
    val followGroupCount: Int,
    val id: Int,
    val postCount: Int,
    val replyCount: Int,
    val reviewCount: Int,
    val roleList: List<MyCommunityRole>
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<MyCommunityRole>().apply {
            // Reads the count that writeToParcel wrote before the roles; with zero the loop runs
            // no times and roleList is empty.
            val size = parcel.readInt()
            repeat(size) {
                add(MyCommunityRole.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(beLikedCount)
        parcel.writeInt(followGroupCount)
        parcel.writeInt(id)
        parcel.writeInt(postCount)
        parcel.writeInt(replyCount)
        parcel.writeInt(reviewCount)
        parcel.writeInt(roleList.size)
        roleList.forEach {
            it.writeToParcel(
                parcel,
                flags
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<MyCommunityData> {
        override fun createFromParcel(parcel: Parcel): MyCommunityData =
            MyCommunityData(parcel)

        override fun newArray(size: Int): Array<MyCommunityData?> =
            arrayOfNulls(size)
    }
}
