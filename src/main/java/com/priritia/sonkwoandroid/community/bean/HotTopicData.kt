/*
 * A topic record whose four fields are written to a Parcel and read back by position: gameNum, id,
 * name and then postNum.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HotTopicData(
    val gameNum: Int,
    val id: Int,
    val name: String,
    val postNum: Int
):HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gameNum)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(postNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotTopicData> {
        override fun createFromParcel(parcel: Parcel): HotTopicData {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // name is never written as null, so the !! throws only if the stream is out of step
            // with writeToParcel.
            return HotTopicData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HotTopicData?> {
            return arrayOfNulls(size)
        }
    }
}
