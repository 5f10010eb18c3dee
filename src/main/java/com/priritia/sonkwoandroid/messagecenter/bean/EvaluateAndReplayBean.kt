/*
 * Holds one comment or reply entry for the message center and flattens it into an Android Parcel.
 * writeToParcel and Creator.createFromParcel must walk the ten fields in constructor order,
 * because reading is positional and nothing marks where one field ends. CREATOR is the static
 * field the Android runtime looks up to rebuild the object.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class EvaluateAndReplayBean(
        var replyId : String? = null,
        var id : String = "",
        var contentId :String = "",
        var  MyHeader :String = "",  //我的头像
        var MyName :String = "",   //此处为回复者名字   回复我评论的人
        var contentTime : String ="", //内容评论时间
        var  evaluateOrReplay:Int = 0,
        var MyContent :String = "",//此处内容为    ReplyContent内容  回复我评论的人的评论内容
        var otherContentList : MutableList<String>? = null,  //我评论的评论 内容列表   跟评的内容列表
        var line: Boolean = true
): HttpResponse() , Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(replyId)
        parcel.writeString(id)
        parcel.writeString(contentId)
        parcel.writeString(MyHeader)
        parcel.writeString(MyName)
        parcel.writeString(contentTime)
        parcel.writeInt(evaluateOrReplay)
        parcel.writeString(MyContent)
        // A null list is written so that createStringArrayList reads it back as null, which keeps
        // the nullable otherContentList intact across the trip.
        parcel.writeStringList(otherContentList)
        // The boolean is stored as an int: 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (line) 1 else 0)
    }

    class Creator : Parcelable.Creator<EvaluateAndReplayBean> {
        override fun createFromParcel(parcel: Parcel): EvaluateAndReplayBean {
            // Only replyId is read without !!. The other strings were written from non-null
            // properties, so they are expected to be present at their positions.
            return EvaluateAndReplayBean(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EvaluateAndReplayBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluateAndReplayBean> = Creator()
    }
}
