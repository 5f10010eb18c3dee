/*
 * Describes one tag: follow state, counters, images, name and type. It can turn itself into a
 * nested parameter map for a tag detail page, or null when check fails. It is Parcelable, and
 * TagDetailBean nests these records inside its own parcel, so any change to the field layout
 * affects both classes.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class TagDetailData(
  val follow: Boolean,
  val followNum: Int,
  val gameNum: Int,
  val headImg: String,
  val id: Int,
  val introduction: String,
  val logo: String,
  val name: String,
  val postTotalNum: Int,
  val reviewNum: Int,
  val type: Int
) : HttpResponse(), Parcelable {
  /**
   * toRNTagDetailPageParams uses this as its gate: when it returns false, the map becomes null.
   */
  fun check(): Boolean {
    return name != null
  }

  /**
   * id and type are converted to strings. For example, id 7, name "x" and type 2 give {"tag":
   * {"id": "7", "name": "x", "type": "2"}}.
   */
  fun toRNTagDetailPageParams() = when {
    check() -> mapOf(
        Pair("tag", mapOf(
            Pair("id", id.toString()),
            Pair("name", name),
            Pair("type", type.toString())
        ))
    )
    else -> null
  }
  /**
   * Reads all eleven fields in exactly the order writeToParcel writes them. follow is stored as a
   * 1/0 int.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt() != 0,
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt()
  )

  /**
   * This order must stay in step with the Parcel constructor above.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (follow) 1 else 0)
    parcel.writeInt(followNum)
    parcel.writeInt(gameNum)
    parcel.writeString(headImg)
    parcel.writeInt(id)
    parcel.writeString(introduction)
    parcel.writeString(logo)
    parcel.writeString(name)
    parcel.writeInt(postTotalNum)
    parcel.writeInt(reviewNum)
    parcel.writeInt(type)
  }

  companion object CREATOR : Parcelable.Creator<TagDetailData> {
    override fun createFromParcel(parcel: Parcel): TagDetailData {
      return TagDetailData(parcel)
    }

    override fun newArray(size: Int): Array<TagDetailData?> {
      return arrayOfNulls(size)
    }
  }

}
