/*
 * Holds a community group's counts, texts and posts, and can be passed through an Android Parcel.
 * writeToParcel lays the fields out in constructor order and stores the post list as a count
 * followed by each post's own parcel form. createFromParcel reads everything back in exactly that
 * order, so any change to one method must be mirrored in the other.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * description:社区小组
 */
data class CommunityGroupData(
    val followNum: Int,
    val gameNum: Int,
    val headImg: String,
    val id: Int,
    val introduction: String,
    val logo: String,
    val name: String,
    val postList: List<CommunityGroupPost>,
    val postTodayNum: Int,
    val postTotalNum: Int,
    val reviewNum: Int,
    val typeId: Int
) : HttpResponse(), Parcelable{
    /**
     * The !! calls assume each string was written non-null. The non-null properties guarantee this
     * for parcels produced by writeToParcel.
     */
    companion object CREATOR: Parcelable.Creator<CommunityGroupData> {
        override fun createFromParcel(parcel: Parcel): CommunityGroupData {
            return CommunityGroupData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                arrayListOf<CommunityGroupPost>().apply {
                    // The count written before the posts decides how many are read. For two posts,
                    // 2 is read and the post reader runs twice, each run consuming two strings and
                    // two ints.
                    repeat(parcel.readInt()) {
                        add(CommunityGroupPost.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommunityGroupData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(followNum)
        parcel.writeInt(gameNum)
        parcel.writeString(headImg)
        parcel.writeInt(id)
        parcel.writeString(introduction)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeInt(postList.size)
        for (item in postList) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(postTodayNum)
        parcel.writeInt(postTotalNum)
        parcel.writeInt(reviewNum)
        parcel.writeInt(typeId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
