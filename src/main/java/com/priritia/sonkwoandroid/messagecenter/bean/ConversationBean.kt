/*
 * Parcels six strings in a fixed order: otherId, meId, the conversation id, a name, head and
 * meHead. Unlike the other beans here, it is not an HttpResponse, its properties are mutable, and
 * it overrides describeContents itself.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

class ConversationBean(
    var otherId: String,
    var meId: String,
    var conversationId: String,
    var name: String,
    var head: String,
    var meHead: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationBean> = object :
            Parcelable.Creator<ConversationBean> {
            override fun createFromParcel(parcel: Parcel): ConversationBean {
                // Arguments are positional and must follow the writeToParcel order. Since every
                // field is a String, swapping two writes would silently swap values instead of
                // failing. Each cast throws if a null was read.
                return ConversationBean(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                )
            }

            override fun newArray(size: Int): Array<ConversationBean?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(otherId)
            writeString(meId)
            writeString(conversationId)
            writeString(name)
            writeString(head)
            writeString(meHead)
        }
    }
}
