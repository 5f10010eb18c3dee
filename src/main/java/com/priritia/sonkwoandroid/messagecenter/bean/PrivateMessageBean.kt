/*
 * Wraps a response with a list of private message conversations and a success flag, and writes
 * both to a parcel behind presence flags. Each list entry is a PrivateMessageData written by its
 * own writeToParcel and read back through PrivateMessageData.CREATOR, so the two classes' formats
 * must stay in step. sortList returns the conversations newest first.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PrivateMessageBean(
    val data: List<PrivateMessageData>? = null,
    val success: Boolean? = null
): HttpResponse(), Parcelable {
    val sortList: List<PrivateMessageData>
        get() {
            val data = this.data
            // Sorts the stored list in place, so data itself is reordered. Entries with a null
            // lastMsgTime sort last: times 5, 9, null become 9, 5, null. If data is not a
            // MutableList, an empty list is returned instead.
            if (data is MutableList<PrivateMessageData>) {
                if (data.size > 1) {
                    data.sortByDescending { it.lastMsgTime }
                }
                return data
            }
            return arrayListOf()
        }
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PrivateMessageData>(size).apply {
                repeat(size) {
                    add(PrivateMessageData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
        val success = this.success
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivateMessageBean> {
        override fun createFromParcel(parcel: Parcel): PrivateMessageBean {
            return PrivateMessageBean(parcel)
        }

        override fun newArray(size: Int): Array<PrivateMessageBean?> {
            return arrayOfNulls(size)
        }
    }
}
