package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * The last private message of a conversation: its text and when it was sent (seconds).
 */
data class PrivateMessage(
    val content: String? = null,
    val created_at_timestamp: Long = 0
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeLong(created_at_timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivateMessage> {
        override fun createFromParcel(parcel: Parcel): PrivateMessage {
            return PrivateMessage(parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<PrivateMessage?> {
            return arrayOfNulls(size)
        }
    }
}
