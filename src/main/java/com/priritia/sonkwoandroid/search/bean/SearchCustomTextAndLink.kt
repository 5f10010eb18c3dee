/*
 * Holds a custom text together with its link, a mark and optional start and end timestamps, and
 * serializes them to a Parcel. writeToParcel and the Parcel constructor share one field order, an
 * int flag comes before each nullable timestamp, and the nested Text is written last.
 */
package com.priritia.sonkwoandroid.search.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.custom.bean.Text

/**
 * 自定义文字及链接
 */
data class SearchCustomTextAndLink(
    var customId: Int=0,
    val ended_at_timestamp: Long? = null,
    val link: String,
    val mark: String,
    val started_at_timestamp: Long? = null,
    val text: Text
):HttpResponse(),Parcelable {
  /**
   * Reads a 0/1 flag before each timestamp, and a zero flag yields null without reading a long.
   * link and mark must be non-null in the parcel, or the !! throws.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    if (parcel.readInt() != 0) parcel.readLong() else null,
    parcel.readString()!!,
    parcel.readString()!!,
    if (parcel.readInt() != 0) parcel.readLong() else null,
    parcelableCreator<Text>().createFromParcel(parcel)
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(customId)
    if (ended_at_timestamp == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(ended_at_timestamp)
    }
    parcel.writeString(link)
    parcel.writeString(mark)
    if (started_at_timestamp == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(started_at_timestamp)
    }
    text.writeToParcel(parcel, flags)
  }

  companion object CREATOR : Parcelable.Creator<SearchCustomTextAndLink> {
        override fun createFromParcel(parcel: Parcel)= SearchCustomTextAndLink(parcel)

    override fun newArray(size: Int): Array<SearchCustomTextAndLink?> {
      return arrayOfNulls(size)
    }
  }
}
