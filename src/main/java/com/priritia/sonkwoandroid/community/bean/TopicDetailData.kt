/*
 * Holds one topic's detail fields as nullable strings in a response model that can also be passed
 * through a Parcel. writeToParcel writes the twelve fields in constructor order, and CREATOR reads
 * them back in that same order. The two lists must change together, or values land in the wrong
 * properties.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TopicDetailData(
    val commentCount: String? = null,
    var description: String? = null,
    val id: String? = null,
    val name: String? = null,
    val rewardEndTime: String? = null,
    var rewardImageUrl: String? = null,
    var rewardStartTime: String? = null,
    var rewardUrl: String? = null,
    val topicImageUrl: String? = null,
    val top: String? = null,
    val type: String? = null,
    val viewCount: String? = null
) : HttpResponse(), Parcelable {
  /**
   * This order is the contract with createFromParcel. writeString marks null values, and
   * readString returns them as null, so absent fields survive the round trip.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(commentCount)
    parcel.writeString(description)
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(rewardEndTime)
    parcel.writeString(rewardImageUrl)
    parcel.writeString(rewardStartTime)
    parcel.writeString(rewardUrl)
    parcel.writeString(topicImageUrl)
    parcel.writeString(top)
    parcel.writeString(type)
    parcel.writeString(viewCount)
  }

  companion object CREATOR : Parcelable.Creator<TopicDetailData> {
    override fun createFromParcel(parcel: Parcel): TopicDetailData {
      // The arguments are positional, so the n-th readString fills the n-th constructor parameter
      // and matches the n-th write above.
      return TopicDetailData(
          parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<TopicDetailData?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  override fun describeContents(): Int {
    return 0
  }

}
