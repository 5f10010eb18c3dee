/*
 * Parcelable holder for one tab index, defaulting to 0, written and read as a single int.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable

class TaskCenterTabPositionBean(
    val position:Int = 0
): Parcelable {
    /**
     * No file descriptors or special objects are written, so the contents flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
    }

    companion object CREATOR : Parcelable.Creator<TaskCenterTabPositionBean> {
        override fun createFromParcel(parcel: Parcel): TaskCenterTabPositionBean {
            return TaskCenterTabPositionBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TaskCenterTabPositionBean?> {
            return arrayOfNulls(size)
        }
    }
}
