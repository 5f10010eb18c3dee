/*
 * Wraps a nullable list of TaskActiveData and a nullable success flag as a Parcelable HTTP
 * response. writeToParcel writes a presence int before each nullable field, and createFromParcel
 * reads the same sequence back. List elements are handed to TaskActiveData's own writer and
 * CREATOR, so that class's layout must stay in step with this one.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TaskActiveBean(
    val data: List<TaskActiveData>? = null,
    val success: Boolean? = null
):HttpResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<TaskActiveBean> {
        override fun createFromParcel(parcel: Parcel): TaskActiveBean {
            // each nullable field is preceded by a flag: 0 for null, otherwise present
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                // The count written before the elements decides how many entries are read. For
                // example, a non-null list of two is stored as 1, 2, then two element records.
                val size = parcel.readInt()
                val list = ArrayList<TaskActiveData>(size)
                repeat(size) {
                    list.add(TaskActiveData.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Each Boolean takes two ints, presence then value: true is 1,1, false is 1,0 and null
            // is just 0.
            val success = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return TaskActiveBean(data, success)
        }

        override fun newArray(size: Int): Array<TaskActiveBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel,flags)
            }

        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(success) 1 else 0)
        }
    }
}
