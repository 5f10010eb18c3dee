/*
 * Holds a numeric id and an optional list of Name entries. It writes them to a Parcel in the order
 * id, presence flag, count, entries, and createFromParcel reads them back in that same order.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CompanyTag(
    val id: Int,
    val names: List<Name>? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A 0 flag marks null names. A 1 is followed by the count, so two names write 1, then 2,
        // then each Name's own data.
        if (names == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(names.size)
            names.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompanyTag> {
        override fun createFromParcel(parcel: Parcel): CompanyTag {
            val id = parcel.readInt()
            // Any nonzero flag is taken to mean the list is present.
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
            return CompanyTag(id, names)
        }

        override fun newArray(size: Int): Array<CompanyTag?> {
            return arrayOfNulls(size)
        }
    }
}
