package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * The reply a like/follow message refers to: its headline, or else its post.
 */
data class Reply(
    val headline: ReplyHeadline? = null,
    val post: PostX? = null
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<Reply> {
        override fun createFromParcel(parcel: Parcel): Reply = Reply(
            if (parcel.readInt() == 0) null else parcel.readParcelable(ReplyHeadline::class.java.classLoader),
            if (parcel.readInt() == 0) null else PostX.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Reply?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (headline == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeParcelable(headline, flags) }
        if (post == null) dest.writeInt(0) else { dest.writeInt(1); post.writeToParcel(dest, flags) }
    }
}
