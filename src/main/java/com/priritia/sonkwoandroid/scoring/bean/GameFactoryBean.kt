/*
 * Wraps a page of game entries, which may be null, together with its paging meta as a parcelable
 * HTTP response. writeToParcel encodes the list as a presence flag, a count and the items, then
 * meta, and the Parcel constructor decodes that same layout.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameFactoryBean(
    val games: MutableList<GameFactory>? = null,
    val meta: FactoryMeta
) : HttpResponse(), Parcelable {
    // games: presence flag, then count and the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { GameFactory.CREATOR.createFromParcel(parcel) },
        meta = FactoryMeta.CREATOR.createFromParcel(parcel),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For two games the parcel holds 1, 2, the first game, the second game, then meta; a null
        // list writes only 0 before meta, and an empty list writes 1, 0.
        if (games == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(games.size)
            for (factory in games) {
                factory.writeToParcel(parcel, flags)
            }
        }
        // Meta always comes last, so the reader can take it only after the whole list, or the lone
        // 0 flag, has been consumed.
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameFactoryBean> {
        override fun createFromParcel(parcel: Parcel): GameFactoryBean {
            return GameFactoryBean(parcel)
        }

        override fun newArray(size: Int): Array<GameFactoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
