/*
 * Parcelable item with string fields, a string list of images and an optional list of Tag values;
 * fields go into the parcel in declaration order and come back in that same order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Item(
    val accountId: String? = null,
    val createTime: String? = null,
    val id: String? = null,
    val images: List<String>? = null,
    val tag: List<Tag>? = null,
    val title: String? = null
) : HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(createTime)
        parcel.writeString(id)
        // A null images list is preserved, because createStringArrayList returns null for what
        // writeStringList wrote for null.
        parcel.writeStringList(images)
        // Tags are written inline with a 0/1 marker and a count; for two tags the parcel holds 1,
        // 2, then each Tag's fields.
        if (tag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tag.size)
            tag.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {

            val accountId = parcel.readString()
            val createTime = parcel.readString()
            val id = parcel.readString()
            val images = parcel.createStringArrayList()
            val tag =
                if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    ArrayList<Tag>(count).apply {
                        repeat(count) {
                            add(Tag.createFromParcel(parcel))
                        }
                    }
                }
            // title is read last, after the tag section, matching its position in writeToParcel.
            return Item(accountId, createTime, id, images, tag, parcel.readString())
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
