package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * Like counts of a review or post. liked is whether the signed-in user liked it (filled in from the
 * like query after the list loads); isLiked reads and writes the same flag.
 */
data class LikeCount(
    val dislike: Int = 0,
    var plain: Int = 0,
    var liked: Boolean = false
) : HttpResponse(), Parcelable {

    var isLiked: Boolean
        get() = liked
        /**
         * Without this name the setter of isLiked would be setLiked, which clashes on the JVM with
         * the setter of liked.
         */
        @JvmName("setIsLiked")
        set(value) {
            liked = value
        }

    /**
     * Written in the order dislike, plain, liked, which is the order createFromParcel reads. liked
     * travels as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dislike)
        parcel.writeInt(plain)
        parcel.writeInt(if (liked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LikeCount> {
        override fun createFromParcel(parcel: Parcel): LikeCount {
            return LikeCount(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LikeCount?> {
            return arrayOfNulls(size)
        }
    }
}
