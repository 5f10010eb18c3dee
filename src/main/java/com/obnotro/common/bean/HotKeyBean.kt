/*
 * Holds five string fields and carries them through an Android Parcel. The fields are written and
 * read in the same order: id, link, name, order and visible. Because of @JvmOverloads, Java
 * callers can leave off trailing arguments, which default to empty strings.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HotKeyBean @JvmOverloads constructor(
    val id: String = "",
    val link: String = "",
    val name: String = "",
    val order: String = "",
    val visible: String = ""
):HttpResponse(),Parcelable {

    /**
     * readString may return null; mapping it to an empty string keeps every field non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString()?:""
    )

    /**
     * The order must match the Parcel constructor, because the parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeString(order)
        parcel.writeString(visible)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by HotKeyListBean to read each element of its list.
     */
    companion object CREATOR : Parcelable.Creator<HotKeyBean> {
        override fun createFromParcel(parcel: Parcel): HotKeyBean {
            return HotKeyBean(parcel)
        }

        override fun newArray(size: Int): Array<HotKeyBean?> {
            return arrayOfNulls(size)
        }
    }
}
