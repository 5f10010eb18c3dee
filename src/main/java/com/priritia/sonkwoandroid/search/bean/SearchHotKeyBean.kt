/*
 * Pairs an optional SearchData with a success flag and stores both in a Parcel: the data behind a
 * 0/1 presence int, and the Boolean as an int.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SearchHotKeyBean(
  val data: SearchData?=null,
  val success: Boolean
):HttpResponse(),Parcelable {
  /**
   * Reads the data flag and the nested SearchData before the success int, matching the write
   * order. Any nonzero value reads as true.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt()!=0)
      SearchData.CREATOR.createFromParcel(parcel)
    else
      null, parcel.readInt() != 0) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
   var data = data
    if (data==null){
      parcel.writeInt(0)
    }else{
      parcel.writeInt(1)
      data.writeToParcel(parcel, flags)

    }
    parcel.writeInt(if (success) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<SearchHotKeyBean> {
    override fun createFromParcel(parcel: Parcel) = SearchHotKeyBean(parcel)

    override fun newArray(size: Int): Array<SearchHotKeyBean?> {
      return arrayOfNulls(size)
    }
  }
}
