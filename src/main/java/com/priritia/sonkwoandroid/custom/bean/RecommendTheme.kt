/*
 * Wraps a single required CustomWord and makes it parcelable by delegating entirely to that
 * object's own writing and reading, with no flag or count around it.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RecommendTheme(
    val custom_word: CustomWord
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        custom_word.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<RecommendTheme> {
        override fun createFromParcel(parcel: Parcel): RecommendTheme {
            // The payload is read directly, so the parcel must start here with a CustomWord
            // written by its own writeToParcel.
            return RecommendTheme(
                CustomWord.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RecommendTheme?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
