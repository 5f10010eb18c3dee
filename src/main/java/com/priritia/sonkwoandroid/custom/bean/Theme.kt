/*
 * Groups three lists (picture-and-link entries, text-and-link entries and game SKUs) into one
 * response that can be sent through a Parcel. Each list is written as its element count followed
 * by each element's own parcel form. The constructor rebuilds the lists in that same order, so
 * both sides must keep the same list sequence.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Theme(
    val custom_pictures_and_links: List<CustomPicturesAndLink>,
    val custom_text_and_links: List<CustomTextAndLink>,
    val game_sku: List<GameSku>
): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        arrayListOf<CustomPicturesAndLink>().apply {
            // This count decides how many records to consume; 0 yields an empty list and leaves
            // the next int for the text list.
            val size =  parcel.readInt()
            (0 until size).forEach(){
                add(CustomPicturesAndLink.CREATOR.createFromParcel(parcel))
            }
        },
        arrayListOf<CustomTextAndLink>().apply {
            val size =  parcel.readInt()
            (0 until size).forEach(){
                add(CustomTextAndLink.CREATOR.createFromParcel(parcel))
            }
        },
        arrayListOf<GameSku>().apply {
            val size =  parcel.readInt()
            (0 until size).forEach(){
                add(GameSku.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, two pictures, no texts and one SKU write 2, p1, p2, 0, 1, s1.
        parcel.writeInt(custom_pictures_and_links.size)
        custom_pictures_and_links.forEach(){
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(custom_text_and_links.size)
        custom_text_and_links.forEach(){
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(game_sku.size)
        game_sku.forEach(){
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(parcel)
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}
