/*
 * Holds a list of message conversations and parcels it as a count followed by each conversation's
 * fields, written back to back.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import java.util.ArrayList

data class MyMsgBean(
    val conversations: List<MyMsgConversation>
) : HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        ArrayList<MyMsgConversation>().apply {
            // The count must come first because the conversations have no delimiter: a count of
            // two reads two conversations in a row, and zero yields an empty list.
            val size = parcel.readInt()
            repeat(size) {
                add(MyMsgConversation.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(conversations.size)
        conversations.forEach { it.writeToParcel(parcel,flags) }
    }


    companion object CREATOR : Parcelable.Creator<MyMsgBean> {
        override fun createFromParcel(parcel: Parcel): MyMsgBean =
            MyMsgBean(parcel)

        override fun newArray(size: Int): Array<MyMsgBean?> =
            arrayOfNulls(size)
    }
}
