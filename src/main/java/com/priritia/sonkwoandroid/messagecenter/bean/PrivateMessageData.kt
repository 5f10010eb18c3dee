/*
 * Describes one private message conversation row: the other account, the last message and its
 * time, an unread count, and two mutable display flags, line and canSwipe. Each nullable number is
 * written as a 0/1 presence int followed by the value. Strings use writeString, avatar uses
 * writeValue, and the two booleans are stored as ints. The Parcel constructor reads in the same
 * order, and PrivateMessageBean embeds these records through CREATOR, so any change in field order
 * must be made on both sides.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.utils.tryFormattedAsDateOnly

data class PrivateMessageData(
    val accountId: Int? = null,
    val avatar: Any? = null,
    val conversationId: Int? = null,
    val lastMsgContent: String? = null,
    val lastMsgTime: Long? = null,
    val nickName: String? = null,
    val unreadNum: Int? = null,
    var line: Boolean = true,
    var canSwipe: Boolean = true,
): HttpResponse(), Parcelable {
    val timeContent: String
        get() {
            // Formats lastMsgTime through its string form with tryFormattedAsDateOnly; a null time
            // or a null result gives an empty string.
            return this.lastMsgTime?.toString()?.tryFormattedAsDateOnly() ?: ""
        }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readValue(PrivateMessageData::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val accountId = this.accountId
        if (accountId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accountId)
        }
        parcel.writeValue(avatar)
        val conversationId = this.conversationId
        if (conversationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(conversationId)
        }
        parcel.writeString(lastMsgContent)
        val lastMsgTime = this.lastMsgTime
        if (lastMsgTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastMsgTime)
        }
        parcel.writeString(nickName)
        val unreadNum = this.unreadNum
        if (unreadNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unreadNum)
        }
        parcel.writeInt(if (line) 1 else 0)
        parcel.writeInt(if (canSwipe) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<PrivateMessageData> {
        override fun createFromParcel(parcel: Parcel): PrivateMessageData {
            return PrivateMessageData(parcel)
        }

        override fun newArray(size: Int): Array<PrivateMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
