/*
 * Holds a message's text and an int creation timestamp, parcelled as a string then an int and
 * restored in that order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MyMsgPrivateMessage(
    val content: String,
    val created_at_timestamp: Int
) : HttpResponse(),Parcelable {
    /**
     * Fails with NullPointerException if the string slot holds null, since content is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(created_at_timestamp)
    }


    companion object CREATOR : Parcelable.Creator<MyMsgPrivateMessage> {
        override fun createFromParcel(parcel: Parcel): MyMsgPrivateMessage =
            MyMsgPrivateMessage(parcel)

        override fun newArray(size: Int): Array<MyMsgPrivateMessage?> =
            arrayOfNulls(size)
    }
}
