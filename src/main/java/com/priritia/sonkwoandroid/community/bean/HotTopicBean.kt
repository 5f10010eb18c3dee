/*
 * Uses the same layout as the group response, but for topics: a presence flag, a count, each
 * topic, then the success int. createFromParcel reads them back in that order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HotTopicBean(
    val data: List<HotTopicData>?=null,
    val success: Boolean,
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
               // Topics are written inline with no class header, so the reader must call
               // HotTopicData.CREATOR directly rather than readParcelable.
               it.writeToParcel(parcel,flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if(success)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotTopicBean> {
        override fun createFromParcel(parcel: Parcel): HotTopicBean {
            // A leading 0 marks a null list
            val size = parcel.readInt()
            val dataList : List<HotTopicData>? =if(size != 0){
                val count = parcel.readInt()
                val list = ArrayList<HotTopicData>(count)
                for (i in 0 until count) {
                    list.add(HotTopicData.CREATOR.createFromParcel(parcel))
                }
                list
            }else null
            // The success int is read last because it follows the whole list in the stream.
            return HotTopicBean(dataList, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HotTopicBean?> {
            return arrayOfNulls(size)
        }
    }
}
