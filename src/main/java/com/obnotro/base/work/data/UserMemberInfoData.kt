/*
 * Carries a user's member status, level, scores and display images as raw strings, and parses them
 * on demand into a level enum, progress ratios, confirmation flags and an image aspect ratio.
 * mapFromModel builds an instance from the member-info response plus an optional keep-level
 * response and config item, turning most missing text into empty strings. Parceling is written by
 * hand, so writeToParcel and Creator.createFromParcel must handle the fields in the same order and
 * encoding, with booleans stored as 0 or 1 ints.
 */
package com.obnotro.base.work.data

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.constans.ObnotroMemberEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryMemberKeepLevelResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserMemberInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.hasConfirmed
import com.obnotro.base.dal.endpoints.forum.response.isMember
import com.obnotro.base.dal.endpoints.forum.response.isTopLevelMember
import com.obnotro.base.dal.endpoints.forum.sub.active.MemberConfigItem
import java.math.BigDecimal
import java.math.RoundingMode

class UserMemberInfoData(
  val isMember: Boolean,
  var hasConfirmed: Boolean,
  val level: String,
  val name: String,
  val overDueDate: String,
  val isTopLevelMember: Boolean,
  val score: String,
  val scoreOfCurrentLevel: String,
  val consumptionToUpgrade: String,
  val nameOfNextLevel: String,
  val scoreOfNextLevel: String,
  
  // keepLevel 相关
  val nextMemberCycleAssumedScore: String? = null,
  val nextMemberCycleWillDowngrade: Boolean = false,
  val consumptionToKeepLevel: String? = null,
  val scoreToKeepLevel: String? = null,
  
  // 会员详情相关
  val memberImageUrl: String? = null,
  val memberImageWidth: String? = null,
  val memberImageHeight: String? = null,
  
  // 会员弹窗相关
  var cardBenefitImg: String? = null,
  var upgradeDialogJumpLink: String? = null,
) : Parcelable {
  
  /**
   * An empty or non-integer level counts as 0.
   */
  val levelInt: Int
    get() = level.toIntOrNull() ?: 0
  
  val memberEnum: ObnotroMemberEnum
    get() {
      // Non-members always map to NON_MEMBER, and a member whose level parseLevel cannot resolve
      // falls back to UN_KNOWN.
      val parsedEnum = if (isMember) {
        ObnotroMemberEnum.parseLevel(level)
      } else {
        ObnotroMemberEnum.NON_MEMBER
      }
      return parsedEnum ?: ObnotroMemberEnum.UN_KNOWN
    }
  
  val isMemberLevelKnown: Boolean
    get() = when (memberEnum) {
      ObnotroMemberEnum.NON_MEMBER, ObnotroMemberEnum.UN_KNOWN -> false
      else -> true
    }
  
  // 当前分数无法解析时为 0；下一级分数无效时为 null
  val upgradeProgress: Float?
    get() {
      val scoreFloat = score.toFloatOrNull() ?: return 0f
      val scoreDecimal = BigDecimal(scoreFloat.toString())
      // Scores go through Float.toString into BigDecimal and are divided to two decimals with
      // RoundingMode.DOWN, which truncates: 150 over 200 gives 0.75, and 199 over 200 gives 0.99
      // rather than 0.995. A score past the next level gives a ratio above 1, and a negative
      // quotient becomes null.
      return scoreOfNextLevel.toFloatOrNull()?.takeIf { it > 0 }?.let { scoreOfNextLevelFloat ->
        scoreDecimal.divide(
          BigDecimal(scoreOfNextLevelFloat.toString()), 2, RoundingMode.DOWN
        ).toFloat().takeIf { it >= 0 }
      }
    }
  
  val upgradeRemainingProgress: Float?
    get() {
      // Capping progress at 1 first keeps the remainder from going negative: 0.75 leaves 0.25, and
      // 1.3 leaves 0. BigDecimal subtraction keeps results such as 1 minus 0.91 at exactly 0.09.
      return upgradeProgress?.let { minOf(1.0f, it) }?.let {
        BigDecimal(1.0f.toString()).minus(BigDecimal(it.toString()))
      }?.toFloat()
    }
  
  /**
   * True once progress reaches 0.90, since that leaves at most 0.10; progress of 0.89 leaves 0.11
   * and gives false, and a null remainder also gives false.
   */
  val nearlyUpgrade: Boolean
    get() = upgradeRemainingProgress?.let { it <= 0.10f } ?: false
  
  // 预估分数无法解析时为 0；保级分数无效时为 null
  val keepLevelProgress: Float?
    get() {
      // Uses the same truncating division as upgradeProgress. mapFromModel stores a missing
      // nextMonthScore as an empty string, which does not parse and yields 0, while
      // scoreToKeepLevel comes from the same detail limit as scoreOfCurrentLevel.
      val nextMnScoreFloat = nextMemberCycleAssumedScore?.toFloatOrNull() ?: return 0f
      val nextMnScoreDecimal = BigDecimal(nextMnScoreFloat.toString())
      return scoreToKeepLevel?.toFloatOrNull()?.takeIf { it > 0 }?.let { scoreToKeepLevelFloat ->
        nextMnScoreDecimal.divide(
          BigDecimal(scoreToKeepLevelFloat.toString()), 2, RoundingMode.DOWN
        ).toFloat().takeIf { it >= 0 }
      }
    }
  
  /**
   * hasConfirmed is mutable, so setting it moves a member from needing confirmation to confirmed;
   * non-members are false for both flags.
   */
  val needMemberConfirm: Boolean
    get() = isMember && !hasConfirmed
  
  val isConfirmedMember: Boolean
    get() = isMember && hasConfirmed
  
  /**
   * Width divided by height, e.g. 750 and 300 give 2.5; it falls back to 1.0 when either value is
   * missing, unparseable, or not positive.
   */
  val memberImageWidHeiRatio: Float
    get() = memberImageWidth?.toFloatOrNull()?.takeIf { it > 0 }?.let { memberImgWidth ->
      memberImageHeight?.toFloatOrNull()?.takeIf { it > 0 }?.let {
        memberImgWidth / it
      }
    } ?: 1.0f
  
  override fun describeContents(): Int = 0
  
  /**
   * The write order here is the exact read order in Creator.createFromParcel, so adding or moving
   * a field means changing both.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (isMember) 1 else 0)
    dest.writeInt(if (hasConfirmed) 1 else 0)
    dest.writeString(level)
    dest.writeString(name)
    dest.writeString(overDueDate)
    dest.writeInt(if (isTopLevelMember) 1 else 0)
    dest.writeString(score)
    dest.writeString(scoreOfCurrentLevel)
    dest.writeString(consumptionToUpgrade)
    dest.writeString(nameOfNextLevel)
    dest.writeString(scoreOfNextLevel)
    dest.writeString(nextMemberCycleAssumedScore)
    dest.writeInt(if (nextMemberCycleWillDowngrade) 1 else 0)
    dest.writeString(consumptionToKeepLevel)
    dest.writeString(scoreToKeepLevel)
    dest.writeString(memberImageUrl)
    dest.writeString(memberImageWidth)
    dest.writeString(memberImageHeight)
    dest.writeString(cardBenefitImg)
    dest.writeString(upgradeDialogJumpLink)
  }
  
  class Creator : Parcelable.Creator<UserMemberInfoData> {
    /**
     * The non-null properties are declared as String, so they were written as non-null and can be
     * read back with !!.
     */
    override fun createFromParcel(parcel: Parcel) = UserMemberInfoData(
      isMember = parcel.readInt() != 0,
      hasConfirmed = parcel.readInt() != 0,
      level = parcel.readString()!!,
      name = parcel.readString()!!,
      overDueDate = parcel.readString()!!,
      isTopLevelMember = parcel.readInt() != 0,
      score = parcel.readString()!!,
      scoreOfCurrentLevel = parcel.readString()!!,
      consumptionToUpgrade = parcel.readString()!!,
      nameOfNextLevel = parcel.readString()!!,
      scoreOfNextLevel = parcel.readString()!!,
      nextMemberCycleAssumedScore = parcel.readString(),
      nextMemberCycleWillDowngrade = parcel.readInt() != 0,
      consumptionToKeepLevel = parcel.readString(),
      scoreToKeepLevel = parcel.readString(),
      memberImageUrl = parcel.readString(),
      memberImageWidth = parcel.readString(),
      memberImageHeight = parcel.readString(),
      cardBenefitImg = parcel.readString(),
      upgradeDialogJumpLink = parcel.readString(),
    )
    
    override fun newArray(size: Int): Array<UserMemberInfoData?> = arrayOfNulls(size)
  }
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserMemberInfoData> = Creator()
    
    fun mapFromModel(
      src: QueryUserMemberInfoResponse,
      keepLevel: QueryMemberKeepLevelResponse?,
      memberConfigItem: MemberConfigItem?,
    ): UserMemberInfoData {
      // A null keepLevel leaves the keep-level fields null or empty and the downgrade flag false,
      // and a null detail gives empty name and limit text plus null image and jump link fields.
      return UserMemberInfoData(
        isMember = src.isMember(),
        hasConfirmed = src.hasConfirmed,
        level = src.memberLevel ?: "",
        name = src.detail?.name ?: "",
        overDueDate = src.overDueDate ?: "",
        isTopLevelMember = src.isTopLevelMember(),
        score = src.currentMemberScore ?: "",
        scoreOfCurrentLevel = src.detail?.limit ?: "",
        consumptionToUpgrade = src.consumptionToUpgrade ?: "",
        nameOfNextLevel = src.nextLevelName ?: "",
        scoreOfNextLevel = src.memberScoreOfNextLevel ?: "",
        nextMemberCycleAssumedScore = keepLevel?.nextMonthScore ?: "",
        nextMemberCycleWillDowngrade = keepLevel?.demote?.toBoolean() ?: false,
        consumptionToKeepLevel = keepLevel?.keepScore,
        scoreToKeepLevel = src.detail?.limit,
        memberImageUrl = src.detail?.upgradeImg,
        memberImageWidth = src.detail?.upgradeImgWidth,
        memberImageHeight = src.detail?.upgradeImgHeight,
        cardBenefitImg = memberConfigItem?.cardBenefitImg,
        upgradeDialogJumpLink = src.detail?.levelUpJumpUrlApp,
      )
    }
  }
}
