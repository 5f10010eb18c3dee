/*
 * Holds a detail response and moves it into and out of a Parcel. writeToParcel and
 * Creator.createFromParcel must visit the fields in the same order: seven strings, the snapshots
 * list, the summary, a counted run of requirements, then the videos list. Each nested requirement
 * is written by calling its own writeToParcel and rebuilt through SystemRequirementX.CREATOR, so
 * that type's layout must match what this one expects.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Detail(
    val background: String,
    val copyright: String,
    val cover: String,
    val description: String ="",
    val language: String,
    val noumenon_version: String,
    val pub_date: String,
    val snapshots: List<String>,
    val summary: String,
    val system_requirements: List<SystemRequirementX>,
    val videos: List<String>
):HttpResponse(),Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(background)
        out.writeString(copyright)
        out.writeString(cover)
        out.writeString(description)
        out.writeString(language)
        out.writeString(noumenon_version)
        out.writeString(pub_date)
        out.writeStringList(snapshots)
        out.writeString(summary)
        // Count first, then each requirement written inline without a class name
        out.writeInt(system_requirements.size)
        system_requirements.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeStringList(videos)
    }

    class Creator : Parcelable.Creator<Detail> {
        /**
         * Each readString()!! throws if it reads a null string, so every string field must be
         * written non-null; Kotlin's non-null property types ensure this on the writing side.
         */
        override fun createFromParcel(source: Parcel): Detail = Detail(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList() as List<String>,
            source.readString()!!,
            ArrayList<SystemRequirementX>().apply {
                // Uses the count written before the requirements: a count of 2 reads exactly two
                // requirement records, leaving the parcel positioned at the videos list.
                repeat(source.readInt()){
                    add(SystemRequirementX.CREATOR.createFromParcel(source))
                }
            },
            source.createStringArrayList() as List<String>
        )

        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Detail> = Creator()
    }
}
