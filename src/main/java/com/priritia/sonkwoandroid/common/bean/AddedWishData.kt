/*
 * Parcels an optional skuId and an optional exist flag so that both nullable values survive the
 * round trip.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

data class AddedWishData(
    val skuId: Int? = null,
    val exist: Boolean? = null
): Parcelable {
  // Each nullable value is preceded by a marker int: 0 for null, 1 for present
  override fun writeToParcel(parcel: Parcel, flags: Int) {
      if(null == skuId) {
          parcel.writeInt(0)
      }
      else {
          parcel.writeInt(1)
          parcel.writeInt(skuId)
      }
      if(null == exist) {
          parcel.writeInt(0)
      }
      else {
          parcel.writeInt(1)
          parcel.writeInt(if(exist) 1 else 0)
      }
  }

  override fun describeContents(): Int {
      return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AddedWishData> {
      // Arguments are evaluated left to right, so each marker is read just before its value, and a
      // 0 marker consumes no value. For example, skuId=null and exist=true write 0,1,1, which
      // reads back as null and true.
      override fun createFromParcel(parcel: Parcel) = AddedWishData(
          if(0 == parcel.readInt()) null else parcel.readInt(),
          if(0 != parcel.readInt()) parcel.readInt() != 0 else null
      )
      override fun newArray(size: Int) = arrayOfNulls<AddedWishData>(size)
    }
  }
}
