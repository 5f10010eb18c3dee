/*
 * Holds one config-matching result from an HTTP response: the CPU, memory and video ids and names,
 * each with its own pass flag, plus the level, total, content and matchContent fields. Parcelable
 * is written out by hand. writeToParcel emits the thirteen properties in declaration order, and
 * the Parcel constructor reads them back in exactly that order. Adding or moving a property
 * therefore means changing both sides together.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ConfigData(
    val content: String,
    val cpuId: Int,
    val cpuName: String,
    val cpuPass: Boolean,
    val level: String,
    val matchContent: String,
    val memoryId: Int,
    val memoryName: String,
    val memoryPass: Boolean,
    val total: Int,
    val videoId: Int,
    val videoName: String,
    val videoPass: Boolean,
) : HttpResponse(), Parcelable {
    /**
     * Each readString() is forced non-null with !!, so a parcel holding null in a string slot
     * throws here. writeToParcel only fills these slots from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigData> {
        override fun createFromParcel(parcel: Parcel): ConfigData {
            return ConfigData(parcel)
        }

        override fun newArray(size: Int): Array<ConfigData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(cpuId)
        parcel.writeString(cpuName)
        // Each Boolean is written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (cpuPass) 1 else 0)
        parcel.writeString(level)
        parcel.writeString(matchContent)
        parcel.writeInt(memoryId)
        parcel.writeString(memoryName)
        parcel.writeInt(if (memoryPass) 1 else 0)
        parcel.writeInt(total)
        parcel.writeInt(videoId)
        parcel.writeString(videoName)
        parcel.writeInt(if (videoPass) 1 else 0)
    }
}
