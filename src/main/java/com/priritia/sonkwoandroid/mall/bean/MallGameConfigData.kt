/*
 * Holds four optional config lists and moves them through a Parcel. Each list is written as a
 * presence int, then its size, then each element through the element's own writeToParcel.
 * createFromParcel reads the lists back in the same fixed order. Three element types get their
 * CREATOR by reflection through creatorOf, while GameKinds uses its CREATOR directly.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

// The CREATOR that kotlin-parcelize writes for a @Parcelize class is visible to Java only
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Parcelable> creatorOf(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>

data class MallGameConfigData(val searchTagConfigs : List<SearchTagConfig>? = null,
                              val tabTagConfigs   : List<TabTagConfig>? = null,
                              val platformSearch  : List<PlatformSearch>? = null,
                              val gameKinds       : List<GameKinds>? = null) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MallGameConfigData> {
            override fun createFromParcel(parcel: Parcel): MallGameConfigData {
                // Arguments are read in write order: searchTagConfigs, tabTagConfigs,
                // platformSearch, gameKinds. Reading any of them out of order would shift every
                // later read.
                return MallGameConfigData(
                        if (parcel.readInt() == 0) null else ArrayList<SearchTagConfig>().apply {
                            // Every element repeats the reflective CREATOR lookup in creatorOf.
                            // For example, a two-item list reads marker 1, count 2, then two
                            // elements, while an empty list reads 1,0 and comes back empty, not
                            // null.
                            repeat(parcel.readInt()   ) { add(creatorOf<SearchTagConfig>().createFromParcel(parcel)) }
                        },
                        if (parcel.readInt() == 0) null else ArrayList<TabTagConfig>().apply {
                            repeat(parcel.readInt()   ) { add(creatorOf<TabTagConfig>().createFromParcel(parcel)) }
                        },
                        if (parcel.readInt() == 0) null else ArrayList<PlatformSearch>().apply {
                            repeat(parcel.readInt()   ) { add(creatorOf<PlatformSearch>().createFromParcel(parcel)) }
                        },
                        if (parcel.readInt() == 0) null else ArrayList<GameKinds>().apply {
                            // GameKinds is read through its own CREATOR field rather than
                            // creatorOf, but it must still consume exactly what its writeToParcel
                            // wrote.
                            repeat(parcel.readInt()   ) { add(GameKinds.CREATOR.createFromParcel(parcel)) }
                        }
                )
            }
            override fun newArray(size: Int): Array<MallGameConfigData?> { return arrayOfNulls(size) }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) { with(parcel) {
        // A null list writes a single 0 with no size, so null and empty lists stay distinct after
        // a round trip.
        if (searchTagConfigs == null) { writeInt(0) }
        else {
            writeInt(1)
            writeInt(searchTagConfigs.size)
            // Inside with, this is the Parcel, so each element writes into the same parcel right
            // after the count.
            searchTagConfigs.forEach { it.writeToParcel(this, flags) }
        }
        if (tabTagConfigs == null) { writeInt(0) }
        else {
            writeInt(1)
            writeInt(tabTagConfigs.size)
            tabTagConfigs.forEach { it.writeToParcel(this, flags) }
        }
        if (platformSearch == null) { writeInt(0) }
        else {
            writeInt(1)
            writeInt(platformSearch.size)
            platformSearch.forEach { it.writeToParcel(this, flags) }
        }
        if (gameKinds == null) { writeInt(0) }
        else {
            writeInt(1)
            writeInt(gameKinds.size)
            // gameKinds is written last and is read last in createFromParcel.
            gameKinds.forEach { it.writeToParcel(this, flags) }
        }
    } }
}
