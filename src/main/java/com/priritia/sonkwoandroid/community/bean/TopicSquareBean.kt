/*
 * Wraps a topic list response, a nested TopicSquareData and a success flag, and flattens both into
 * a Parcel. Each field is written as a presence int followed by its value only when present.
 * createFromParcel consumes the ints in exactly that sequence.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TopicSquareBean(
    val data: TopicSquareData? = null,
    val success: Boolean? = null
) : HttpResponse(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    if (data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested data is written inline with no class name, so reading must call
      // TopicSquareData.CREATOR directly.
      data.writeToParcel(parcel, flags)
    }
    if (success == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (success) 1 else 0)
    }
  }
  companion object CREATOR : Parcelable.Creator<TopicSquareBean> {
    override fun createFromParcel(parcel: Parcel): TopicSquareBean {
      // Arguments are evaluated left to right, so the flag reads line up with the writes. For
      // success, the code reads the flag and then the 0/1 value only when the flag is nonzero.
      return TopicSquareBean(
          if (parcel.readInt() == 0) null else TopicSquareData.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null
      )
    }

    override fun newArray(size: Int): Array<TopicSquareBean?> {
      return arrayOfNulls(size)
    }
  }
  override fun describeContents(): Int {
    return 0
  }
}
