/*
 * Wraps an optional list of HotKeyBean entries and parcels it with a presence flag. With this
 * flag, a null list reads back as null and stays distinct from an empty list.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HotKeyListBean(
    val data: List<HotKeyBean>? = null
):HttpResponse(),Parcelable {
    // A leading 0 marks a null list, otherwise 1, the size and the bare elements follow
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { HotKeyBean.CREATOR.createFromParcel(parcel) }
    )

    /**
     * For example, null writes only 0, an empty list writes 1 then 0, and three beans write 1, 3
     * and then each bean's five strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because data is a val, the compiler smart-casts it to non-null inside this branch.
            parcel.writeInt(data.size)
            for (bean in data) {
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads a list back in the form written by writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<HotKeyListBean> {
        override fun createFromParcel(parcel: Parcel): HotKeyListBean {
            return HotKeyListBean(parcel)
        }

        override fun newArray(size: Int): Array<HotKeyListBean?> {
            return arrayOfNulls(size)
        }
    }
}
