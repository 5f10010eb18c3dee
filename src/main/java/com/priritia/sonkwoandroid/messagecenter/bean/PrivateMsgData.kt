/*
 * Holds one page of private messages together with its pagination metadata, and makes both
 * Parcelable. Each message uses the PrivateMsg layout in turn, followed by a PrivateMsgMeta block.
 * sortList reorders the message list by creation time when it is read.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import java.util.ArrayList

data class PrivateMsgData(
        val list: List<PrivateMsg>? = null,
        val meta: PrivateMsgMeta
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a presence flag, its size and then each element
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (msg in list) {
                msg.writeToParcel(parcel, flags)
            }
        }
        // meta is non-null, so it is written with no presence flag, and the reader parses it
        // unconditionally after the list.
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivateMsgData> {
        override fun createFromParcel(parcel: Parcel): PrivateMsgData {
            val list: ArrayList<PrivateMsg>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is created with the stored size as its capacity; a size of 0 gives an
                // empty list, which stays distinct from the null case.
                val items = ArrayList<PrivateMsg>(size)
                for (i in 0 until size) {
                    items.add(PrivateMsg.CREATOR.createFromParcel(parcel))
                }
                items
            }
            val meta = PrivateMsgMeta.CREATOR.createFromParcel(parcel)
            return PrivateMsgData(list, meta)
        }

        override fun newArray(size: Int): Array<PrivateMsgData?> {
            return arrayOfNulls(size)
        }
    }

   // Sorts the list in place by creation time; a list that is not mutable yields an empty one
   val sortList:List<PrivateMsg>
       get() {
            // A successful cast returns the same backing list, so sorting also reorders the list
            // property itself, and every later access sees the new order.
            val sortList = list as? MutableList<PrivateMsg>
           if (sortList != null) {
               if(sortList.size > 1){
                   // sortBy is stable and puts null createdAt values first; for example, times 30,
                   // null, 10 become null, 10, 30.
                   sortList.sortBy {
                       it.createdAt
                   }
               }
               return sortList
           }
           // A null list also ends up here, producing a new empty list on every access.
           return ArrayList()
       }
}
