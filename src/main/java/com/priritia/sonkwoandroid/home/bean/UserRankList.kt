/*
 * Holds one user's entry in a ranking response (six nullable server fields plus six display fields
 * with defaults) and converts it to and from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the same twelve fields in the same order. CREATOR gives the framework
 * the constructor to call when it rebuilds an instance from a Parcel.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * The last six fields are vars with defaults, so they can be filled in or changed after the object
 * is created from the six server fields.
 */
data class UserRankList(
    val count: Int? = null,
    val isLoginUser: Boolean? = null,
    val rank: Int? = null,
    val rankChangeCount: Int? = null,
    val rankUpFlag: Boolean? = null,
    val userId: Int? = null,
    var userName: String = "",
    var avatar: String = "",
    var rankTxtOrImg: Boolean = false,
    var rankImage: Int = 0,
    var upImage: Int = 0,
    var rankType: Int = 0,
) : HttpResponse(), Parcelable {
    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The write order must match the constructor's read order exactly. A present count of 5 is
     * written as the ints 1, 5, while a null count is written as a single 0, so each nullable
     * field takes one or two slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        count?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        isLoginUser?.let {
            parcel.writeInt(1)
            // Booleans are written as 1 or 0, and the constructor turns any non-zero value back
            // into true.
            parcel.writeInt(if(it) 1 else 0)
        } ?: run { parcel.writeInt(0) }
        rank?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        rankChangeCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        rankUpFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        } ?: run { parcel.writeInt(0) }
        userId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        // userName and avatar are non-null, so the constructor's readString()!! does not throw on
        // a Parcel written here.
        parcel.writeString(userName)
        parcel.writeString(avatar)
        parcel.writeInt(if(rankTxtOrImg) 1 else 0)
        parcel.writeInt(rankImage)
        parcel.writeInt(upImage)
        parcel.writeInt(rankType)
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRankList> {
        override fun createFromParcel(parcel: Parcel): UserRankList {
            return UserRankList(parcel)
        }

        override fun newArray(size: Int): Array<UserRankList?> {
            return arrayOfNulls(size)
        }
    }

}
