package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PrivateChatMessage(
    val account_id: Int,
    val content: String,
    val created_at_timestamp: Long
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(account_id)
        parcel.writeString(content)
        parcel.writeLong(created_at_timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrivateChatMessage> {
        override fun createFromParcel(parcel: Parcel): PrivateChatMessage {
            return PrivateChatMessage(parcel.readInt(), parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<PrivateChatMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateChatMessage> = Creator()
    }
}
