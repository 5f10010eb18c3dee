/*
 * Carries the app message lists returned as an HttpResponse and makes them Parcelable by hand.
 * writeToParcel writes privateNum, then each of the six lists in declaration order, and CREATOR
 * reads them back in that same order, so the two must change together. Each list is stored as a
 * presence flag, followed by its size and its elements. Element parceling is handed to
 * MsgWeightSettings, RobotMsgSettings and AppInsetMsgBean.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * @Description APP消息列表数据
 */
data class AppInsetMsgAllList(
    val privateNum:String? = null,
    val weightLimit:List<MsgWeightSettings>? = null,
    val autoLimit:List<RobotMsgSettings>? = null,
    val reviewList:List<AppInsetMsgBean>? = null,
    val noticeList:List<AppInsetMsgBean>? = null,
    val atList:List<AppInsetMsgBean>? = null,
    val gxmList:List<AppInsetMsgBean>? = null

) : HttpResponse() , Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(privateNum)
            // A null list writes only 0, and a list writes 1, its size, then each element. A
            // weightLimit of two items gives 1, 2 and two element blocks, while an empty list
            // gives 1, 0 and reads back as empty, not null.
            if (weightLimit == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(weightLimit.size)
                weightLimit.forEach { it.writeToParcel(dest,flags) }
            }
            if (autoLimit == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(autoLimit.size)
                autoLimit.forEach { it.writeToParcel(dest,flags) }
            }
            if (reviewList == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(reviewList.size)
                reviewList.forEach { it.writeToParcel(dest,flags) }
            }
            if (noticeList == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(noticeList.size)
                noticeList.forEach { it.writeToParcel(dest,flags) }
            }
            if (atList == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(atList.size)
                atList.forEach { it.writeToParcel(dest,flags) }
            }
            if (gxmList == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(gxmList.size)
                gxmList.forEach { it.writeToParcel(dest,flags) }
            }
        }

    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppInsetMsgAllList> {
            override fun createFromParcel(parcel: Parcel): AppInsetMsgAllList {
                return AppInsetMsgAllList(parcel.run {
                    // Kotlin evaluates arguments left to right, so these reads follow the write
                    // order. Each size is read only after a non-zero flag, matching writeToParcel,
                    // and AppInsetMsgBean elements are rebuilt through parcelableCreator.
                    readString()
                }, if (parcel.run { readInt() } == 0) null else List(parcel.run { readInt() }) { MsgWeightSettings.CREATOR.createFromParcel(parcel) },
                    if (parcel.run { readInt() } == 0) null else List(parcel.run { readInt() }) { RobotMsgSettings.CREATOR.createFromParcel(parcel) },
                    if (parcel.run { readInt() } == 0) null else List(parcel.run { readInt() }) { parcelableCreator<AppInsetMsgBean>().createFromParcel(parcel) },
                    if (parcel.run { readInt() } == 0) null else List(parcel.run { readInt() }) { parcelableCreator<AppInsetMsgBean>().createFromParcel(parcel) },
                    if (parcel.run { readInt() } == 0) null else List(parcel.run { readInt() }) { parcelableCreator<AppInsetMsgBean>().createFromParcel(parcel) },
                    if (parcel.run { readInt() } == 0) null else List(parcel.run { readInt() }) { parcelableCreator<AppInsetMsgBean>().createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<AppInsetMsgAllList?> = arrayOfNulls(size)
        }
    }
}
