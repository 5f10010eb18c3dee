/*
 * Holds one picture-and-link entry with optional start and end times and an optional center page
 * type, and flattens it into a Parcel field by field. The private constructor reads values in
 * exactly the order writeToParcel writes them, and CREATOR sends Android's unparceling to that
 * constructor, so both sides must change together.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomPicturesAndLink(
    val ended_at_timestamp: Long? = null,//结束时间
    val file_type: String,//资源类型
    val link: String,//跳转地址
    val mark: String,//标记
    val started_at_timestamp: Long? = null,//开始时间
    val text: String,//显示的文字
    var isCheckCenter: Boolean = false,
    var pageType: HomeCenterHybridPageType? = null//中心控件内容类型
) : HttpResponse(), Parcelable {
    /**
     * Each nullable field is preceded by an int flag, 0 for null, then the value. The non-null
     * strings are forced with !!, so a null string in the parcel throws here.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else HomeCenterHybridPageType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (ended_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        parcel.writeString(file_type)
        parcel.writeString(link)
        parcel.writeString(mark)
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }
        parcel.writeString(text)
        parcel.writeInt(if (isCheckCenter) 1 else 0)

       // The page type is stored by its enum name and rebuilt with valueOf, which throws if the
       // name matches no constant.
       if(pageType==null){
           parcel.writeInt(0)
       }else{
           parcel.writeInt(1)
           parcel.writeString(pageType?.name)
       }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomPicturesAndLink> = object : Parcelable.Creator<CustomPicturesAndLink> {
            override fun createFromParcel(source: Parcel) = CustomPicturesAndLink(source)

            override fun newArray(size: Int) = arrayOfNulls<CustomPicturesAndLink>(size)
        }
    }
}
