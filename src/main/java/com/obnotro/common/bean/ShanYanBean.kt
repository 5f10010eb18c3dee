/*
 * Holds a pair of result codes with their descriptions plus a message, and implements Parcelable
 * so instances can be passed between Android components. The Parcel constructor and writeToParcel
 * must use the same field order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

data class ShanYanBean(
    var initCode: Int = -1,
    var initMsg: String = "",
    var innerCode: Int = -1,
    var innerDesc: String = "",
    var message: String = ""
): Parcelable {
  /**
   * Reads the fields in the order writeToParcel writes them: int, string, int, string, string.
   * Reordering either side breaks decoding. The !! relies on every written string being a non-null
   * property.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(initCode)
    parcel.writeString(initMsg)
    parcel.writeInt(innerCode)
    parcel.writeString(innerDesc)
    parcel.writeString(message)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up this CREATOR to rebuild instances. newArray returns a null-filled array of
   * the requested size.
   */
  companion object CREATOR : Parcelable.Creator<ShanYanBean> {
    override fun createFromParcel(parcel: Parcel): ShanYanBean {
      return ShanYanBean(parcel)
    }

    override fun newArray(size: Int): Array<ShanYanBean?> {
      return arrayOfNulls(size)
    }
  }
}
