/*
 * Carries the lucky bag configuration response, an optional LuckyBagData plus an optional success
 * flag. Both are written to a Parcel as a flag followed by the value.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * 幸运礼包配置
 */
data class LuckyBagConfigBean(
    val data: LuckyBagData? = null,
    val success: Boolean? = null
) : HttpResponse(), Parcelable {
    // each nullable field is preceded by a presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LuckyBagData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    /**
     * The success flag is read after LuckyBagData's bytes. If LuckyBagData.CREATOR reads a
     * different number of values than LuckyBagData.writeToParcel writes, success is read from the
     * wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    /**
     * 0 is the usual value for a parcel holding no file descriptors, and nothing written here is
     * one.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuckyBagConfigBean> {
        override fun createFromParcel(parcel: Parcel): LuckyBagConfigBean {
            return LuckyBagConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<LuckyBagConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
