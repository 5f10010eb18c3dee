/*
 * Holds one item's account id, creation time, id, optional image and tag lists, and title, and
 * copies it to and from a Parcel. writeToParcel writes the fields in declaration order, and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ItemX(
    val accountId: Int,
    val createTime: Long,
    val id: Int,
    val images: List<String>? = null,
    val tag: List<TagX>? = null,
    val title: String
): HttpResponse(), Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.let { p1 -> if (p1.readInt() == 0) null else ArrayList<TagX>().apply { repeat(p1.readInt()) { add(TagX.CREATOR.createFromParcel(p1)) } } },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeStringList(images)
        // A null tag list is written as a single 0. Otherwise the list is written as 1, then its
        // size, then each TagX, so two tags become 1, 2, tag, tag.
        tag?.also{ p1 ->
            parcel.writeInt(1)
            parcel.writeInt(p1.size)
            p1.forEach { p2 -> p2.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<ItemX> {
        override fun createFromParcel(parcel: Parcel): ItemX {
            return ItemX(parcel)
        }

        override fun newArray(size: Int): Array<ItemX?> {
            return arrayOfNulls(size)
        }
    }
}
