/*
 * Models one topic entry in the topic list and works out which icon it shows from its type, pin
 * flag and reward period. topicIconType is computed on every read, so it reflects the period
 * status as PeriodStatusEnum reports it at that moment. Parcelling writes and reads the eight
 * string fields in constructor order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

data class TopicSquare(   // 有活动的话话题的图标显示活动
  val commentCount: String? = null,
  val id: String? = null,
  val name: String? = null,
  val top: String? = null,  //是否置顶
  val type: String? = null,  //1.讨论 2.活动
  val viewCount: String? = null,
  val rewardStartTime: String? = null,
  val rewardEndTime: String? = null
) : HttpResponse(), Parcelable {

  /**
   * Icon codes are picked by priority. An activity (type "2") whose reward period is in progress
   * gives "2". Otherwise a pinned topic gives "3", then a discussion (type "1") gives "1", else
   * the result is an empty string. For example, type "2" with top "true" and a finished period
   * gives "3".
   */
  val topicIconType: String
    get() {
      // Only activities consult the reward period, so a discussion with reward times set never
      // counts as in progress.
      val isProgressing =
        if (type == "2") PeriodStatusEnum.checkPeriodStatus(
            rewardStartTime,
            rewardEndTime
        ) == PeriodStatusEnum.IN_PROGRESS
        else false
      // Only a case-insensitive "true" counts as pinned; null or any other text is false.
      val isTop = this.top?.toBoolean() ?: false
      val isDiscuss = this.type == "1"
      return if (isProgressing) {
        "2"
      } else if (isTop) {
        "3"
      } else if (isDiscuss) "1" else ""
    }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * This order matches the constructor parameters, so createFromParcel can pass its reads
   * positionally.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.commentCount)
    parcel.writeString(this.id)
    parcel.writeString(this.name)
    parcel.writeString(this.top)
    parcel.writeString(this.type)
    parcel.writeString(this.viewCount)
    parcel.writeString(this.rewardStartTime)
    parcel.writeString(this.rewardEndTime)
  }
  companion object CREATOR : Parcelable.Creator<TopicSquare> {
    override fun createFromParcel(parcel: Parcel): TopicSquare {
      return TopicSquare(
        parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<TopicSquare?> {
      return arrayOfNulls(size)
    }
  }
}
