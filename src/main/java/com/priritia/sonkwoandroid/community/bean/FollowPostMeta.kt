package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * Paging of the followed-posts list.
 */
data class FollowPostMeta(
    val current_page: Int,
    val have_next_page: Boolean,
    val have_pre_page: Boolean,
    val next_page: Int,
    val page_size: Int,
    val prev_page: Int,
    val total_count: Int,
    val total_pages: Int,
) : HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans travel as ints, 1 or 0. The field order here must match the constructor argument
     * order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // describeContents returns 0 because nothing written here is a file descriptor.
        parcel.writeInt(current_page)
        parcel.writeInt(if (have_next_page) 1 else 0)
        parcel.writeInt(if (have_pre_page) 1 else 0)
        parcel.writeInt(next_page)
        parcel.writeInt(page_size)
        parcel.writeInt(prev_page)
        parcel.writeInt(total_count)
        parcel.writeInt(total_pages)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects. If it is renamed, reading this class from a Parcel fails.
     */
    companion object CREATOR : Parcelable.Creator<FollowPostMeta> {
        override fun createFromParcel(parcel: Parcel): FollowPostMeta {
            // Arguments are read in declaration order; any nonzero int reads as true, so 2 would
            // also become true.
            return FollowPostMeta(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Slots stay null until the framework fills them from createFromParcel.
         */
        override fun newArray(size: Int): Array<FollowPostMeta?> {
            return arrayOfNulls(size)
        }
    }
}
