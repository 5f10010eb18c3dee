/*
 * Holds user fields, all with defaults so the object can be built with no arguments, and passes
 * them through a Parcel. writeToParcel and CREATOR share one field order, and the nullable point
 * is preceded by an int flag: 0 means no Point follows, and 1 means Point's own parcel data comes
 * next.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchResultCommunityUserBeanItem constructor(
    var avatar: String = "",
    val id: Int = 0,
    var nickname: String = "",
    val point: Point? = null,
    val region: String = "",
    var defaultAvatar: Int = 0,
    var level: Int = 1
): HttpResponse(), Parcelable {

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<SearchResultCommunityUserBeanItem> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    SearchResultCommunityUserBeanItem(
                        avatar = readString()!!,
                        id = readInt(),
                        nickname = readString()!!,
                        point = if (readInt() == 0) null else Point.CREATOR.createFromParcel(this),
                        region = readString()!!,
                        defaultAvatar = readInt(),
                        level = readInt()
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<SearchResultCommunityUserBeanItem?>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(avatar)
            writeInt(id)
            writeString(nickname)
            if (point == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Because point is a val, the null check lets Kotlin smart-cast it here.
                point.writeToParcel(parcel, flags)
            }
            writeString(region)
            writeInt(defaultAvatar)
            writeInt(level)
        }
    }

    override fun describeContents() = 0
}
