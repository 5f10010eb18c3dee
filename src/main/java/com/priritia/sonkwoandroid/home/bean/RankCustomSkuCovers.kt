/*
 * Holds a cover value per language (chs, cht, default, en) that can be used as an HttpResponse and
 * passed through a Parcel. mapFrom builds one from a MultiLanguageValueBean, and CREATOR reads the
 * four strings back in the order writeToParcel wrote them.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.dal.endpoints.service.MultiLanguageValueBean
import com.obnotro.base.http.HttpResponse

data class RankCustomSkuCovers(
    val chs: String? = null,
    val cht: String,
    val default: String,
    val en: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only chs may be null; writeString stores the null, and the reader gets it back as null.
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankCustomSkuCovers>  = object : Parcelable.Creator<RankCustomSkuCovers> {
            override fun createFromParcel(parcel: Parcel): RankCustomSkuCovers {
                return RankCustomSkuCovers(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RankCustomSkuCovers?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * A null src gives chs as null and the other three fields as empty strings.
         */
        fun mapFrom(src: MultiLanguageValueBean?): RankCustomSkuCovers {
            return RankCustomSkuCovers(src?.chs, src?.cht ?: "", src?.default ?: "", src?.en ?: "")
        }
    }

}
