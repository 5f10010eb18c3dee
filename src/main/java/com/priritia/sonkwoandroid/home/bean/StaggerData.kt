/*
 * Holds one item's display, price, review and image fields, received as an HTTP response and also
 * writable to and rebuildable from an Android Parcel. writeToParcel writes every field in
 * declaration order, with theme written inline by its own writeToParcel. The Parcel constructor
 * reads the fields back in that same order, so the two must always change together. imageWidth and
 * imageHeight are worked out from firstImageSize on each access and are not parcelled.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class StaggerData(
    val area: String,
    val cover: String,
    val id: Int,
    val image: String,
    val kind: String,
    val likeCount: Int,
    val listPrice: String,
    val name: String,
    val region: String,
    val replyCount: Int,
    val salePrice: String,
    val priceStatus: String? = null,
    val theme: StaggerTheme,
    val title: String,
    val type: String,
    val video: String,
    val weight: Double,
    val firstImageSize: String? = null,
    val keyType: String,
    val hasReview: Boolean
) : HttpResponse(), Parcelable {
    // firstImageSize has the form "width*height"; 0 when missing or malformed
    val imageWidth: Float get() {
        return try {
            // For "300*400" the split gives ["300", "400"] and the width is 300F. "300" alone
            // fails the size check and "a*400" fails toFloatOrNull, so both give 0F.
            this.firstImageSize?.split("*")?.takeIf { it.size == 2 }?.firstOrNull()?.toFloatOrNull() ?: 0F
        }catch (exception: Exception) {
            0F
        }
    }

    val imageHeight: Float get() {
        return try {
            // Takes the part after the separator, so "300*400" gives 400F, while "300*400*2" has
            // three parts and gives 0F.
            this.firstImageSize?.split("*")?.takeIf { it.size == 2 }?.lastOrNull()?.toFloatOrNull() ?: 0F
        }catch (exception: Exception) {
            0F
        }
    }

    /**
     * Each read must line up with the matching write in writeToParcel. The !! calls throw
     * NullPointerException if a null string sits where a non-null field is expected. priceStatus
     * and firstImageSize are read as nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcelableCreator<StaggerTheme>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(cover)
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(kind)
        parcel.writeInt(likeCount)
        parcel.writeString(listPrice)
        parcel.writeString(name)
        parcel.writeString(region)
        parcel.writeInt(replyCount)
        parcel.writeString(salePrice)
        parcel.writeString(priceStatus)
        // Written inline with no null marker, so the constructor reads it back at this position
        // through parcelableCreator<StaggerTheme>().
        theme.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(video)
        parcel.writeDouble(weight)
        parcel.writeString(firstImageSize)
        parcel.writeString(keyType)
        // The Boolean is stored as an Int, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (hasReview) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through the static CREATOR field. newArray returns an array of
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<StaggerData> {
        override fun createFromParcel(parcel: Parcel): StaggerData {
            return StaggerData(parcel)
        }

        override fun newArray(size: Int): Array<StaggerData?> {
            return arrayOfNulls(size)
        }
    }
}
