package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * The post a comment belongs to (id and title).
 */
data class PostX(
    val id: String? = null,
    val title: String? = null
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<PostX> {
        override fun createFromParcel(parcel: Parcel): PostX = PostX(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<PostX?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }
}
