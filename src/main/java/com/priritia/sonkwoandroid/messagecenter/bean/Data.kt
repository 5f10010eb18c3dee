/*
 * Holds the message-center lists, latest notice texts and counts returned by an HTTP call, and
 * lets them travel between Android components as a Parcelable. writeToParcel writes every field in
 * declaration order, and the Parcel constructor reads them back in that same order, so both must
 * change together whenever a field is added, removed or reordered. Strings and string lists rely
 * on the Parcel's own null handling, while the int lists and the single int carry an explicit
 * presence marker.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val atList: List<Int>? = null,
    val skRecommendList: List<String>? = null,
    val lastRecommendContent: String? = null,
    val lastRecommendTime: String? = null,
    val importantNoticeList: List<String>? = null,
    val lastImportantContent: String? = null,
    val lastImportantTime: String? = null,
    val noticeList: List<Int>? = null,
    val privateNum: Int? = null,
    val reviewList: List<Int>? = null,
    val commentList: List<String>? = null,
    val replyList: List<String>? = null,
    val likeList: List<String>? = null,
    val followList: List<String>? = null,
): HttpResponse(), Parcelable {
    // Nullable ints and int lists are preceded by a marker: 0 = null, 1 = value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { IntArray(it).apply { for (i in this.indices) { this[i] = parcel.readInt() } }.toList() },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { IntArray(it).apply { for (i in this.indices) { this[i] = parcel.readInt() } }.toList() },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { IntArray(it).apply { for (i in this.indices) { this[i] = parcel.readInt() } }.toList() },
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // apply returns the non-null list, so the elvis branch runs only when atList is null; for
        // example [5, 9] writes 1, 2, 5, 9 and null writes just 0.
        atList?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                parcel.writeInt(it)
            }
        } ?: parcel.writeInt(0)

        // These calls pair with createStringArrayList and readString in the constructor, which
        // restore a null value as null.
        parcel.writeStringList(skRecommendList)
        parcel.writeString(lastRecommendContent)
        parcel.writeString(lastRecommendTime)
        parcel.writeStringList(importantNoticeList)
        parcel.writeString(lastImportantContent)
        parcel.writeString(lastImportantTime)

        noticeList?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                parcel.writeInt(it)
            }
        } ?: parcel.writeInt(0)

        // Here this is the Int itself, so a count of 0 writes 1 then 0 and stays distinct from
        // null.
        privateNum?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)

        reviewList?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                parcel.writeInt(it)
            }
        } ?: parcel.writeInt(0)

        parcel.writeStringList(commentList)
        parcel.writeStringList(replyList)
        parcel.writeStringList(likeList)
        parcel.writeStringList(followList)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild Data
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

}
