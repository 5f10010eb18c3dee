/*
 * Holds one page of follow messages plus its paging metadata. The list is parcelled as a presence
 * flag, a count, then each message in order, and meta follows after it.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class FollowMessageBean(
    val list: List<FollowMessage>?=null,
    val meta: FollowMeta
): HttpResponse() ,Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count lets the reader size the list. For two messages the stream starts 1, 2,
            // then both message records, then the meta fields.
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        meta.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<FollowMessageBean> {
        override fun createFromParcel(parcel: Parcel): FollowMessageBean {
            // MutableList runs its initializer once per index in order, so each call consumes the
            // next FollowMessage record from the parcel.
            val list: MutableList<FollowMessage>? = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { FollowMessage.CREATOR.createFromParcel(parcel) }
            val meta: FollowMeta = FollowMeta.CREATOR.createFromParcel(parcel)
            return FollowMessageBean(
                list,
                meta
            )

        }

        override fun newArray(size: Int): Array<FollowMessageBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowMessageBean> = Creator()
    }
}
