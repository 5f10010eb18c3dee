/*
 * Carries a community event parsed from an HTTP response and turns it into a Parcel and back, laid
 * out like the banner but with a ThemeX theme. writeToParcel and createFromParcel must agree on
 * the order: a presence flag, a count and the relations, then id, kind and name, then a flag and
 * the theme, then the weight.
 */
package com.priritia.sonkwoandroid.community.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityEvent(
    val cubeRelations: List<CubeRelation>? = null,
    val id: String? = null,
    val kind: String? = null,
    val name: String? = null,
    val theme: ThemeX? = null,
    val weight: String? = null
) :HttpResponse() ,Parcelable{
    /**
     * A null list writes only 0. A list of three relations writes 1, 3 and then each relation's
     * data in turn.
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

    companion object CREATOR : Parcelable.Creator<CommunityEvent> {
        override fun createFromParcel(parcel: Parcel): CommunityEvent {
            // Each readInt or readString consumes the next value, so these arguments have to stay
            // in the order the writer used.
            return CommunityEvent(
                if (parcel.readInt() == 0) null else mutableListOf<CubeRelation>().apply {
                    repeat(parcel.readInt()){
                      add(parcelableCreator<CubeRelation>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ThemeX.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommunityEvent?> {
            return arrayOfNulls(size)
        }
    }

}
