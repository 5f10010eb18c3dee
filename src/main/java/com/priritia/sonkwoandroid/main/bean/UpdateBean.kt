/*
 * Combines update metadata and a list of version releases into one Parcelable response. The parcel
 * holds the meta fields first, then a release count, then each release.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class UpdateBean(
    val meta: UpdateMeta,
    val version_releases: List<UpdateVersionRelease>
):HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        UpdateMeta.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { UpdateVersionRelease.CREATOR.createFromParcel(parcel) }
    )

    /**
     * This order must match the constructor exactly: meta, then count, then releases. Any
     * reordering would make the reader start the list at the wrong offset.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        meta.writeToParcel(p0, p1)
        p0.writeInt(version_releases.size)
        for (release in version_releases) {
            release.writeToParcel(p0, p1)
        }
    }

   companion object CREATOR : Parcelable.Creator<UpdateBean> {
        override fun createFromParcel(parcel: Parcel): UpdateBean {
            return UpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<UpdateBean?> {
            return arrayOfNulls(size)
        }

    }
}
