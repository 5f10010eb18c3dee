/*
 * A page of wishes together with its Meta, flattened into a Parcel in a fixed order: meta first,
 * then a count, then each wish in list order.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class WishBean(
    val meta: Meta,
    val wishes: List<Wish>
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        meta.writeToParcel(parcel, flags)
        // The count tells createFromParcel how many Wish records follow. For an empty list only 0
        // is written and nothing else.
        parcel.writeInt(wishes.size)
        wishes.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WishBean> {
        override fun createFromParcel(parcel: Parcel): WishBean {
            return WishBean(
                Meta.CREATOR.createFromParcel(parcel),
                run {
                    val size = parcel.readInt()
                    // Sized to the count read back. For example, 3 reads exactly three Wish
                    // records in turn.
                    ArrayList<Wish>(size).apply {
                        for (i in 0 until size) {
                            add(Wish.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WishBean?> {
            return arrayOfNulls(size)
        }
    }
}
