/*
 * Wraps a single CustomText and parcels it by handing the same Parcel straight to CustomText's own
 * write and create methods.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Button(
    val text: CustomText
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<Button> {
        override fun createFromParcel(source: Parcel): Button {
            val text = CustomText.createFromParcel(source)
            return Button(text)
        }

        override fun newArray(size: Int): Array<Button?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing else is written, so Button's parcel layout is exactly CustomText's layout.
        text.writeToParcel(dest, flags)
    }
}
