/*
 * Flattens a ranking tag into a Parcel as id, kind, skus, theme and weight in that fixed order.
 * The CREATOR reads the same slots back, relying on Kotlin evaluating constructor arguments left
 * to right.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class HomeRankTag(
    val id: Int,
    val kind: String,
    val skus: Any,
    val theme: RankTheme,
    val weight: Int
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        // skus has no fixed type, so writeValue records its runtime kind alongside it; a type
        // Parcel cannot write makes this call throw.
        parcel.writeValue(skus)
        // The theme is written inline with no null marker, so RankTheme.CREATOR must consume
        // exactly what this call writes.
        theme.writeToParcel(parcel, flags)
        parcel.writeInt(weight)
    }

    companion object CREATOR : Parcelable.Creator<HomeRankTag> {
        override fun createFromParcel(parcel: Parcel): HomeRankTag {
            return HomeRankTag(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readValue(HomeRankTag::class.java.classLoader)!!,
                RankTheme.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HomeRankTag?> {
            return arrayOfNulls(size)
        }
    }
}
