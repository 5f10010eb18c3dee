/*
 * Holds a response record with area, kind, link, a list of integer game ids and an order string,
 * and turns it into an Android Parcel and back. writeToParcel and the Parcel constructor must keep
 * the same field order: the three strings, then the flagged game_id list, then order.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class NewServerRelation (
    val area: String? = null,
    val kind: String? = null,
    var link: String? = null,
    val game_id: ArrayList<Int>? = null,
    val order: String? = null,

    ): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Int>(size).apply {
                repeat(size) {
                    add(parcel.readInt())
                }
            }
        },
        parcel.readString(),

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(kind)
        parcel.writeString(link)
        // a leading 0 marks a null list, 1 is followed by the size and the items
        val game_id = this.game_id
        if (game_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(game_id.size)
            game_id.forEach { parcel.writeInt(it) }
        }
        parcel.writeString(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework uses this creator to rebuild instances through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<NewServerRelation> {
        override fun createFromParcel(parcel: Parcel): NewServerRelation {
            return NewServerRelation(parcel)
        }

        override fun newArray(size: Int): Array<NewServerRelation?> {
            return arrayOfNulls(size)
        }
    }
}
