/*
 * Holds paging metadata from an HTTP response and lets it travel between Android components as a
 * Parcel. writeToParcel writes the eight fields as Ints, storing each Boolean as 1 or 0.
 * createFromParcel reads them back in that same order, so both sides must change together.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class EvaluationMeta(
        val current_page: Int,
        val have_next_page: Boolean,
        val have_pre_page: Boolean,
        val next_page: Int,
        val page_size: Int,
        val prev_page: Int,
        val total_count: Int,
        val total_pages: Int
): HttpResponse(),Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int){
        out.writeInt(current_page)
        // A Boolean goes in as 1 for true and 0 for false, and the reader treats any nonzero value
        // as true.
        out.writeInt(if(have_next_page) 1 else 0)
        out.writeInt(if(have_pre_page) 1 else 0)
        out.writeInt(next_page)
        out.writeInt(page_size)
        out.writeInt(prev_page)
        out.writeInt(total_count)
        out.writeInt(total_pages)
    }

    companion object CREATOR : Parcelable.Creator<EvaluationMeta>{
        /**
         * Each readInt takes the next value in sequence, so moving one argument here shifts every
         * later field.
         */
        override fun createFromParcel(parcel: Parcel) : EvaluationMeta {
            return EvaluationMeta(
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

        override fun newArray(size: Int) : Array<EvaluationMeta?> {
            return arrayOfNulls(size)
        }
    }

}
