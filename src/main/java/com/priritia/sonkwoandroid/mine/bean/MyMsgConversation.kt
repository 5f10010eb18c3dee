/*
 * Describes one conversation: its id, latest private message, the other party and an unread count.
 * Parcelling nests the message and target inline between the two ints, each writing its own
 * fields.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MyMsgConversation(
    val id: Int,
    val private_message: MyMsgPrivateMessage,
    val target: MyMsgTarget,
    val unread_count: Int
) : HttpResponse(),Parcelable {
    /**
     * Order here must match writeToParcel exactly, since the nested creators read their fields
     * straight from the shared parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        MyMsgPrivateMessage.CREATOR.createFromParcel(parcel),
        MyMsgTarget.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        private_message.writeToParcel(parcel, flags)
        target.writeToParcel(parcel, flags)
        parcel.writeInt(unread_count)
    }


    companion object CREATOR : Parcelable.Creator<MyMsgConversation> {
        override fun createFromParcel(parcel: Parcel): MyMsgConversation =
            MyMsgConversation(parcel)

        override fun newArray(size: Int): Array<MyMsgConversation?> =
            arrayOfNulls(size)
    }
}
