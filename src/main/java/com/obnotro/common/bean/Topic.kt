/*
 * Parcelable response model for a post's topic. The secondary constructor and writeToParcel form a
 * round trip through four nullable strings in a fixed order, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * The topic a community post belongs to, if any.
 */
data class Topic(
    val topicId: String?,
    val title: String?,
    val top: String? = null,
    val type: String? = null
) : HttpResponse(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Null fields survive the round trip, because writeString accepts null and readString returns
     * it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicId)
        parcel.writeString(title)
        parcel.writeString(top)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that the companion is exposed as the static CREATOR field that the
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic = Topic(parcel)

        /**
         * Array slots start as null, matching the nullable element type the Creator contract
         * declares.
         */
        override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
    }
}
