/*
 * Writes a response wrapper, holding optional post data and a success flag, to a Parcel and reads
 * it back. Each field is preceded by an int that marks whether it is present.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TopicPostBean(
    var data: TopicPostData? = null,
    var success: Boolean? = null
) : HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TopicPostData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null)
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        val success = this.success
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TopicPostBean> {
        override fun createFromParcel(parcel: Parcel): TopicPostBean {
            return TopicPostBean(parcel)
        }

        override fun newArray(size: Int): Array<TopicPostBean?> {
            return arrayOfNulls(size)
        }
    }
}
