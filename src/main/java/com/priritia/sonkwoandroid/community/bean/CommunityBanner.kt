/*
 * Carries a community banner parsed from an HTTP response and turns it into a Parcel and back.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: a presence flag, a
 * count and the items of the relation list, then id, kind and name, then a presence flag and the
 * theme, and last the weight.
 */
package com.priritia.sonkwoandroid.community.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityBanner(
    val cubeRelations: List<CubeRelation>? = null,
    val id: String? = null,
    val kind: String? = null,
    val name: String? = null,
    val theme: Theme? = null,
    val weight: String? = null
) :HttpResponse(), Parcelable{
    /**
     * Each nullable nested value is preceded by a 0/1 marker so the reader knows whether to read
     * it. With two relations, the stream starts 1, 2 and then holds the data of each relation.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cubeRelations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cubeRelations.size)
            for (cubeRelation in cubeRelations) {
                cubeRelation.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(id)
        parcel.writeString(kind)
        parcel.writeString(name)
        if (theme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            theme.writeToParcel(parcel, flags)
        }
        parcel.writeString(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityBanner> {
        override fun createFromParcel(parcel: Parcel): CommunityBanner {
            // Arguments are read in constructor order, which matches the write order. A marker of
            // 0 skips both the count and the items, so the list stays null.
            return CommunityBanner(
                if (parcel.readInt() == 0) null else mutableListOf<CubeRelation>().apply {
                    repeat(parcel.readInt()){
                        add(parcelableCreator<CubeRelation>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Theme.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommunityBanner?> {
            return arrayOfNulls(size)
        }
    }

}
