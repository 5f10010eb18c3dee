/*
 * Converts a themed-content record (an optional Long, an optional string and a list of HomeText
 * entries) to and from an Android Parcel. writeToParcel and createFromParcel must handle the
 * fields in the same order: the time flag and its value, then mark, then the element count, then
 * each HomeText in sequence.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class HomeCustomMix(
    val time_: Long? = null,
    val mark: String? = null,
    val text: List<HomeText>
) : HttpResponse() ,Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the value
        if (time_ == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(time_)
        }
        parcel.writeString(mark)
        // The count is written before the elements so the reader knows how many to read and can
        // presize its list; an empty list writes just 0.
        parcel.writeInt(text.size)
        text.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeCustomMix> {
        override fun createFromParcel(parcel: Parcel): HomeCustomMix {
            val time = if (parcel.readInt() == 0) null else parcel.readLong()
            val mark = parcel.readString()
            val size = parcel.readInt()
            val list = ArrayList<HomeText>(size)
            for (i in 0 until size) {
                list.add(HomeText.CREATOR.createFromParcel(parcel))
            }
            return HomeCustomMix(time, mark, list)
        }

        override fun newArray(size: Int): Array<HomeCustomMix?> {
            return arrayOfNulls(size)
        }
    }

}
