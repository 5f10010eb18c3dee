/*
 * Holds a server reply about a user's PC parts (CPU, graphics card, memory), with its rating and
 * comparison results, and passes it between Android components as a Parcel. writeToParcel writes
 * the thirteen string fields in constructor order, and CREATOR reads them back in that same order,
 * so adding or moving a field means changing both. Two mapping methods turn the raw level and
 * total strings into PcConfigurationRatings values, and a check reports whether the three part
 * names are filled in.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 * Every field is nullable with a null default, so a reply missing any key still builds an
 * instance.
 */
data class MyPcConfigurationBean(
    //cpuId (string, optional): CPU id ,
    val cpuId: String? = null,
    //cpuName (string, optional): CPU名称 ,
    val cpuName: String? = null,
    //videoId (string, optional): 显卡id ,
    val videoId: String? = null,
    //videoName (string, optional): 显卡名称 ,
    val videoName: String? = null,
    //memoryId (string, optional): 内存id ,
    val memoryId: String? = null,
    //memoryName (string, optional): 内存名称 ,
    val memoryName: String? = null,
    //level (string, optional): 电脑配置等级/评论
    val level: String? = null,
    //content (string, optional): 提升电脑配置的方法与建议 ,
    val content: String? = null,
    //cpuPass (string, optional): CPU对比结果 ,
    val cpuPass: String? = null,
    //videoPass (string, optional): 显卡对比结果 ,
    val videoPass: String? = null,
    //memoryPass (string, optional): 内存对比结果 ,
    val memoryPass: String? = null,
    //total (string, optional): 通过几项对比, 值为 "1"/"2"/"3" 分别对应 勉强/凑合/流畅 结果
    val total: String? = null,
    //matchContent (string, optional): 配置对比说明
    val matchContent: String? = null
) : HttpResponse(), Parcelable {

    /**
     * The Parcel stores no field names, so this write order must match the read order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cpuId)
        parcel.writeString(cpuName)
        parcel.writeString(videoId)
        parcel.writeString(videoName)
        parcel.writeString(memoryId)
        parcel.writeString(memoryName)
        parcel.writeString(level)
        parcel.writeString(content)
        parcel.writeString(cpuPass)
        parcel.writeString(videoPass)
        parcel.writeString(memoryPass)
        parcel.writeString(total)
        parcel.writeString(matchContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyPcConfigurationBean> {
        /**
         * Arguments are positional, so each readString fills the next constructor parameter: the
         * first read becomes cpuId and the thirteenth becomes matchContent.
         */
        override fun createFromParcel(parcel: Parcel): MyPcConfigurationBean {
            return MyPcConfigurationBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyPcConfigurationBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matching is case-sensitive. A missing level yields null, while any other unlisted text, such
     * as "s" or "E", yields Rating_UNKNOWN, which keeps "no rating" apart from "unrecognised
     * rating".
     */
    fun asMyConfigurationRatings(): PcConfigurationRatings? {
        return when (this.level) {
            //S(顶尖性能配置)/A(极佳性能配置)/B(优异性能配置)/C(凑合性能配置)/D(流畅性能配置)
            "S" -> {
                PcConfigurationRatings.Rating_S()
            }
            "A" -> {
                PcConfigurationRatings.Rating_A()
            }
            "B" -> {
                PcConfigurationRatings.Rating_B()
            }
            "C" -> {
                PcConfigurationRatings.Rating_C()
            }
            "D" -> {
                PcConfigurationRatings.Rating_D()
            }
            null -> null
            else -> {
                PcConfigurationRatings.Rating_UNKNOWN()
            }
        }
    }

    /**
     * For example, total "2" gives COMPARISON_PASSABLE. Unlike level, a null total and any
     * unlisted value, including "0", both fall to null.
     */
    fun asMyConfigurationWithSKURatings(): PcConfigurationRatings? {
        return when (this.total) {
            "1" -> {
                //勉强
                PcConfigurationRatings.COMPARISON_BARELY()
            }
            "2" -> {
                //凑合
                PcConfigurationRatings.COMPARISON_PASSABLE()
            }
            "3" -> {
                //流畅
                PcConfigurationRatings.COMPARISON_SMOOTH()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Only the three names are checked, so a bean that has ids but a blank name counts as having
     * no data.
     */
    fun isMyConfigurationHasData(): Boolean {
        return !this.cpuName.isNullOrEmpty() &&
                !this.videoName.isNullOrEmpty() &&
                !this.memoryName.isNullOrEmpty()
    }

}
