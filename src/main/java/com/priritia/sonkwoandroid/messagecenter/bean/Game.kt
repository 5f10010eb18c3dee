/*
 * Holds a game id with its SKU names and parcels them as an int followed by the SkuName's own
 * parcel content.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * @describe 游戏
 *
 **/
data class Game(
    val id: Int,
    val sku_names: SkuName
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        sku_names.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            // The id is read first because it is written first. parcelableCreator looks up
            // SkuName's Creator, so the nested object is read inline from the same parcel.
            return Game(parcel.readInt(), parcelableCreator<SkuName>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Game?> {
            return arrayOfNulls(size)
        }
    }
}
