/*
 * Groups the CPU, memory and video lists from a hardware response so that AllHardWareBean can
 * parcel them. The lists are written and read in a fixed order: cpu, then memory, then video. Each
 * item uses its own Parcelable code, so the list order must stay the same on both sides.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val cpuList: List<HardWareCpu>,
    val memoryList: List<HardWareMemory>,
    val videoList: List<HardWareVideo>,
) : HttpResponse(), Parcelable {
    // Each list is stored as its size followed by the items, without per-item markers
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { HardWareCpu.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { HardWareMemory.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { HardWareVideo.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * Example: two CPUs, no memory and one video are written as 2, cpu, cpu, 0, 1, video. An empty
     * list is just a 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cpuList.size)
        cpuList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(memoryList.size)
        memoryList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(videoList.size)
        videoList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
