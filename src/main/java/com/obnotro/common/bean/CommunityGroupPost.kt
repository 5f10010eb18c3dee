/*
 * Holds one group post and parcels it as string, int, int, string, which is the order
 * createFromParcel reads back. CommunityGroupData writes these records inline inside its own
 * parcel, so adding a field here shifts everything that group writes after its post list.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * description:小组帖子实体类
 */
data class CommunityGroupPost(
    val createTime: String,
    val id: Int,
    val replyCount: Int,
    val title: String
) : HttpResponse(), Parcelable{
    companion object CREATOR: Parcelable.Creator<CommunityGroupPost> {
        override fun createFromParcel(parcel: Parcel): CommunityGroupPost {
            return CommunityGroupPost(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommunityGroupPost?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeInt(id)
        parcel.writeInt(replyCount)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }
}
