/*
 * Wraps an optional list of SearchWord items and flattens it into a Parcel as a presence flag,
 * then an item count, then each item in order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import java.util.ArrayList

data class SearchData(
    val Search_Word: List<SearchWord>?=null
):HttpResponse(), Parcelable {
  constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) null else {
        // presence flag, then item count, then the items themselves
        val size = parcel.readInt()
        val list = ArrayList<SearchWord>(size)
        repeat(size) {
          list.add(SearchWord.CREATOR.createFromParcel(parcel))
        }
        list
      }) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    var list = Search_Word
    // A null list writes only the 0 flag. An empty list writes 1 and then 0, so reading keeps the
    // two cases apart. For example, two words are written as 1, 2, word, word.
    if (list == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(list.size)
      list.forEach {
        it.writeToParcel(parcel, flags)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<SearchData> {
    override fun createFromParcel(parcel: Parcel) = SearchData(parcel)
    override fun newArray(size: Int): Array<SearchData?> {
      return arrayOfNulls(size)
    }
  }
}
