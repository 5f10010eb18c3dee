package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * The original text a comment refers to.
 */
data class Original(
    val comment_cooked: String = ""
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<Original> {
        override fun createFromParcel(parcel: Parcel): Original = Original(parcel.readString() ?: "")

        override fun newArray(size: Int): Array<Original?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(comment_cooked)
    }
}
