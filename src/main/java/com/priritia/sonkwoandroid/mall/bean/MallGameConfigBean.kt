/*
 * Carries the mall game configuration returned by the server, plus an optional success flag, and
 * lets it travel through Android Parcels. writeToParcel puts a presence int before each nullable
 * field. CREATOR reads those same ints in the same order, so the writer and the reader must always
 * change together.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 *  商城游戏相关配置
 *  */
data class MallGameConfigBean (val data: MallGameConfigData? = null,
                          val success: Boolean? = null) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MallGameConfigBean> {
            override fun createFromParcel(parcel: Parcel): MallGameConfigBean {
                return MallGameConfigBean(
                        if (parcel.readInt() == 0) null else MallGameConfigData.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
            }

            override fun newArray(size: Int): Array<MallGameConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The config data writes its own layout here, and MallGameConfigData.CREATOR in
            // createFromParcel reads it back before the success marker is read.
            data!!.writeToParcel(parcel, flags)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success!!) 1 else 0)
        }
    }
}
