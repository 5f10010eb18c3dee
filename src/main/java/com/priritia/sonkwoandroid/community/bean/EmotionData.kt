/*
 * Holds counts of followed groups, interactions, new posts and replies, plus a user id. All are
 * mutable and default to zero, and they are parcelled as five Ints in a fixed order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class EmotionData(
    var followGroupCount: Int = 0,
    var interactionCount: Int = 0,
    var newPostCount: Int = 0,
    var replyCount: Int = 0,
    var userId: Int = 0,
) : HttpResponse(), Parcelable {
    /**
     * This order must match the argument order in createFromParcel. All five are Ints, so a
     * mismatch would not fail and would only swap values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(followGroupCount)
        parcel.writeInt(interactionCount)
        parcel.writeInt(newPostCount)
        parcel.writeInt(replyCount)
        parcel.writeInt(userId)
    }

    companion object CREATOR : Parcelable.Creator<EmotionData> {
        override fun createFromParcel(parcel: Parcel): EmotionData {
            return EmotionData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<EmotionData?> {
            return arrayOfNulls(size)
        }
    }
}
