/*
 * Carries one private message (account id, content, creation time and sensitive text) and flattens
 * it into a Parcel so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: presence flag plus int, string, presence
 * flag plus long, string.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class PrivateMsg(
        val accountId: Int? = null,
        val content: String? = null,
        val createdAt: Long? = null,
        val sensitiveMessage: String? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value
        if (accountId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accountId)
        }
        parcel.writeString(content)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        parcel.writeString(sensitiveMessage)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivateMsg> {
        override fun createFromParcel(parcel: Parcel): PrivateMsg {
            // Kotlin evaluates these arguments left to right, so each read consumes the parcel in
            // write order; for example, a leading flag of 0 yields a null accountId, and the next
            // read is the content string.
            return PrivateMsg(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString())
        }

        /**
         * Gives the platform a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PrivateMsg?> {
            return arrayOfNulls(size)
        }
    }
}
