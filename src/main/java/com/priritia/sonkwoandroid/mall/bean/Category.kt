/*
 * Carries a category record as both an HttpResponse and a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must visit the same fields in the same order: depth, id, a flag with a
 * count and entries for names, a flag with a value for parent_id, then subs_count. Any mismatch
 * shifts every later read.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Category(
    val depth: Int,
    val id: Int,
    val names: List<Name>? = null,
    val parent_id: Int? = null,
    val subs_count: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(depth)
        parcel.writeInt(id)
        // The 0/1 flag keeps null apart from an empty list: an empty list writes 1 then 0 and
        // reads back as an empty list.
        if (names == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(names.size)
            names.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        // The flag keeps a null parent_id apart from a stored 0.
        if (parent_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parent_id)
        }

        parcel.writeInt(subs_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            val depth = parcel.readInt()
            val id = parcel.readInt()
            // The flag is read first. Only when it is nonzero does the next int give the number of
            // Name entries to read.
            val names = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    val namesList = mutableListOf<Name>()
                    repeat(parcel.readInt()) {
                        namesList.add(Name.CREATOR.createFromParcel(parcel))
                    }
                    namesList
                }
            }
            val parent_id = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            }
            val subs_count = parcel.readInt()
            return Category(depth, id, names, parent_id, subs_count)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
