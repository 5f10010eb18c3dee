/*
 * Wraps a response holding an optional list of tag details and a success flag, and makes it
 * Parcelable. Each list item is written using TagDetailData's own parcel layout.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TagDetailBean(
  val data: List<TagDetailData>? = null,
  val success: Boolean
) : HttpResponse(), Parcelable {
  /**
   * A null list is encoded as a single 0. Otherwise the layout is 1, then the count, then each
   * item. For example, two items give 1, 2, item, item, and the success flag follows.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt().let { isNotNull ->
      if (isNotNull != 0) {
        mutableListOf<TagDetailData>().also {
          repeat(parcel.readInt()) { _ ->
            it.add(TagDetailData.CREATOR.createFromParcel(parcel))
          }
        }
      } else {
        null
      }
    },
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    data?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { item -> item.writeToParcel(parcel, flags) }
    } ?: parcel.writeInt(0)
    // The Boolean is stored as 1/0, and the constructor reads any nonzero value as true.
    parcel.writeInt(if (success) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<TagDetailBean> {
    override fun createFromParcel(parcel: Parcel): TagDetailBean {
      return TagDetailBean(parcel)
    }

    override fun newArray(size: Int): Array<TagDetailBean?> {
      return arrayOfNulls(size)
    }
  }
}
