/*
 * Holds four optional theme sections (picture links, text links, a new-event theme and mixed
 * entries) and parcels them as one sequence of blocks. Each block starts with 0 for null or 1 for
 * present. List blocks then carry a count and their elements, while the single new_event object
 * follows its marker directly. The constructor must read the blocks in exactly the order
 * writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.community.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ThemeX(
    val custom_pictures_and_links: List<CustomPicturesAndLink>? = null,
    val custom_text_and_links: List<CustomTextAndLink>? = null,
    val new_event: CommunityNewEventTheme? = null,
    val custom_mix: List<CustomMix>? = null
): HttpResponse(), Parcelable{
    /**
     * new_event is rebuilt through the parcelize parcelableCreator lookup rather than a companion
     * CREATOR. It still expects only the marker before the object's own data.
     */
    constructor(parcel: Parcel) : this(
        parcel.let { p1 -> if (p1.readInt() == 0) null else ArrayList<CustomPicturesAndLink>().apply { repeat(p1.readInt()) { add(CustomPicturesAndLink.CREATOR.createFromParcel(p1)) } } },
        parcel.let { p1 -> if (p1.readInt() == 0) null else ArrayList<CustomTextAndLink>().apply { repeat(p1.readInt()) { add(CustomTextAndLink.CREATOR.createFromParcel(p1)) } } },
        parcel.let { p1 -> if (p1.readInt() == 0) null else parcelableCreator<CommunityNewEventTheme>().createFromParcel(p1)},
        parcel.let { p1 -> if (p1.readInt() == 0) null else ArrayList<CustomMix>().apply { repeat(p1.readInt()) { add(CustomMix.CREATOR.createFromParcel(p1)) } } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        custom_pictures_and_links?.also{ p1 ->
            parcel.writeInt(1)
            parcel.writeInt(p1.size)
            p1.forEach { p2 -> p2.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        custom_text_and_links?.also{ p1 ->
            parcel.writeInt(1)
            parcel.writeInt(p1.size)
            p1.forEach { p2 -> p2.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // No size is written here, which matches the constructor reading a single object after the
        // marker.
        new_event?.also{ p1 ->
            parcel.writeInt(1)
            p1.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // custom_mix is the last block, so nothing after it depends on its length.
        custom_mix?.also{ p1 ->
            parcel.writeInt(1)
            parcel.writeInt(p1.size)
            p1.forEach { p2 -> p2.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ThemeX> {
        override fun createFromParcel(parcel: Parcel): ThemeX {
            return ThemeX(parcel)
        }

        override fun newArray(size: Int): Array<ThemeX?> {
            return arrayOfNulls(size)
        }
    }
}
