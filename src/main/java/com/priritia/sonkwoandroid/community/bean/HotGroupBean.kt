/*
 * Wraps a nullable list of community groups and a success flag as an HTTP response that can be
 * written to a Parcel and rebuilt from one. createFromParcel must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.CommunityGroupData

data class HotGroupBean(
    val data: List<CommunityGroupData>?=null,
    val success: Boolean
) :HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then 0, so the reader can
        // tell the two apart.
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                // writeParcelable stores each group's class name before its fields, and
                // readParcelable below uses that name to rebuild the group.
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if(success)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotGroupBean> {
        override fun createFromParcel(parcel: Parcel): HotGroupBean {
            // A leading 0 marks a null list
            val size = parcel.readInt()
            val dataList : List<CommunityGroupData>? =if(size != 0){
                val count = parcel.readInt()
                val list = ArrayList<CommunityGroupData?>(count)
                for (i in 0 until count) {
                    list.add(parcel.readParcelable(HotGroupBean::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as List<CommunityGroupData>
            }else null
            return HotGroupBean(dataList, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HotGroupBean?> {
            return arrayOfNulls(size)
        }
    }
}
