/*
 * Holds one conversation with its PrivateMessage, its Target, an unread count and a mutable line
 * flag, and copies them through a Parcel. The message and the target are non-null, so they are
 * written inline without presence markers. Reading must follow the write order: id, message,
 * target, count, flag.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Conversation(
    val id: Int,
    val private_message: PrivateMessage,
    val target: Target,
    val unread_count: Int,
    var line: Boolean = true
):HttpResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {
            return Conversation(
                parcel.readInt(),
                PrivateMessage.CREATOR.createFromParcel(parcel),
                parcelableCreator<Target>().createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt()!=0,
            )
        }

        override fun newArray(size: Int): Array<Conversation?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        private_message.writeToParcel(dest,flags)
        target.writeToParcel(dest,flags)
        dest.writeInt(unread_count)
        // The boolean goes into the parcel as an int, 1 for true and 0 for false, and is read back
        // as != 0.
        dest.writeInt(if (line) 1 else 0)
    }

}
