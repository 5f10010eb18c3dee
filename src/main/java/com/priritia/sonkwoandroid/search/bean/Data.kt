/*
 * Carries an optional list of SearchGameSku items and can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor must agree on one layout: presence
 * flag, size, then each item in list order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(val Search_game_sku: List<SearchGameSku>? = null) : HttpResponse(), Parcelable {
    // A leading 0/1 flag marks a null list, followed by the size and each item.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { SearchGameSku.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = Search_game_sku
        if (list == null) {
            parcel.writeInt(0)
        } else {
            // Flag 1 comes before the size, so a two-item list writes 1, 2 and then each item's
            // fields in turn.
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (sku in list) {
                sku.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
