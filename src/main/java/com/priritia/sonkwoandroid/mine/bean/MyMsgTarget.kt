/*
 * Holds another user's avatar string, id and nickname, parcelled as string, int, string in that
 * order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MyMsgTarget(
    val avatar: String,
    val id: Int,
    val nickname: String
) : HttpResponse(),Parcelable {
    /**
     * Reads the three fields in write order; either string being null in the parcel throws
     * NullPointerException, and any change to the order would read mismatched fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(id)
        parcel.writeString(nickname)
    }


    companion object CREATOR : Parcelable.Creator<MyMsgTarget> {
        override fun createFromParcel(parcel: Parcel): MyMsgTarget =
            MyMsgTarget(parcel)

        override fun newArray(size: Int): Array<MyMsgTarget?> =
            arrayOfNulls(size)
    }
}
