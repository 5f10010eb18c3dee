/*
 * Carries two participant ids, a conversation id, a name and two head strings across Android
 * Parcel boundaries. writeToParcel writes three ints and then three strings, and the nested
 * Creator, exposed as CREATOR, reads them back in that order.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

class ConversatisionBean(
    var other_id: Int,
    var me_id: Int,
    var conversation_id: Int,
    var name: String,
    var head: String,
    var me_head: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, or the ids and strings land
     * in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(other_id)
        parcel.writeInt(me_id)
        parcel.writeInt(conversation_id)
        parcel.writeString(name)
        parcel.writeString(head)
        parcel.writeString(me_head)
    }

    class Creator : Parcelable.Creator<ConversatisionBean> {
        override fun createFromParcel(parcel: Parcel): ConversatisionBean {
            // A null string read here throws, because of the !! assertions.
            return ConversatisionBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConversatisionBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversatisionBean> = Creator()
    }

}
